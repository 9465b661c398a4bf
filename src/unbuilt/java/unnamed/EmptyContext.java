/*
 * Singleton context element that is its own key, so getKey returns itself. plus, get and minusKey
 * pass this element to the shared ContextElements helpers, and fold applies the operation once to
 * the initial value and this element.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A context element that serves as its own key.
 */
public final class EmptyContext implements ContextElement, ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();


    @Override
    public final Context plus(Context context) {
        return ContextElements.plus(this, context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextElements.get(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final Context minusKey(ContextKey key) {
        return ContextElements.minusKey(this, key);
    }
}
