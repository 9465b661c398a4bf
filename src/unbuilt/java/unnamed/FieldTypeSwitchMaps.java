/*
 * Two int tables are filled once, at class initialization. Each is indexed by an enum constant's
 * ordinal and holds a fixed case number: 1-18 for WireFieldType and 1-9 for JavaValueType. A
 * switch over either enum reads the table and branches on the number, so the branches do not
 * depend on the order in which the constants are declared.
 */
package unnamed;

// Maps enum ordinals to the case numbers used by switch statements over those enums.
public abstract class FieldTypeSwitchMaps {
  /**
   * Sized by values().length, so every ordinal is a valid index. A slot that is never assigned
   * stays 0, which matches no case and falls to the default.
   */
  public static final int[] $SwitchMap$unnamed$WireFieldType = new int[WireFieldType.values().length];
  public static final int[] $SwitchMap$unnamed$JavaValueType;

  static {
    try {
      // Each store sits in its own try block. If a constant is missing at run time,
      // NoSuchFieldError skips just that entry, its slot stays 0, and the rest of the table is
      // still filled.
      $SwitchMap$unnamed$WireFieldType[WireFieldType.DOUBLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.FLOAT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.INT64.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.UINT64.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.INT32.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.FIXED64.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.FIXED32.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.BOOL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.GROUP.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.MESSAGE.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.STRING.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.BYTES.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.UINT32.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.SFIXED32.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.SFIXED64.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.SINT32.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$WireFieldType[WireFieldType.SINT64.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      // ENUM takes 18, the last case number; the eighteen wire types fill 1-18 with no gaps.
      $SwitchMap$unnamed$WireFieldType[WireFieldType.ENUM.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    // Created only after the WireFieldType entries are done. Being final, the field is assigned
    // exactly once, here.
    $SwitchMap$unnamed$JavaValueType = new int[JavaValueType.values().length];
    try {
      $SwitchMap$unnamed$JavaValueType[JavaValueType.INT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JavaValueType[JavaValueType.LONG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JavaValueType[JavaValueType.FLOAT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JavaValueType[JavaValueType.DOUBLE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JavaValueType[JavaValueType.BOOLEAN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JavaValueType[JavaValueType.STRING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JavaValueType[JavaValueType.BYTE_STRING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      // ENUM is 8 here, not 18; the numbers are counted separately for each enum.
      $SwitchMap$unnamed$JavaValueType[JavaValueType.ENUM.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JavaValueType[JavaValueType.MESSAGE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
  }
}
