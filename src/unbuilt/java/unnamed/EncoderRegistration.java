package unnamed;

public abstract class EncoderRegistration {
   // Assigned in the static block, so reading it runs the encoder registration
   public static final int ENCODER_VERSION;

   static {
      ENCODER_VERSION = 0;
      // One RecordEncoder instance is registered for both this class and EncodedPayload.
      EncoderConfig config = new EncoderConfigBuilder();
      Class<EncoderRegistration> registrationClass = EncoderRegistration.class;
      RecordEncoder encoder = RecordEncoder.INSTANCE;
      config.registerEncoder(registrationClass, encoder);
      config.registerEncoder(EncodedPayload.class, encoder);
   }
}
