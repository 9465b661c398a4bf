package vn.galvalix.vtvgo.model

/**
 * Holds a value together with an optional message describing its state.
 */
sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null
) {

    class Success<T>(data: T) :
        Resource<T>(data)

    /**
     * Error carries a message and may still hold the last known data.
     */
    class Error<T>(message: String? = null, data: T? = null) :
        Resource<T>(data, message)

    class Loading<T>(data: T? = null) :
        Resource<T>(data)
}
