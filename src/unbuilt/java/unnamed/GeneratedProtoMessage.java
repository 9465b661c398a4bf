/*
 * Declares a lite protobuf message that registers a shared default instance when the class loads.
 * dynamicMethod hands the runtime an initialization flag, schema info built on that default, a new
 * instance, a builder, or the default itself.
 */
package unnamed;

public final class GeneratedProtoMessage extends LiteMessage {
    private static final GeneratedProtoMessage DEFAULT_INSTANCE = new GeneratedProtoMessage();
    private int bitField;
    private int number;
    private ProtoList items = ProtoArrayList.EMPTY;
    private String name = "";

    static {
        LiteMessage.registerDefaultInstance(GeneratedProtoMessage.class, DEFAULT_INSTANCE);
    }

    /** Answers the runtime's per-message requests, selected by index. */
    @Override
    public final Object dynamicMethod(int i) {
        // The switch is on i - 1, so i = 1 yields the byte 1 and i = 6 yields the default
        // instance. i = 2 matches no case.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new GeneratedProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
