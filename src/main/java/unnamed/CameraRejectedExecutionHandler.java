/*
 * Logs a warning under the CameraExecutor tag for each task a thread pool rejects; the task is
 * neither run nor rethrown.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraRejectedExecutionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        android.util.Log.w("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
