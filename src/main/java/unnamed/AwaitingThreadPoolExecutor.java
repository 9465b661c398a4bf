/*
 * Thread pool executor that can sit in a try-with-resources block: close shuts it down and blocks
 * until its tasks finish.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AwaitingThreadPoolExecutor extends ThreadPoolExecutor
implements AutoCloseable {

  public AwaitingThreadPoolExecutor(
      int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue queue) {
    super(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        timeUnit,
        queue);
  }

  @Override
  public final void close() {
    // The common pool is never shut down.
    if ((Object) this != ForkJoinPool.commonPool()) {
      boolean isTerminated = this.isTerminated();
      if (!isTerminated) {
        this.shutdown();
        boolean interrupted = false;
        // Waits in one-day slices and leaves the loop only when awaitTermination reports true.
        while (!isTerminated) {
          try {
            isTerminated = this.awaitTermination(1L, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            // The first interrupt cancels running and queued tasks through shutdownNow; later
            // interrupts are swallowed so the waiting goes on.
            if (!interrupted) {
              this.shutdownNow();
              interrupted = true;
            }
          }
        }

        // Restores the interrupt status the caught exception cleared, so the caller still sees it.
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }
}
