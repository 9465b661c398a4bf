/*
 * Single shared holder whose schema cache is created once on top of a default schema factory.
 */
package unnamed;

public final class SharedHolder {
   public static final SharedHolder INSTANCE = new SharedHolder();
   public final SchemaCache delegate;

   public SharedHolder() {
      DefaultSchemaFactory factory = new DefaultSchemaFactory();
      this.delegate = new SchemaCache(factory);
   }
}
