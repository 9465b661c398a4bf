/*
 * Adapts three kinds of target to one ws2 callback, b, and kind records which constructor ran.
 * Kind 0 forwards each lifecycle event to the matching DefaultLifecycleObserver method and then to
 * an optional chained ws2. Kind 1 waits for ON_START, then passes itself to the ns2 and runs the
 * f44 action. Kind 2 dispatches through a ci0 handler table looked up for the observer's class.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverAdapter implements ws2 {
    public final int kind;
   public final Object target;
   public final Object delegate;

   public LifecycleObserverAdapter(DefaultLifecycleObserver defaultLifecycleObserver, ws2 eventObserver) {
      this.kind = 0;
      defaultLifecycleObserver.getClass();
      this.target = defaultLifecycleObserver;
      this.delegate = eventObserver;
   }

   public LifecycleObserverAdapter(ns2 lifecycle, f44 action) {
      this.kind = 1;
      this.target = lifecycle;
      this.delegate = action;
   }

   public LifecycleObserverAdapter(ys2 observer) {
      this.kind = 2;
      this.target = observer;
      ei0 cache = ei0.c;
      Class observerClass = observer.getClass();
      // The ci0 for an observer class is taken from the shared ei0.c map and is built with cache.a
      // only on a miss.
      ci0 info = (ci0)cache.a.get(observerClass);
      if (info == null) {
         info = cache.a(observerClass, null);
      }

      this.delegate = info;
   }

   @Override
   public final void b(zs2 owner, ls2 event) {
      Object target = this.target;
      Object delegate = this.delegate;
      switch (this.kind) {
         case 0:
            DefaultLifecycleObserver observer = (DefaultLifecycleObserver)target;
            switch (event) {
               case ON_CREATE:
                  observer.onCreate(owner);
                  break;
               case ON_START:
                  observer.onStart(owner);
                  break;
               case ON_RESUME:
                  observer.onResume(owner);
                  break;
               case ON_PAUSE:
                  observer.onPause(owner);
                  break;
               case ON_STOP:
                  observer.onStop(owner);
                  break;
               case ON_DESTROY:
                  observer.onDestroy(owner);
                  break;
               // ON_ANY is never forwarded: it goes to ai.h and returns before the chained
               // observer is reached.
               case ON_ANY:
                  ai.h("ON_ANY must not been send by anybody");
                  return;
               default:
            	   pp2.m();
            	   return;
            }

            ws2 next = (ws2)delegate;
            if (next != null) {
               next.b(owner, event);
            }
            break;
         case 1:
            // Every event other than ON_START is ignored in this mode.
            if (event == ls2.ON_START) {
               ns2 lifecycle = (ns2)target;
               lifecycle.b(this);
               f44 action = (f44)delegate;
               action.d();
            }
            break;
         default:
            ci0 info = (ci0)delegate;
            HashMap handlers = info.a;
            // Handlers registered for the specific event run before those registered for ON_ANY; a
            // null list from the map is passed to ci0.a as it is.
            ci0.a((List)handlers.get(event), owner, event, target);
            ci0.a((List)handlers.get(ls2.ON_ANY), owner, event, target);
         
      }
   }
}
