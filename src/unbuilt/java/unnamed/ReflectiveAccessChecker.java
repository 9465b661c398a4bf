/*
 * Delegates access checks to a Method called by reflection.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public final class ReflectiveAccessChecker extends AccessChecker {
  public final Method canAccessMethod;

  public ReflectiveAccessChecker(Method canAccessMethod) {
    this.canAccessMethod = canAccessMethod;
  }

  @Override
  public final boolean canAccess(Object instance, AccessibleObject accessibleObject) {
    try {
      // Invokes the method on accessibleObject with instance as its argument. Any exception,
      // including a NullPointerException from unboxing a null result, is logged and yields false.
      return (Boolean) canAccessMethod.invoke(accessibleObject, instance);
    } catch (Exception e) {
      Log2.error("Failed invoking canAccess", e);
      return false;
    }
  }
}
