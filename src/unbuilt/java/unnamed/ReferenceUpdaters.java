package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Performs field updates for a future-like h08 and its f08 waiters through
 * AtomicReferenceFieldUpdater. Waiter links use lazySet; head, result and value changes use
 * compare-and-set or get-and-set. Each override fills one of the yz7 operations a to g.
 */
public final class ReferenceUpdaters extends yz7 {
    /**
     * Five updaters: a waiter's thread and next link, and a future's head waiter, result and
     * value.
     */
    public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(f08.class, Thread.class, "");
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(f08.class, f08.class, "");
    public static final AtomicReferenceFieldUpdater headUpdater = AtomicReferenceFieldUpdater.newUpdater(h08.class, f08.class, "");
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(h08.class, uz7.class, "");
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(h08.class, Object.class, "");

    // Not meant to be created without an argument.
    private ReferenceUpdaters() {
        // Throws NullPointerException, so instances can only come from the int constructor.
        throw null;
    }

    @Override
    public final void a(f08 waiter, Thread thread) {
        // lazySet is an ordered write that other threads may see later; that is enough for a
        // waiter that is not yet published.
        threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final void b(f08 waiter, f08 next) {
        nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final boolean c(h08 future, f08 expect, f08 update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = headUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean d(xz7 future, uz7 expect, uz7 update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = resultUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final f08 e(xz7 future) {
        // Swaps in the marker f08.c and returns the previous head, so one caller takes the whole
        // waiter list and later swaps return the marker.
        f08 marker = f08.c;
        return (f08) headUpdater.getAndSet(future, marker);
    }

    @Override
    public final uz7 f(xz7 future, uz7 update) {
        // Sets the new result and returns the old one in one atomic step.
        return (uz7) resultUpdater.getAndSet(future, update);
    }

    @Override
    public final boolean g(h08 future, Object expect, Object update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    /**
     * The int argument is ignored.
     */
    public ReferenceUpdaters(int i) {}
}
