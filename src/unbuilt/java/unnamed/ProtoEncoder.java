/*
 * Provides one shared encoder instance. When the class loads, it registers three MessageType
 * builders with EncoderRegistry, one each for field numbers 1, 2 and 3, all using
 * Encoding.DEFAULT.
 */
package unnamed;

public final class ProtoEncoder implements Encoder {
    
    public static final ProtoEncoder INSTANCE;
    
    static {
        INSTANCE =
            new ProtoEncoder();
        EncoderRegistry.register(
                EncoderRegistry.builderFor(
                    MessageType.class,
                    new FieldDescriptor(
                        1,
                        Encoding.DEFAULT)));
        EncoderRegistry.register(
                EncoderRegistry.builderFor(
                    MessageType.class,
                    new FieldDescriptor(
                        2,
                        Encoding.DEFAULT)));
        EncoderRegistry.register(
                EncoderRegistry.builderFor(
                    MessageType.class,
                    new FieldDescriptor(
                        3,
                        Encoding.DEFAULT)));
    }
    
    @Override
	public final void encode(
            final Object object,
            final Object encoderContext) {
        // A null object throws NullPointerException through throw null, after a cast that throws
        // ClassCastException if encoderContext is not an EncoderContext; any non-null object gets
        // a ClassCastException.
        if (object == null) {
            final EncoderContext encoderContext0 =
                (EncoderContext) encoderContext;

            throw null;
        }
        throw new ClassCastException();
    }
}
