package unnamed;

/**
 * Encoder that always throws.
 */
public final class ThrowingEncoder implements Encoder {
  public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

  static {
    EncoderRegistry.registerEncoder(
        EncoderRegistry.builderFor(MessageType.class, new FieldDescriptor(1, Encoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object dataEncoder) {
    // Null input ends in a NullPointerException, anything else in a ClassCastException.
    if (obj == null) {
      EncoderContext encoderContext = (EncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
