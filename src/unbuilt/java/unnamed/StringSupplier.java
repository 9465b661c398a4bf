/*
 * n returns the callable's result cast to String; any Exception goes to vj3.k, and n then returns
 * null.
 */
package unnamed;

public final class StringSupplier extends d68 {
   public final pe7 callable;

   public StringSupplier(pe7 callable) {
      super(false, null, null, 0);
      this.callable = callable;
   }

   @Override
   public final String n() {
      try {
         return (String)this.callable.call();
      } catch (Exception e) {
         vj3.k(e);
         return null;
      }
   }
}
