/*
 * Creates instances by reflectively calling a static Method with the class and a stored
 * constructor id, but only when TypeChecks reports that the class can be instantiated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionAllocator extends InstanceAllocator {
    public final Method method;
    public final int constructorId;

    public ReflectionAllocator(int constructorId, Method method) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @Override
    public final Object newInstance(Class klass) throws IllegalAccessException, InvocationTargetException {
        // A null result means the class can be instantiated; otherwise the string explains why not
        // and is added to the error message.
        String string = TypeChecks.checkInstantiable(klass);
        if (string == null) {
            // The receiver is null because the method is static; reflection exceptions propagate
            // to the caller.
            return method.invoke(
                    null,
                    new Object[] { klass, Integer.valueOf(constructorId) });
        }
        Errors.unsupported("UnsafeAllocator is used for non-instantiable type: ".concat(string));
        // Reached only if Errors.unsupported returns normally.
        return null;
    }
}
