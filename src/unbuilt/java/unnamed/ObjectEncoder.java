/*
 * Singleton encoder whose static initializer describes MessageType with one field, tag 1, using
 * the default encoding, built through FieldDescriptors.
 */
package unnamed;

public final class ObjectEncoder implements Encoder {

    /**
     * The class has no instance fields, so one shared instance serves every caller.
     */
    public static final ObjectEncoder INSTANCE = new ObjectEncoder();

    static {
        Class<MessageType> type = MessageType.class;
        Encoding encoding = Encoding.DEFAULT;
        FieldDescriptors.build(
                FieldDescriptors.of(
                        type,
                        new FieldDescriptor(
                                1,
                                encoding)));
    }

    @Override
    public final void encode(Object o, Object o2) {
        if (o == null) {
            EncoderContext encoderContext = (EncoderContext) o2;
            throw null;
        }
        throw new ClassCastException();
    }

}
