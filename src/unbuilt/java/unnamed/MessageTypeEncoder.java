/*
 * Provides one shared Encoder instance. Loading the class builds four protobuf field descriptors,
 * numbered 1 to 4 with default encoding.
 */
package unnamed;

public final class MessageTypeEncoder implements Encoder {
    public static final MessageTypeEncoder INSTANCE = new MessageTypeEncoder();

    static {
        DescriptorHelper.build(DescriptorHelper.annotate(ProtoField.class, new ProtoFieldValue(1, Encoding.DEFAULT)));
        DescriptorHelper.build(DescriptorHelper.annotate(ProtoField.class, new ProtoFieldValue(2, Encoding.DEFAULT)));
        DescriptorHelper.build(DescriptorHelper.annotate(ProtoField.class, new ProtoFieldValue(3, Encoding.DEFAULT)));
        DescriptorHelper.build(DescriptorHelper.annotate(ProtoField.class, new ProtoFieldValue(4, Encoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every call fails: a null value throws NullPointerException, any other value ClassCastException.
        if (obj == null) {
            // On the null path, obj2 is cast first, so a second argument that is not an
            // EncoderContext fails with ClassCastException instead.
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
