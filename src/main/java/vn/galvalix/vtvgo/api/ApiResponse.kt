package vn.galvalix.vtvgo.api

import common.Result2
import java.io.IOException

/** The envelope of every content answer: a status code, a message and the data. */
class ApiResponse<T>(val code: Int, val msg: String?, val data: T?)

class ApiException(message: String?) : IOException(message)

/** Runs one API call; a network error, a code other than 200 or a missing data is a failure. */
suspend fun <T> apiCall(call: suspend () -> ApiResponse<T>): Result2<T> = try {
    val response = call()
    val data = response.data
    if (response.code == 200 && data != null) Result2.Success(data)
    else Result2.Failure(ApiException(response.msg ?: "code ${response.code}"))
} catch (e: Exception) {
    if (e is kotlinx.coroutines.CancellationException) throw e
    Result2.Failure(e)
}

/** Runs one API call whose answer carries its own status (the caller reads it); only a network error fails. */
suspend fun <T> plainCall(call: suspend () -> T): Result2<T> = try {
    Result2.Success(call())
} catch (e: Exception) {
    if (e is kotlinx.coroutines.CancellationException) throw e
    Result2.Failure(e)
}
