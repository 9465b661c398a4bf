package common

/**
 * The outcome of a use case: the value it got, or the exception that stopped it.
 */
sealed class Result2<out T> {

    data class Success<out T>(val value: T) : Result2<T>()

    data class Failure(val exception: Throwable) : Result2<Nothing>()

    fun getOrNull(): T? = (this as? Success)?.value
}
