package unnamed;

/**
 * Message holding a flag that is enabled or disabled.
 */
public final class EnabledFlagMessage extends BaseLiteMessage {

  /** Returns the default instance of the message. */
  public static EnabledFlagMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /** Performs an action on the message based on the given method number. */
  @Override
  public final Object dynamicMethod(int method) {
    switch (method - 1) {
      case 3:
        return new EnabledFlagMessage();
      case 5:
        return DEFAULT_INSTANCE;
      case 4:
        return new EnabledFlagMessageBuilder(DEFAULT_INSTANCE);
      case 2:
        {
          Object[] objects = new Object[] {"", ""};

          return new LiteSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
      case 6:
        {
          MessageParser parser = PARSER;
          if (parser == null) {
            synchronized (EnabledFlagMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      case 0:
        return (byte) 1;
      default:
        {
          throw null;
        }
    }
  }

  private static final EnabledFlagMessage DEFAULT_INSTANCE;

  private static volatile MessageParser PARSER;

  private int bitField;

  /**
   * Returns whether the flag is enabled.
   */
  public final boolean getEnabled() {
    return enabled;
  }
  /** If the flag is enabled */
  private boolean enabled;

  static {
    EnabledFlagMessage defaultInstance = new EnabledFlagMessage();
    DEFAULT_INSTANCE = defaultInstance;
    BaseLiteMessage.registerDefaultInstance(
        EnabledFlagMessage.class,
        defaultInstance);
  }
}
