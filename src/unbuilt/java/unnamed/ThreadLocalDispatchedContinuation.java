/*
 * Wraps a continuation so that thread context saved in a thread-local pair is restored after it
 * resumes or completes without dispatch. The constructor makes sure the dispatcher context carries
 * DirectResumeMarker and, unless the continuation's interceptor is a TaskDispatcher, captures a
 * context value and saves it with storeThreadContext. afterResume restores that saved pair, then
 * sets up context for the continuation around resumeWith and restores it afterwards unless an
 * attached wrapper reports the context is no longer in use.
 */
package unnamed;

public final class ThreadLocalDispatchedContinuation extends ScopedTask {

    public final ThreadLocal threadLocal;

    /**
     * Set once storeThreadContext runs; volatile, so a write on one thread is seen by reads on
     * others.
     */
    private volatile boolean threadLocalIsSet;

    public ThreadLocalDispatchedContinuation(Resumable continuation, TaskContext dispatcher) {
        // The marker is added only when absent, so it never appears twice.
        super(continuation, dispatcher.get(DirectResumeMarker.INSTANCE) == null ? dispatcher.plus(DirectResumeMarker.INSTANCE) : dispatcher);
        this.threadLocal = new ThreadLocal();
        if (continuation.getContext().get(InterceptorKeys.INTERCEPTOR) instanceof TaskDispatcher) {
            return;
        }

        // Update is undone at once; only the returned value is kept, so it can be stored for a
        // later restore.
        Object countOrElement = ThreadContextState.update(dispatcher, null);
        ThreadContextState.restore(dispatcher, countOrElement);
        storeThreadContext(dispatcher, countOrElement);
    }

    @Override
    public final void afterUndispatchedCompletion() {
        restoreThreadLocal();
    }

    @Override
    public final void afterResume(Object result) {
        restoreThreadLocal();
        Object rawResult = ResultStates.toResumeValue(result);
        Resumable recovered = this.continuation;
        TaskContext currentContext = recovered.getContext();
        ThreadLocalDispatchedContinuation wrapper = null;
        Object countOrElement = ThreadContextState.update(currentContext, null);
        // NONE means there is nothing to restore, so no wrapper is attached.
        if (countOrElement != ThreadContextState.NONE) {
            wrapper = UndispatchedTracking.attach(recovered, currentContext, countOrElement);
        }

        try {
            recovered.resumeWith(rawResult);
        } catch (Throwable t) {
            // On failure the context is restored unless an attached wrapper reports it is no
            // longer in use, and the exception is rethrown.
            if (wrapper == null || wrapper.isContextInUse()) {
                ThreadContextState.restore(currentContext, countOrElement);
            }
            throw t;
        }
        // After normal completion the restore is skipped only when a wrapper reports the context
        // is no longer in use.
        if (wrapper != null && !wrapper.isContextInUse()) {
            return;
        }
        ThreadContextState.restore(currentContext, countOrElement);
    }

    public final boolean isContextInUse() {
        // Returns false only when a pair was once stored and this thread's value is now empty;
        // each call removes the thread-local entry, so a second call after a true result returns
        // false.
        if (this.threadLocalIsSet == true && this.threadLocal.get() == null) {
            this.threadLocal.remove();
            return false;
        }
        this.threadLocal.remove();
        return true;
    }

    public final void restoreThreadLocal() {
        ValuePair pair;
        // Does nothing until storeThreadContext has run at least once; the entry is removed after
        // use, so the saved pair is restored at most once per thread.
        if (this.threadLocalIsSet == true) {
            pair = (ValuePair) this.threadLocal.get();
            if (pair != null) {
                ThreadContextState.restore((TaskContext) pair.first, pair.second);
            }
            this.threadLocal.remove();
        }
    }

    public final void storeThreadContext(TaskContext currentContext, Object contextValue) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new ValuePair(currentContext, contextValue));
    }

}
