/*
 * Defines a lite message type whose single default instance is created and registered when the
 * class loads; dispatchMethod answers numbered requests with that instance, a new instance, a
 * builder or schema info.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;

    private int flags;
    /**
     * Defaults are -1 for lastSeenMs and 1000 for both buffer fields, so a fresh instance starts
     * with these values.
     */
    private long lastSeenMs = -1L;
    private int bufferMs = 1000;
    private int maxBufferMs = 1000;

    private ConfigMessage() {
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke) {
        // The request number is shifted down by one, so 1 yields byte 1, 3 schema info, 4 a new
        // instance, 5 a builder and 6 the default; any other number, 2 included, reaches throw
        // null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = new Object[]{"", "", "", ValueVerifier.DEFAULT, "", ValueVerifier.DEFAULT};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // Runs once at class setup, so every request for the default instance returns this same
        // object.
        ConfigMessage message = new ConfigMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(ConfigMessage.class, message);
    }
}
