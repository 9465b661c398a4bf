/*
 * Runs each submitted Runnable by posting it to an Android Handler. The constructor chosen fixes
 * the behaviour. A Looper-built executor posts and ignores the result. A Handler-built executor
 * throws RejectedExecutionException when the post is refused.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    // 0: report a rejected post, 1: post only
    public final int kind;
    public final Handler handler;

    public MainThreadExecutor(Looper looper) {
        this.kind = 1;
        this.handler = new Handler(looper);
    }

    public MainThreadExecutor(Handler handler) {
        this.kind = 0;
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int i = this.kind;
        Handler handler = this.handler;
        switch (i) {
            case 0:
                // Throws NullPointerException for a null runnable before anything is posted.
                runnable.getClass();
                // Handler.post returns false when the handler's looper is exiting, so the task
                // would never run.
                if (!handler.post(runnable)) {
                    throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
                }
                break;
            default:
                handler.post(runnable);
                break;
        }
    }
}
