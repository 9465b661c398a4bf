package util

import kotlinx.coroutines.delay

/** What a [retry] block sees of its run: the attempt (from 0), and the call that asks for another. */
class RetryScope internal constructor(val attempt: Int, private val last: Boolean) {
    internal var again = false

    /** Asks for one more attempt after a pause; on the last attempt it does nothing. */
    suspend fun retryAfterDelay() {
        if (last) return
        again = true
        delay(RETRY_DELAY_MS)
    }

    companion object {
        const val RETRY_DELAY_MS = 1000L
    }
}

/**
 * Runs [block] up to [maxRetries] times: a block that returns without calling
 * [RetryScope.retryAfterDelay] ends the run.
 */
suspend fun retry(maxRetries: Int, block: suspend RetryScope.(RetryScope) -> Unit) {
    for (attempt in 0 until maxRetries) {
        val scope = RetryScope(attempt, attempt == maxRetries - 1)
        scope.block(scope)
        if (!scope.again) return
    }
}
