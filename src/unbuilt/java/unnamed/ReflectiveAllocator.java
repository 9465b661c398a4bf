/*
 * Creates instances by invoking a stored reflective method on a stored receiver, passing the
 * requested class as the only argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends InstanceAllocator {
    public final Method method;
    public final Object instance;

    public ReflectiveAllocator(Method method, Object instance) {
        this.method = method;
        this.instance = instance;
    }

    @Override
    public final Object allocate(Class type) throws IllegalAccessException, InvocationTargetException {
        // A non-null description marks the type as not instantiable; it goes to
        // Failures.unsupported with that text, and null is returned if that call returns.
        String failureMessage = ClassChecks.describeNonInstantiable(type);
        if (failureMessage != null) {
            Failures.unsupported("UnsafeAllocator is used for non-instantiable type: ".concat(failureMessage));
            return null;
        }

        // Reflection failures propagate to the caller as IllegalAccessException or
        // InvocationTargetException.
        return method.invoke(instance, type);
    }
}
