/*
 * Protobuf-lite style message holding a string label with a presence bit and a one-of value that
 * is a long, boolean, double, string or byte block. valueCase records which kind is stored. Each
 * setter swaps the case and the boxed value together, and each getter returns its type's default
 * unless the case matches. dynamicMethod supplies the runtime hooks: default instance, new
 * instance, builder, schema info and a lazily created shared parser.
 */
package unnamed;

public final class SignInMessage extends ProtoMessage {
    private static final SignInMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    /**
     * Bit 1 is set by setLabel and is never cleared in this class.
     */
    private int bitField0;
    private String label;
    private Object value;
    /**
     * 0 means no value is set, and 1 to 5 match setLongValue through setBytesValue in order.
     */
    private int valueCase;

    static {
        // The static block creates and registers the default instance before newBuilder or
        // dynamicMethod can read DEFAULT_INSTANCE.
        SignInMessage signInMessage = new SignInMessage();
        DEFAULT_INSTANCE = signInMessage;
        ProtoMessage.registerDefaultInstance(SignInMessage.class, signInMessage);
    }

    public SignInMessage() {
        this.valueCase = 0;
        this.label = "";
    }

    public static SignInMessage getDefaultInstance() {
        return SignInMessage.DEFAULT_INSTANCE;
    }

    public static SignInMessageBuilder newBuilder() {
        return (SignInMessageBuilder)SignInMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final void setLabel(String val) {
        // A null label throws NullPointerException here, so label is never null.
        val.getClass();
        this.bitField0 |= 1;
        this.label = val;
    }

    public final void setLongValue(long val) {
        // Setting any kind replaces the previous one. For example, setLongValue(5) followed by
        // setBooleanValue(true) leaves getLongValue returning 0.
        this.valueCase = 1;
        this.value = val;
    }

    public final void setBooleanValue(boolean val) {
        this.valueCase = 2;
        this.value = val;
    }

    public final void setDoubleValue(double val) {
        this.valueCase = 3;
        this.value = val;
    }

    public final void setStringValue(String val) {
        val.getClass();
        this.valueCase = 4;
        this.value = val;
    }

    public final void setBytesValue(ByteBlock val) {
        val.getClass();
        this.valueCase = 5;
        this.value = val;
    }

    // Maps the stored value case to its enum index; an unset value comes last.
    public final int getValueCaseNumber() {
        // For example, valueCase 3 gives 3 and an unset value (0) gives 6. A stored value outside
        // 0 to 5 gives 0.
        switch(this.valueCase) {
            case 0: {
                return 6;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Message operations selected by index.
    @Override
    public final Object dynamicMethod(int method) {
        // Indices are shifted down by one, so method 1 returns the byte 1, method 7 returns the
        // parser, and method 2 or anything above 7 reaches throw null, which throws
        // NullPointerException.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = {"", "", "", ""};
                return new MessageSchemaInfo(
                            SignInMessage.DEFAULT_INSTANCE,
                            "",
                            objects
                        );
            }
            case 3: {
                return new SignInMessage();
            }
            case 4: {
                return new SignInMessageBuilder(SignInMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return SignInMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile field is read once, the class lock is taken
                // only when it is null, and it is re-checked under the lock, so at most one parser
                // is ever stored.
                ProtoParser parser = SignInMessage.PARSER;
                if(parser == null) {
                    ProtoParser lockedParser;
                    synchronized(SignInMessage.class) {
                        lockedParser = SignInMessage.PARSER;
                        if(lockedParser == null) {
                            lockedParser = new DefaultProtoParser(SignInMessage.DEFAULT_INSTANCE);
                            SignInMessage.PARSER = lockedParser;
                        }
                    }

                    return lockedParser;
                }

                return parser;
            }
        }

        throw null;
    }

    public final String getLabel() {
        return this.label;
    }

    public final long getLongValue() {
        // Returns 0 when the value is unset or of another kind. The boolean, double and string
        // getters likewise fall back to false, 0.0 and "".
        return this.valueCase == 1 ? ((long)(((Long)this.value))) : 0L;
    }

    public final boolean getBooleanValue() {
        return this.valueCase == 2 ? ((boolean)(((Boolean)this.value))) : false;
    }

    public final double getDoubleValue() {
        return this.valueCase == 3 ? ((double)(((Double)this.value))) : 0.0;
    }

    public final String getStringValue() {
        return this.valueCase == 4 ? ((String)this.value) : "";
    }

    public final LiteralByteBlock getBytesValue() {
        // An unset value or one of another kind gives LiteralByteBlock.EMPTY rather than null.
        return this.valueCase == 5 ? ((LiteralByteBlock)this.value) : LiteralByteBlock.EMPTY;
    }
}
