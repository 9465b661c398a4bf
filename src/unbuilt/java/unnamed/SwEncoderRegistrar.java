/*
 * Encoder whose static initializer registers field 1 of SwMessage with default encoding; encode
 * itself always throws.
 */
package unnamed;

public final class SwEncoderRegistrar implements Encoder {

  @Override
  public final void encode(
      Object obj,
      Object writer) {
    // With null input, a writer that is not an EncoderContext fails the cast first; otherwise a
    // NullPointerException follows.
    if (obj == null) {
      // The cast checks the context type before failing.
      EncoderContext context = (EncoderContext) writer;
      throw null;
    }
    throw new ClassCastException();
  }

  public static final SwEncoderRegistrar INSTANCE = new SwEncoderRegistrar();

  static {
    Class clazz = SwMessage.class;
    EncoderRegistry.register(
        EncoderRegistry.protoFieldOf(
            clazz,
            new ProtoField(1, EncodingOption.DEFAULT)));
  }
}
