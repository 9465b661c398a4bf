package unnamed

/** Runs [body] and, if it fails, attaches [cause] to the new failure as a suppressed exception. */
suspend fun invokeSuspendCatching(receiver: FlowSink, body: CompletionCallback, cause: Throwable?) {
    try {
        body.onCompletion(receiver, cause)
    } catch (th: Throwable) {
        // Skip when the callback rethrew the same cause, because a throwable cannot suppress
        // itself; a null cause adds nothing.
        if (cause != null && cause !== th) {
            th.addSuppressed(cause)
        }
        throw th
    }
}

/** Reports the first null among the first [count] entries of [values]. */
fun checkNonNullUpTo(values: Array<Any?>, count: Int) {
    var i = 0
    while (true) {
        if (i >= count) {
            return
        }
        if (values[i] == null) {
            TraceLogger.report(StringFormat.format(i, "at index "))
            return
        }
        i++
    }
}
