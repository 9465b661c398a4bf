/*
 * Attaches trace context to throwables. recordTrace stores the names and extras of the current
 * span chain, plus a root trace id, in a weak map keyed by the throwable, so entries go once the
 * throwable is collected. A second weak map remembers throwables already passed in. Nothing is
 * traced when the throwable or any cause was seen before, and a throwable whose cause already has
 * trace data reuses that data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

public abstract class ThrowableTracer {
    public static final WeakHashMap throwableTraces = new WeakHashMap();
    public static final WeakHashMap loggedThrowables = new WeakHashMap();

    public static void recordTrace(Throwable th) {
        WeakHashMap weakHashMap = loggedThrowables;
        Throwable th2;
        synchronized (weakHashMap) {
            th2 = th;
            while (th2 != null && !weakHashMap.containsKey(th2)) {
                th2 = th2.getCause();
            }
            // The flag records whether the throwable or one of its causes was already present. For
            // example, recording e and then a wrapper around e stores true for the wrapper and
            // returns, leaving its trace untouched.
            weakHashMap.put(th, Boolean.valueOf(th2 != null));
        }
        if (th2 != null) {
            return;
        }
        WeakHashMap weakHashMap2 = throwableTraces;
        TraceContext traceContext = null;
        synchronized (weakHashMap2) {
            Throwable th3 = th;
            while (true) {
                if (th3 == null) {
                    break;
                } else if (weakHashMap2.containsKey(th3)) {
                    // Sharing the cause's TraceData ties the new throwable to the context in which
                    // its cause was recorded.
                    weakHashMap2.put(th, (TraceData) weakHashMap2.get(th3));
                    traceContext = new TraceContext(27);
                    break;
                } else {
                    th3 = th3.getCause();
                }
            }
        }
        if (traceContext != null) {
            return;
        }
        // The span walk and map building happen outside both locks; each map is locked only while
        // it is read or written.
        SpanNode spanNode = TraceManager.getInstance().rootSpan;
        if (spanNode == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        // Spans are collected from the current one up through parent links, so index 0 is the
        // innermost span, and its rootTraceId is the one stored.
        while (spanNode != null) {
            arrayList.add(spanNode);
            spanNode = ((TraceSpan) spanNode).parent;
        }
        UUID rootTraceId = ((TraceSpan) arrayList.get(0)).rootTraceId;
        if (rootTraceId == null) {
            TraceLogger.warn("Null rootTraceId");
            return;
        }
        ImmutableMapBuilder withCapacity = ImmutableMapFactory.withCapacity(arrayList.size());
        ImmutableMapBuilder withCapacity2 = ImmutableMapFactory.withCapacity(arrayList.size());
        // Iterating the reversed list stores names and extras outermost first at matching
        // positions, e.g. spans root, load, parse give names in that order.
        for (SpanNode span : (List<SpanNode>) ListUtils.reversed(arrayList)) {
            withCapacity2.put(((TraceSpan) span).name);
            withCapacity.put(span.getExtras());
        }
        WeakHashMap weakHashMap3 = throwableTraces;
        synchronized (weakHashMap3) {
            ValueList spanNames = withCapacity2.build();
            if (spanNames == null) {
                throw new NullPointerException("Null spansNames");
            }
            ValueList extras = withCapacity.build();
            if (extras == null) {
                throw new NullPointerException("Null extras");
            }
            weakHashMap3.put(th, new TraceData(spanNames, extras, rootTraceId));
        }
    }
}
