package unnamed;

public final class DataEncoder implements pd3 {
   public static final DataEncoder INSTANCE;

   static {
      INSTANCE = new DataEncoder();
      Class<i26> annotationType = i26.class;
      c26 encoding = c26.DEFAULT;
      ir5.l(ir5.i(annotationType, new s06(1, encoding)));
   }

   // No value is accepted: null fails after the context cast, anything else fails as a wrong type.
   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         qd3 encoderContext = (qd3)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
