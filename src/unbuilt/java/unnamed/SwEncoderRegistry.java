/*
 * Encoder whose class loading registers four MessageType fields with EncoderRegistry, tags 1
 * through 4, all with default encoding; encode always throws.
 */
package unnamed;

public final class SwEncoderRegistry implements Encoder {

  @Override
  public final void encode(
      Object obj,
      Object writer) {
    // A null object throws NullPointerException once the writer casts to EncoderContext, and a
    // ClassCastException if it doesn't; any non-null object throws ClassCastException.
    if (obj == null) {
      // The cast checks the context type before failing.
      EncoderContext context = (EncoderContext) writer;
      throw null;
    }
    throw new ClassCastException();
  }

  public static final SwEncoderRegistry INSTANCE = new SwEncoderRegistry();

  static {
    EncoderRegistry.register(EncoderRegistry.fieldOf(MessageType.class, new FieldTag(1, Encoding.DEFAULT)));
    EncoderRegistry.register(EncoderRegistry.fieldOf(MessageType.class, new FieldTag(2, Encoding.DEFAULT)));
    EncoderRegistry.register(EncoderRegistry.fieldOf(MessageType.class, new FieldTag(3, Encoding.DEFAULT)));
    EncoderRegistry.register(EncoderRegistry.fieldOf(MessageType.class, new FieldTag(4, Encoding.DEFAULT)));
  }
}
