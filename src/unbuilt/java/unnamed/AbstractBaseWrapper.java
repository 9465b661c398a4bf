/*
 * Base for wrappers that always pass null to BaseWrapper's constructor.
 */
package unnamed;

public abstract class AbstractBaseWrapper extends BaseWrapper {
   protected AbstractBaseWrapper() {
      super(null);
   }
}
