package vn.galvalix.tracking.utils

/**
 * Both overloads ignore their arguments, so callers can log without any effect.
 */
object Logger {

    // Produces no output.
    fun e(message: String) {
    }

    // Produces no output.
    fun e(tag: String, message: String) {
    }

}
