/*
 * Builds a table, filled once at class initialization, that turns each KeyPrefixType ordinal into
 * a case number from 1 to 4 for switch code.
 */
package unnamed;

public abstract class EnumSwitchMap {
    // Maps each KeyPrefixType ordinal to its case index in switch statements
    public static final int[] $SwitchMap$unnamed$KeyPrefixType = new int[KeyPrefixType.values().length];

    static {
        // Each entry has its own guard, so a constant missing at run time leaves its slot at 0,
        // which matches no case, and the other entries still load.
        try {
            $SwitchMap$unnamed$KeyPrefixType[KeyPrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$KeyPrefixType[KeyPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$KeyPrefixType[KeyPrefixType.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // The array is sized from values().length, so a constant not listed here keeps slot 0.
            $SwitchMap$unnamed$KeyPrefixType[KeyPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
