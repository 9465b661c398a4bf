/*
 * Message with seven private fields, changed through static setters that also set a presence bit
 * in bitField. One shared default instance is created and registered with BaseMessage when the
 * class loads. newBuilder builds from it, and dynamicMethod returns it or wraps it.
 */
package unnamed;

public final class AppInfoMessage extends BaseMessage {

  public AppInfoMessage() {}

  @Override
  public final Object dynamicMethod(
      int methodToInvoke) {
    Object result;

    // Method numbers are shifted down by one: 1 gives byte 1, 3 the schema info, 4 a fresh
    // instance, 5 a builder and 6 the default instance; any other number, 2 included, throws a
    // NullPointerException through throw null.
    switch (methodToInvoke - 1) {
      default:
        throw null;
      case 0:
        result = (byte) 1;
        break;
      case 2:
        Object[] objectArray = new Object[7];
        objectArray[0] = "";
        objectArray[1] = "";
        objectArray[2] = "";
        objectArray[3] = "";
        objectArray[4] = "";
        objectArray[5] = "";
        objectArray[6] = "";
        result = new SchemaInfo(DEFAULT_INSTANCE, "", objectArray);
        break;
      case 3:
        result = new AppInfoMessage();
        break;
      case 4:
        result = new AppInfoMessageBuilder(DEFAULT_INSTANCE);
        break;
      case 5:
        result = DEFAULT_INSTANCE;
        break;
    }
    return result;
  }

  private String name = "";
  private String description = "";
  private int samplingRate;
  private String label = "";
  private String version = "";
  private int ttlHours;
  private int bitField;

  public static AppInfoMessageBuilder newBuilder() {
    AppInfoMessageBuilder result;
    BaseMessage messageValue = AppInfoMessage.DEFAULT_INSTANCE;
    result = (AppInfoMessageBuilder) (messageValue).createBuilder();
    return result;
  }

  public static void setName(AppInfoMessage thisInstance, String name) {
    thisInstance.bitField |= 4;
    thisInstance.name = name;
  }

  public static void setLabel(AppInfoMessage thisInstance, String label) {
    // A null label throws a NullPointerException before any field changes.
    label.getClass(); // null check
    thisInstance.bitField |= 16;
    thisInstance.label = label;
  }

  public static void setVersion(AppInfoMessage thisInstance, String version) {
    version.getClass(); // null check
    thisInstance.bitField |= 32;
    thisInstance.version = version;
  }

  public static void clearDescription(AppInfoMessage thisInstance) {
    thisInstance.bitField |= 8;
    thisInstance.description = "";
  }

  /**
   * Sets presence bit 1 and puts ttlHours back to 24, not zero.
   */
  public static void resetTtlHours(AppInfoMessage thisInstance) {
    thisInstance.bitField |= 1;
    thisInstance.ttlHours = 24;
  }

  private static final AppInfoMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new AppInfoMessage();
    BaseMessage.registerDefaultInstance(AppInfoMessage.class, DEFAULT_INSTANCE);
  }
}
