package unnamed;

/**
 * Lite protocol buffer message with a header, a list of entries and a further field.
 */
public final class ProtoMessage extends LiteMessage implements
    LiteMessageOrBuilder {
  private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
  private int bitField;
  private HeaderMessage header;
  private LiteMapField items;
  private LiteList entries = LiteArrayList.EMPTY;

  static {
    LiteMessage.registerDefaultInstance(
      ProtoMessage.class, DEFAULT_INSTANCE);
  }

  /** Dispatches the generated-message operations by their index. */
  @Override
  public final Object dynamicMethod(int methodToInvoke, LiteMessage message) {
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 3: {
        Object[] objects = new Object[] {
          "",
          "",
          EntryMessage.class,
          "",
          "",
        };
        String info =
            "";
        return new MessageInfo(ProtoMessage.DEFAULT_INSTANCE, info, objects);
      }
      case 4:
        return new ProtoMessage();
      case 5:
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
