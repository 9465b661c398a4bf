/*
 * Counts a future as cancelled exactly when its stored value is a Cancellation.
 */
package unnamed;

public abstract class CancelableFutureBase extends FutureBase implements ObservableFuture {

    @Override
    public final boolean isCancelled() {
        return value instanceof Cancellation;
    }
}
