/*
 * ListenableFuture that hands completion, listeners and waiting to a delegate while keeping only a
 * weak reference to its owner. A successful cancel also clears the owner's input and callback and
 * calls set(null) on its future, unless the owner has already been collected.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakCancelFuture implements ListenableFuture {
  public final AbstractFutureDelegate delegate;
  public final WeakReference owner;

  public WeakCancelFuture(FutureOwner owner) {
    this.delegate = new AbstractFutureDelegate(this);
    this.owner = new WeakReference(owner);
  }

  @Override
  public final void addListener(Runnable listener, Executor executor) {
    this.delegate.addListener(listener, executor);
  }

  public final boolean setException(Throwable t) {
    return this.delegate.setException(t);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // The owner is read into a local before cancelling, which keeps it reachable for the rest of
    // the method so the cleanup below cannot lose it midway.
    FutureOwner owner = (FutureOwner) this.owner.get();
    boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
    if (cancelled && owner != null) {
      owner.input = null;
      owner.callback = null;
      owner.future.set(null);
    }
    return cancelled;
  }

  @Override
  final public Object get() {
    return this.delegate.get();
  }

  @Override
  final public boolean isCancelled() {
    // Reads the delegate's value directly; only a CancelledValue counts as cancelled.
    return this.delegate.value instanceof CancelledValue;
  }

  @Override
  final public boolean isDone() {
    return this.delegate.isDone();
  }

  @Override
  public final String toString() {
    return this.delegate.toString();
  }

  @Override
  final public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
    return this.delegate.get(timeout, unit);
  }
}
