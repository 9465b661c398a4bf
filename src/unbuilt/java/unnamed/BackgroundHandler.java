/*
 * Holds a named thread of a given priority, plus a Handler bound to that thread's looper. start2
 * creates both and records the callback to use with them.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundHandler {
   public Handler handler;
   public HandlerListener listener;
   public HandlerCallback callback;
   public final String name;
   public final int priority;
   public HandlerThread thread;

   public BackgroundHandler(String name, int priority) {
      this.name = name;
      this.priority = priority;
   }

   /**
    * The thread has to be started before getLooper is called, because the Handler needs that
    * looper. The method is synchronized, so concurrent calls cannot interleave their field writes.
    */
   public final synchronized void start2(HandlerCallback callback) {
      HandlerThread instance = new HandlerThread(this.name, this.priority);
      this.thread = instance;
      instance.start();
      this.handler = new Handler(this.thread.getLooper());
      this.callback = callback;
   }
}
