/*
 * Bundles many unrelated small jobs into one Runnable: run() switches on kind and casts target to
 * the type that branch expects, so a kind must always be paired with a target of the matching type
 * or the cast throws ClassCastException. The private helpers and the two public methods also cast
 * target, and each is reached from one branch: drainQueue runs a SequentialExecutor queue,
 * resetExecutorStateOnError wraps it for kind 15, and queryInvalidatedTableIds serves kind 9. A
 * few branches reuse this instance: kind 2 reposts itself for the next animation frame, kind 11
 * posts a kind-10 runnable whose target is this runnable, and kind 0 clears target so it acts at
 * most once.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.ads.interactivemedia.v3.impl.data.WebViewInitData;
import com.google.firebase.perf.metrics.AppStartTrace;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

/**
 * Runnable whose work is selected by {@code kind} and applied to {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); fixed at construction, so one instance always performs the same
     * job.
     */
    public final int kind;
    /**
     * Object the selected job acts on; its expected type depends on kind, and kind 0 sets it to
     * null after its first effective run.
     */
    public Object target;

    /**
     * Produces kind 23; host is only null-checked and not stored, and task becomes the target.
     */
    public DispatchRunnable(TaskHost host, HostTask task) {
        this.kind = 23;
        Objects.requireNonNull(host);
        this.target = task;
    }

    /**
     * Takes the pending value and replaces it with NULL_SENTINEL while holding the holder's lock,
     * then dispatches outside the lock, so a value set concurrently is either taken by this call
     * or left for the next one, never lost or delivered twice.
     */
    private final void flushPendingCallbacks() {
        Object obj;
        Object obj2 = ((PendingCallbackHolder) this.target).lock;
        synchronized (obj2) {
            obj = ((PendingCallbackHolder) this.target).pendingValue;
            ((PendingCallbackHolder) this.target).pendingValue = PendingCallbackHolder.NULL_SENTINEL;
        }
        ((PendingCallbackHolder) this.target).dispatch(obj);
    }

    /**
     * Runs drainQueue, and if an Error escapes a task, puts the executor back to IDLE under the
     * queue lock before rethrowing; without this the state would stay RUNNING and every later
     * drain would return at once, leaving queued tasks unrun.
     */
    private final void resetExecutorStateOnError() {
        try {
            drainQueue();
        } catch (Error e) {
            Object obj = ((SequentialExecutor) this.target).queue;
            synchronized (obj) {
                ((SequentialExecutor) this.target).state = TaskState.IDLE;
            }
            throw e;
        }
    }

    /**
     * All checks and changes happen under the wake lock's own lock, so a concurrent acquire or
     * release cannot interleave between the held test and the force release.
     */
    private final void releaseTimedOutWakeLock() {
        TimedWakeLock wakeLock = (TimedWakeLock) this.target;
        Object obj = wakeLock.lock;
        synchronized (obj) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.forceRelease();
                // If the lock is still held after the forced release, the count is set to 1 and
                // the lock is acquired again, so the holder ends with exactly one reference rather
                // than whatever count it had before.
                if (wakeLock.isHeld()) {
                    wakeLock.refCount = 1;
                    wakeLock.reacquire();
                }
            }
        }
    }

    /**
     * Collects the ids of all tables flagged as invalidated, then asks the observer to refresh
     * when at least one was found. Returns the ids, or null when ids exist but the observer is
     * missing; kind 9 calls it inside a write transaction.
     */
    public IntList queryInvalidatedTableIds() {
        try {
            InvalidationTracker tracker = (InvalidationTracker) this.target;
            IntList tablesToSync = new IntList();
            // Only the first column of each row is read as an int table id, so the column order of
            // room_table_modification_log matters here.
            Cursor cursorQuery = tracker.database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 3));
            try {
                while (cursorQuery.moveToNext()) {
                    tablesToSync.add(cursorQuery.getInt(0));
                }
            } catch (Throwable th) {
                // On a read failure the cursor is closed with the original throwable so a close
                // error is attached to it rather than hiding it; on success it is closed at the
                // next step.
                try {
                    throw th;
                } finally {
                    CloseUtils.closeFinally(cursorQuery, th);
                }
            }
            cursorQuery.close();
            // Returns a copy, so later changes to the working list cannot reach the caller.
            IntList retValue = IntCollections.copyOf(tablesToSync);
            // An empty result returns directly without touching the observer, so no refresh
            // happens when nothing changed.
            if (!retValue.values.isEmpty()) {
                if (tracker.observer != null) {
                    TableObserver tableObserver = tracker.observer;
                    if (tableObserver != null) {
                        tableObserver.refresh();
                        return retValue;
                    }
                    Diagnostics.error("Required value was null.");
                    return null;
                }
                Logs.error("Required value was null.");
                return null;
            }
            return retValue;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs queued tasks one after another on the calling thread until the queue is empty. Only one
     * caller drains at a time: a caller that finds the state already RUNNING returns at once and
     * leaves the work to the active drainer.
     */
    public void drainQueue() {
        boolean interrupted = false;
        try {
            // Acts as a first-pass flag; the RUNNING check and the runCount increment happen once
            // per drain, not once per task.
            int cas = 0;
            while (true) {
                Runnable runnablePoll;
                Object obj = ((SequentialExecutor) this.target).queue;
                synchronized (obj) {
                    if (cas == 0) {
                        // Another thread is already draining; the tasks it polls include any just
                        // added, so returning here drops nothing.
                        if (((SequentialExecutor) this.target).state == TaskState.RUNNING) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                                return;
                            } else {
                                return;
                            }
                        }
                        // Each successful start of a drain increments runCount, for example from 4
                        // to 5, before the state becomes RUNNING.
                        long j = ((SequentialExecutor) this.target).runCount + 1;
                        ((SequentialExecutor) this.target).runCount = j;
                        ((SequentialExecutor) this.target).state = TaskState.RUNNING;
                        cas = 1;
                    }
                    // Polling and the IDLE switch happen under the same queue lock, so a task
                    // added right after the queue is seen empty finds the state IDLE and starts a
                    // new drain.
                    runnablePoll = (Runnable) ((SequentialExecutor) this.target).queue.poll();
                    if (runnablePoll == null) {
                        ((SequentialExecutor) this.target).state = TaskState.IDLE;
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                            return;
                        } else {
                            return;
                        }
                    }
                }
                // Clears the thread's interrupt flag before each task so a task does not see an
                // interrupt meant for the worker; the flag is remembered and restored when the
                // drain ends.
                interrupted |= Thread.interrupted();
                try {
                    // A RuntimeException from one task is logged and the loop goes on with the
                    // next task; Errors are not caught here and leave the loop.
                    runnablePoll.run();
                } catch (RuntimeException e) {
                    LogHelper.log("SequentialExecutor", "Exception while executing runnable " + runnablePoll, e);
                }
            }
        } catch (Throwable th) {
            // Restores a remembered interrupt before rethrowing, so the worker thread's interrupt
            // status survives a failing task.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            throw th;
        }
    }

    /**
     * Executes the job chosen by kind on target; each case returns after one job except kind 11,
     * which loops until its queues are empty.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // A null target, for example from the no-argument constructor or after an earlier
                // run, makes this branch do nothing.
                TimeoutFuture timeoutFuture = (TimeoutFuture) this.target;
                if (timeoutFuture != null) {
                    ListenableFuture delegateFuture = timeoutFuture.delegate;
                    if (delegateFuture != null) {
                        // Clearing target first means a second run of this runnable finds null and
                        // returns, so the timeout logic fires at most once.
                        this.target = null;
                        // A delegate that already finished means the timeout lost the race; its
                        // result is passed on and no timeout failure is recorded.
                        if (delegateFuture.isDone()) {
                            Object obj = timeoutFuture.value;
                            // A null value means the outer future has no result yet, so it takes
                            // the delegate's outcome; a non-null value means it already completed.
                            if (obj == null) {
                                if (delegateFuture.isDone()) {
                                    Object doneValue = TimeoutFuture.getDone(delegateFuture);
                                    // The compare-and-set only succeeds if the value is still
                                    // null, so a result set concurrently by another path wins and
                                    // complete() is not called twice.
                                    if (AbstractFutureState.ATOMIC_HELPER.casValue(timeoutFuture, null, doneValue)) {
                                        TimeoutFuture.complete(timeoutFuture);
                                    }
                                    return;
                                }
                                // When the delegate is not done yet, a SetFuture is installed as
                                // the value and registered as a listener so the outer future
                                // follows the delegate once it completes.
                                SetFuture setFuture = new SetFuture(timeoutFuture, delegateFuture);
                                if (AbstractFutureState.ATOMIC_HELPER.casValue(timeoutFuture, null, setFuture)) {
                                    try {
                                        delegateFuture.addListener(setFuture, DirectExecutor.INSTANCE);
                                        return;
                                    } catch (Throwable th2) {
                                        Failure failure;
                                        try {
                                            failure = new Failure(th2);
                                        } catch (Exception | Error unused) {
                                            failure = Failure.FALLBACK_INSTANCE;
                                        }
                                        // If registering the listener throws, the failure replaces
                                        // the SetFuture only if that SetFuture is still the value;
                                        // Failure.FALLBACK_INSTANCE is used when even building the
                                        // Failure throws.
                                        AbstractFutureState.ATOMIC_HELPER.casValue(timeoutFuture, setFuture, failure);
                                        return;
                                    }
                                }
                                obj = timeoutFuture.value;
                            }
                            // If the outer future was cancelled, the cancellation is passed on to
                            // the delegate with the same interrupt flag.
                            if (obj instanceof Cancellation) {
                                delegateFuture.cancel(((Cancellation) obj).wasInterrupted);
                            }
                        } else {
                            // The delegate is still running, so the timeout has truly expired: the
                            // outer future fails with a TimeoutFutureException and the delegate is
                            // cancelled.
                            try {
                                Delayed delayed = timeoutFuture.timeoutTask;
                                timeoutFuture.timeoutTask = null;
                                String string = "Timed out";
                                String fullMessage;
                                try {
                                    if (delayed != null) {
                                        // getDelay is negative once the scheduled time has passed;
                                        // its absolute value is how late this run is, for example
                                        // -25 gives 25 and the message "Timed out (timeout delayed
                                        // by 25 ms after scheduled time)". Delays of 10 ms or less
                                        // keep plain "Timed out".
                                        long delay = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                        if (delay > 10) {
                                            string = "Timed out (timeout delayed by " + delay + " ms after scheduled time)";
                                        }
                                    }
                                    fullMessage = string + ": " + delegateFuture.toString();
                                } catch (Throwable th3) {
                                    TimeoutFutureException timeoutException2 = new TimeoutFutureException(string);
                                    Failure failure2 = new Failure(timeoutException2);
                                    if (AbstractFutureState.ATOMIC_HELPER.casValue(timeoutFuture, null, failure2)) {
                                        TimeoutFuture.complete(timeoutFuture);
                                    }
                                    throw th3;
                                }
                                TimeoutFutureException timeoutException = new TimeoutFutureException(fullMessage);
                                Failure failure = new Failure(timeoutException);
                                if (AbstractFutureState.ATOMIC_HELPER.casValue(timeoutFuture, null, failure)) {
                                    TimeoutFuture.complete(timeoutFuture);
                                }
                            } finally {
                                // The delegate is cancelled with interruption on every timeout
                                // path, including when building the message throws.
                                delegateFuture.cancel(true);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.A0 == null) {
                    appStartTrace.B0 = new PerfTimer();
                }
                return;
            }
            case 2: {
                // Drives one frame of an automatic list scroll and reposts itself until scrolling
                // stops or the list can scroll no further.
                ScrollAnimator scrollAnimator2 = (ScrollAnimator) this.target;
                ListContainer listView = scrollAnimator2.view;
                Scroller scroller = scrollAnimator2.scroller;
                if (scrollAnimator2.running) {
                    // The first frame records its start time; an endTime of -1 marks that no stop
                    // has been requested yet.
                    if (scrollAnimator2.needsInit) {
                        scrollAnimator2.needsInit = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.endTime = -1L;
                        scroller.lastTime = currentAnimationTimeMillis;
                        scroller.alpha = 0.5f;
                    }
                    // Stopping needs a real endTime plus the full duration to have passed, or the
                    // list to be unable to scroll; the first test fails while endTime is -1.
                    if (scroller.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.endTime + scroller.duration
                            || !scrollAnimator2.canScroll()) {
                        scrollAnimator2.running = false;
                    } else {
                        // A one-time ACTION_CANCEL event (action 3) is sent to the list so a touch
                        // gesture in progress does not fight the automatic scroll.
                        if (scrollAnimator2.needsCancelTouch) {
                            scrollAnimator2.needsCancelTouch = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            listView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A zero lastTime means the scroller was never started, and no delta can
                        // be computed from it.
                        if (scroller.lastTime != 0L) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float fA = scroller.computeValue(currentAnimationTimeMillis2);
                            long j2 = currentAnimationTimeMillis2 - scroller.lastTime;
                            scroller.lastTime = currentAnimationTimeMillis2;
                            // The factor 4f(1-f) peaks at 1 when f is 0.5; for example, 16 ms
                            // since the last frame, f of 0.5 and a scale of 10 give 16 × 1 × 10 =
                            // 160 pixels.
                            int distanceY = (int) (j2 * (fA * 4.0f + -4.0f * fA * fA) * scroller.scale);
                            scrollAnimator2.listView.scrollListBy(distanceY);
                            WeakHashMap weakHashMap = ViewSupport.animatorMap;
                            // Reposting this same runnable schedules the next frame; the chain
                            // ends only when running is cleared.
                            listView.postOnAnimation(this);
                        } else {
                            ResponseFactory.illegalState("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            }
            case 3: {
                DeferredTask deferredTask = (DeferredTask) this.target;
                boolean shouldRun;
                // The check and the started flag are set under the task's monitor, so two
                // concurrent runs cannot both start the work; the inner synchronized block on the
                // same object is reentrant.
                synchronized (deferredTask) {
                    shouldRun = deferredTask.shouldRun();
                    if (shouldRun) {
                        synchronized (deferredTask) {
                            deferredTask.started = true;
                        }
                    }
                }
                if (shouldRun) {
                    Config config = deferredTask.configStore.getConfig();
                    long currentTimeMillis = System.currentTimeMillis();
                    // While the stored config's expiry lies in the future, a retry is scheduled
                    // instead of fetching.
                    if (new Date(currentTimeMillis).before(config.expiry)) {
                        deferredTask.scheduleRetry();
                    } else {
                        // Both fetches start at once; the merge continuation runs only after both
                        // finish, and a completion handler tagged 7 then receives the merged
                        // result on the task's executor.
                        Source source = (Source) deferredTask.source;
                        PendingResult primary = source.fetchPrimary();
                        PendingResult secondary = source.fetchSecondary();
                        PendingResult merged = TaskUtils.whenAll(primary, secondary).then(deferredTask.executor,
                                new MergeContinuation(deferredTask, primary, secondary, 0));
                        TaskUtils.whenAll(merged).onComplete(deferredTask.executor, new IndexedCompletion(deferredTask, 7, merged));
                    }
                }
                return;
            }
            case 4: {
                DialogHolder dialogHolder = (DialogHolder) this.target;
                // Passes the held dialog to its dismiss listener.
                dialogHolder.dismissListener.onDismiss(dialogHolder.dialog);
                return;
            }
            case 5: {
                ListContainer listViewArticle = (ListContainer) this.target;
                // Dropping the selector and refreshing the drawable state makes the list redraw
                // without it.
                listViewArticle.selector = null;
                listViewArticle.drawableStateChanged();
                return;
            }
            case 6: {
                Sheet sheet = (Sheet) this.target;
                // Only marks the target dirty once the sheet has a behavior attached.
                if (sheet.behavior != null) {
                    sheet.markTargetDirty();
                }
                return;
            }
            case 7:
                ((Refresher) this.target).setActive(true);
                return;
            case 8: {
                ServiceQueue serviceQueue = (ServiceQueue) this.target;
                Pending pending = (Pending) serviceQueue.service;
                // getAndSet(null) lets only the first caller see the reference, so the pending
                // callback is removed from the handler once at most.
                if (pending.otherPendingReference.getAndSet(null) != null) {
                    ((Handler) serviceQueue.handler).removeCallbacks(pending);
                }
                return;
            }
            case 9: {
                InvalidationTracker invalidationTracker = (InvalidationTracker) this.target;
                // The database read lock is held for the check and the query, so the database
                // cannot be closed underneath them; the finally releases it on every path,
                // including the early return.
                Lock lockReadLock = invalidationTracker.database.lock.readLock();
                lockReadLock.lock();
                Set invalidatedTables;
                try {
                    // A sync runs only when one is needed and the pending flag is switched from
                    // true to false by this call; a caller already inside a transaction is skipped
                    // so the refresh does not run inside someone else's transaction.
                    if (invalidationTracker.isSyncNeeded() && invalidationTracker.pendingRefresh.compareAndSet(true, false)
                            && !invalidationTracker.database.openHelper().getWritableDatabase().isInTransaction()) {
                        DatabaseConnection writableDatabase = invalidationTracker.database.openHelper().getWritableDatabase();
                        // Reading the invalidated ids inside a write transaction keeps the read
                        // consistent with writes made by other connections.
                        writableDatabase.beginTransaction();
                        try {
                            invalidatedTables = queryInvalidatedTableIds();
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    } else {
                        return;
                    }
                } catch (IllegalStateException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidatedTables = EmptySetHolder.INSTANCE;
                } catch (SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidatedTables = EmptySetHolder.INSTANCE;
                } finally {
                    lockReadLock.unlock();
                }
                // Observers are notified only when at least one table changed, and under the map's
                // lock so observers cannot be added or removed during the loop.
                if (!invalidatedTables.isEmpty()) {
                    synchronized (invalidationTracker.observerMap) {
                        Iterator iterator = invalidationTracker.observerMap.iterator();
                        while (iterator.hasNext()) {
                            ((ObserverEntry) ((Map.Entry) iterator.next()).getValue()).notifyTables(invalidatedTables);
                        }
                    }
                }
                return;
            }
            case 10:
                ((io.flutter.plugins.firebase.messaging.a) ((ServiceQueue) ((DispatchRunnable) this.target).target).service).c();
                return;
            case 11:
                // Handles work items one at a time until none are left; each item is completed
                // after handling, whether it was dispatched, queued or dropped.
                while (true) {
                    io.flutter.plugins.firebase.messaging.a messagingService =
                            (io.flutter.plugins.firebase.messaging.a) ((ServiceQueue) this.target).service;
                    WorkQueue workQueue = messagingService.H;
                    WorkItem workItem;
                    // Items come first from the service's H queue; when H is missing or empty, the
                    // first entry of its Q list is taken under Q's lock.
                    if (workQueue == null || (workItem = workQueue.dequeueWork()) == null) {
                        synchronized (messagingService.Q) {
                            if (messagingService.Q.size() > 0) {
                                workItem = (WorkItem) messagingService.Q.remove(0);
                            } else {
                                workItem = null;
                            }
                        }
                    }
                    ServiceQueue serviceQueue = (ServiceQueue) this.target;
                    // No work is left, so a kind-10 runnable wrapping this one is posted to the
                    // main handler and the loop ends.
                    if (workItem == null) {
                        ((Handler) serviceQueue.mainHandler).post(new DispatchRunnable(10, this));
                        return;
                    }
                    io.flutter.plugins.firebase.messaging.a owner = (io.flutter.plugins.firebase.messaging.a) serviceQueue.service;
                    Intent intent = workItem.getIntent();
                    Context context = (FlutterFirebaseMessagingBackgroundService) owner;
                    dispatch: {
                        // A stored callback_handle other than 0 is taken to mean a background
                        // handler was registered; with 0 the message is only logged as unhandled
                        // and the item is still completed.
                        if (AppContextHolder.context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0)
                                .getLong("callback_handle", 0L) != 0L) {
                            List queuedIntents = FlutterFirebaseMessagingBackgroundService.Z;
                            synchronized (queuedIntents) {
                                // Until the background service reports started, intents are added
                                // to the shared Z list under its lock instead of being dispatched.
                                if (!FlutterFirebaseMessagingBackgroundService.A0.H.get()) {
                                    Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.");
                                    queuedIntents.add(intent);
                                    break dispatch;
                                }
                            }
                            // The message is handed to the main looper and this thread blocks on
                            // the latch until that runnable counts down, so messages are delivered
                            // one at a time and in order.
                            CountDownLatch latch = new CountDownLatch(1);
                            Looper mainLooper = context.getMainLooper();
                            new Handler(mainLooper).post(new IndexedRunnable(intent, 12, latch));
                            try {
                                // An interrupted wait is only logged; the item is still completed
                                // and the loop goes on.
                                latch.await();
                            } catch (InterruptedException e) {
                                Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback", e);
                            }
                        } else {
                            Log.w("FLTFireMsgService",
                                    "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
                        }
                    }
                    workItem.complete();
                }
            case 12: {
                ClearableRef ref = (ClearableRef) this.target;
                // Clears both references so neither object is kept alive by this holder.
                ref.target = null;
                ref.type = null;
                return;
            }
            case 13:
                flushPendingCallbacks();
                return;
            case 14: {
                SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) this.target;
                // Acts only while the A0 flag is set, showing the soft input for this view once
                // and then clearing A0.
                if (autoComplete.A0) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method"))
                            .showSoftInput(autoComplete, 0);
                    autoComplete.A0 = false;
                }
                return;
            }
            case 15:
                // Used when the SequentialExecutor drain should also reset the executor state if
                // an Error escapes.
                resetExecutorStateOnError();
                return;
            case 16:
                ((Toolbar) this.target).u();
                return;
            case 17: {
                PanelMenuHost hostVar = (PanelMenuHost) this.target;
                Window.Callback callback = hostVar.callback;
                Menu optionsMenu = hostVar.getMenu();
                MenuWrapper menuWrapper;
                if (optionsMenu instanceof MenuWrapper) {
                    menuWrapper = (MenuWrapper) optionsMenu;
                } else {
                    menuWrapper = null;
                }
                if (menuWrapper != null) {
                    // The menu wrapper is held in dispatch mode for the whole rebuild and released
                    // in the finally block even if a callback throws.
                    menuWrapper.startDispatch();
                }
                try {
                    optionsMenu.clear();
                    // The menu is cleared first, then rebuilt through the window callback for
                    // panel 0; if either creating or preparing returns false, it is cleared again
                    // so no partly built menu stays visible.
                    if (!callback.onCreatePanelMenu(0, optionsMenu) || !callback.onPreparePanel(0, null, optionsMenu)) {
                        optionsMenu.clear();
                    }
                } finally {
                    if (menuWrapper != null) {
                        menuWrapper.stopDispatch();
                    }
                }
                return;
            }
            case 18: {
                ViewTaskHolder holder = (ViewTaskHolder) this.target;
                ((View) holder.view).postDelayed((io.flutter.plugin.platform.a) holder.second, 128L);
                return;
            }
            case 19: {
                DrawListenerHolder drawListenerHolder = (DrawListenerHolder) this.target;
                // The holder removes itself as an on-draw listener of its view.
                drawListenerHolder.view.getViewTreeObserver().removeOnDrawListener(drawListenerHolder);
                return;
            }
            case 20:
                ((ClientManager) this.target).runPending();
                return;
            case 21: {
                ClientManager clientManager = (ClientManager) ((Holder) this.target).target;
                // Builds a message such as "Foo disconnecting because it was signed out." from the
                // client's runtime class name, here Foo.
                String name = clientManager.client.getClass().getName();
                ApiClient client = clientManager.client;
                String message = name.concat(" disconnecting because it was signed out.");
                ((BaseClient) client).disconnect(message);
                return;
            }
            case 22: {
                ConnectionStatus status = new ConnectionStatus(4, null, null);
                ((ConnectionHelper) this.target).listener.onResult(status);
                return;
            }
            case 23:
                throw null;
            case 24:
                releaseTimedOutWakeLock();
                return;
            case 25: {
                WebViewInitializer webViewInitializer = (WebViewInitializer) this.target;
                InitCompleter completer = webViewInitializer.completer;
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Blocks until the ad session's init future completes; interruption or a
                    // failed init is handled by the catch at the end of this case.
                    WebViewInitData webViewInitData = (WebViewInitData) webViewInitializer.adSession.initFuture.get();
                    WebViewInitData.JavaScriptNativeBridgeInitData jsBridgeData = webViewInitData.initData;
                    Boolean bool = jsBridgeData.enableInstrumentation();
                    if (bool != null) {
                        JsMessageBuffer buffer = webViewInitializer.buffer;
                        ConcurrentLinkedQueue concurrentLinkedQueue = buffer.queue;
                        // When instrumentation is enabled the buffer state becomes 2 and every
                        // buffered message is sent to the ad session in order; when disabled the
                        // state becomes 3 and buffered messages are dropped; a null flag leaves
                        // the buffer alone.
                        if (bool.booleanValue()) {
                            buffer.state = 2;
                            for (BridgeMessage message = (BridgeMessage) concurrentLinkedQueue.poll(); message != null;
                                    message = (BridgeMessage) concurrentLinkedQueue.poll()) {
                                ((AdSession) buffer.additionalInfo).send(message);
                            }
                        } else {
                            buffer.state = 3;
                            concurrentLinkedQueue.clear();
                        }
                    }
                    // Adapter loading starts only when both a timeout and an adapter list are
                    // supplied.
                    if (jsBridgeData.espAdapterTimeoutMs() != null && jsBridgeData.espAdapters() != null) {
                        EspLoader espLoader = webViewInitializer.espLoader;
                        List<String> espAdapters = jsBridgeData.espAdapters();
                        Integer espAdapterTimeoutMs = jsBridgeData.espAdapterTimeoutMs();
                        AdapterLoadResult adapterLoadResult = espLoader.result;
                        ArrayList arrayList = espLoader.adapters;
                        // A timeout of 0 is treated like a missing list and fails the result with
                        // "No adapters to load".
                        if (espAdapters == null || espAdapterTimeoutMs == null || espAdapterTimeoutMs.intValue() == 0) {
                            adapterLoadResult.fail(new Exception("No adapters to load"));
                        } else {
                            espLoader.timeout = espAdapterTimeoutMs;
                            for (String str : espAdapters) {
                                AdapterEntry espAdapter = null;
                                try {
                                    // Each name is loaded without running static initializers, and
                                    // only classes that directly implement SignalsAdapterContract
                                    // can produce an entry.
                                    Class<?> cls = Class.forName(str, false, EspLoader.class.getClassLoader());
                                    Class<?>[] interfaces = cls.getInterfaces();
                                    String name = SignalsAdapterContract.class.getName();
                                    int length = interfaces.length;
                                    for (int i = 0; i < length; i++) {
                                        if (interfaces[i].getName().equals(name)) {
                                            if (cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]) != null) {
                                                throw new ClassCastException();
                                            }
                                            AdapterEntry created = new AdapterEntry();
                                            new SignalsHelper();
                                            espAdapter = created;
                                            break;
                                        }
                                    }
                                } catch (Throwable unused) {
                                }
                                // Any throwable while loading or checking a class was swallowed
                                // above, so a bad name leaves espAdapter null and is simply
                                // skipped.
                                if (espAdapter != null) {
                                    try {
                                        arrayList.add(espAdapter);
                                    } catch (Exception e2) {
                                        InstrumentationData.Component component = InstrumentationData.Component.NATIVE_ESP;
                                        InstrumentationData.Method method = InstrumentationData.Method.LOAD_ADAPTER;
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("Exception with SecureSignalsAdapter ");
                                        sb.append(str);
                                        espLoader.reporter.report(component, method, new Exception(sb.toString(), e2));
                                    }
                                }
                            }
                            // The result succeeds with whatever entries were collected, possibly
                            // none.
                            adapterLoadResult.succeed(arrayList);
                        }
                        PendingResult espLoaderPFuture = espLoader.result.task;
                        TaskExecutor executor = espLoader.executor;
                        // Handlers are chained on the loader's executor after the load result
                        // completes, each step running after the previous one.
                        espLoaderPFuture.onComplete(executor, new IndexedListener(25))
                                .then(executor, new IndexedContinuation(28, espLoader))
                                .onComplete(executor, new IndexedCallback(25))
                                .onComplete(executor, new Holder(27, espLoader));
                        PendingResult espLoaderTimeoutFuture = espLoader.timeoutFuture.task;
                    }
                    SignalCollector signals = webViewInitializer.signals;
                    jsBridgeData.platformSignalCollectorTimeoutMs();
                    // The signal collector is resolved with an empty value at once; the collector
                    // timeout from the bridge data is read but not used.
                    signals.completer.resolve(EmptyOptional.INSTANCE);
                    AdSession adSession2 = webViewInitializer.adSession;
                    Context context2 = webViewInitializer.context;
                    TaskExecutor callbackExecutor = webViewInitializer.callbackExecutor;
                    // Default consent key types are used unless the bridge config supplies its own
                    // list, which is copied.
                    ParamMap paramMapC = ConsentConfig.DEFAULT_KEY_TYPES;
                    WebViewInitData.JavaScriptNativeBridgeInitData.ConsentSettingsConfig consentSettingsConfig = jsBridgeData.consentSettingsConfig();
                    if (consentSettingsConfig != null && consentSettingsConfig.consentKeyTypes() != null) {
                        paramMapC = ParamMap.copyOf(consentSettingsConfig.consentKeyTypes());
                    }
                    ParamMap supportedKeys = paramMapC;
                    Boolean disableJsIdLessEvaluation = jsBridgeData.disableJsIdLessEvaluation();
                    // The flag passed is true when disableJsIdLessEvaluation is null or false, so
                    // id-less evaluation is on unless explicitly disabled.
                    ConsentConfig consentConfig = new ConsentConfig(supportedKeys,
                            disableJsIdLessEvaluation == null || !disableJsIdLessEvaluation);
                    JsMessageBuffer buffer2 = webViewInitializer.buffer;
                    ConsentTracker consentTracker = new ConsentTracker(adSession2, context2, callbackExecutor, consentConfig, buffer2);
                    webViewInitializer.consentTracker = consentTracker;
                    // The tracker's state is computed once now and then kept current through a
                    // listener on the default shared preferences.
                    consentTracker.state = consentTracker.computeState();
                    Prefs.getDefault(context2.getApplicationContext())
                            .registerOnSharedPreferenceChangeListener(new SharedPrefChangeListener(0, consentTracker));
                    MessageBuilder builder = (TimingBuilder) buffer2.stats.builder;
                    // The recorded load timing spans from the start of this case to now, including
                    // the wait on the init future.
                    LoadTiming timing = JsMessageBuffer.timing(currentTimeMillis, System.currentTimeMillis());
                    builder.copyOnWrite();
                    ((TimingMessage) builder.instance).setLoadTiming(timing);
                    completer.succeed(webViewInitData);
                } catch (InterruptedException | ExecutionException e3) {
                    completer.fail(e3);
                    EventDispatcher dispatcher = webViewInitializer.dispatcher;
                    ErrorKind errorKind = ErrorKind.LOAD;
                    ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
                    LoadError loadError = new LoadError(errorKind, errorCode, "core component initialization failed");
                    dispatcher.dispatchError(new LoadErrorEvent(loadError));
                }
                return;
            }
            case 26: {
                MeasurementLogger measurementLogger = (MeasurementLogger) this.target;
                try {
                    SQLiteDatabase database = measurementLogger.getDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("elapsed_time", Long.valueOf(0L));
                    // A null where clause updates every row, setting elapsed_time to 0 throughout
                    // raw_events.
                    database.update("raw_events", contentValues, null, null);
                } catch (SQLiteException e4) {
                    // The diagnostics log is checked for initialization before a database failure
                    // is reported through it.
                    DiagnosticLog diagnosticLog = ((MeasurementRuntime) measurementLogger.type).diagnostics;
                    MeasurementRuntime.checkInitialized(diagnosticLog);
                    diagnosticLog.error.report(e4, "Failed to remove elapsed times from raw events table");
                }
                return;
            }
            case 27: {
                AsyncExecution execution = (AsyncExecution) this.target;
                ExecutionTracker tracker = execution.tracker;
                // Ends the async execution as timed out: the tracker state is set to 0, the
                // tracker is finished with TIMEOUT and EXECUTE_ASYNC_TIMEOUT, and the execution
                // completes with the same status.
                tracker.setState(0);
                TimeoutReason reason = TimeoutReason.EXECUTE_ASYNC_TIMEOUT;
                ResultStatus status = Results.TIMEOUT;
                tracker.finish(status, reason);
                execution.complete(status);
                return;
            }
            case 28: {
                VolumeObserver volumeObserver = (VolumeObserver) this.target;
                AtomicBoolean pendingUpdate = volumeObserver.pending;
                AudioManager audioManager = volumeObserver.audioManager;
                // Stream type 3 is AudioManager.STREAM_MUSIC.
                int volume = audioManager.getStreamVolume(3);
                int max = audioManager.getStreamMaxVolume(3);
                float f = 0.0f;
                // The volume is a ratio of current to maximum, for example 7 of 15 gives about
                // 0.467; a zero maximum or zero volume gives 0.0, which also avoids dividing by
                // zero, and values above 1 are capped at 1.
                if (max > 0 && volume > 0) {
                    f = (float) volume / max;
                    if (f > 1.0f) {
                        f = 1.0f;
                    }
                }
                // The pending flag is cleared before the comparison, so a volume change arriving
                // after this point schedules a fresh read.
                pendingUpdate.set(false);
                Float f2 = f;
                // The new value is stored atomically, and a change is posted only when it differs
                // from the previous value, so repeated reads of the same volume post nothing.
                if (((Float) volumeObserver.lastVolume.getAndSet(f2)).floatValue() != f) {
                    VolumeChange change = new VolumeChange(this, f);
                    volumeObserver.handler.post(change);
                }
                return;
            }
            default: {
                WebViewSession session = (WebViewSession) this.target;
                // The closed flag makes closing happen once; later runs return without effect.
                if (!session.closed) {
                    session.closed = true;
                    if (session.webView.isPresent()) {
                        ((WebViewHolder) session.webView.get()).webView.destroy();
                        session.webView = EmptyOptional.INSTANCE;
                    }
                    session.primary = null;
                    session.secondary = null;
                    Set listeners = session.listeners;
                    // Listeners are called on a snapshot, so a listener that changes the set
                    // during onClose does not disturb the loop; the set is emptied afterwards.
                    List snapshot = ListSnapshots.of(listeners);
                    int size = snapshot.size();
                    for (int index = 0; index < size; index++) {
                        ((CloseListener) snapshot.get(index)).onClose();
                    }
                    listeners.clear();
                }
                return;
            }
        }
    }

    /**
     * General constructor; the caller must pass a target whose type matches what run() expects for
     * that kind.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null, so a kind-0 run returns without doing anything.
     */
    public DispatchRunnable() {
        this.kind = 0;
    }

    /**
     * Produces kind 22, which sends a new ConnectionStatus to the helper's listener.
     */
    public DispatchRunnable(ConnectionHelper helper) {
        this.kind = 22;
        Objects.requireNonNull(helper);
        this.target = helper;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write "throw sneakyThrow(t)" and the
        // compiler treats that path as ending; the method itself always throws.
        throw (T) thrown;
    }
}
