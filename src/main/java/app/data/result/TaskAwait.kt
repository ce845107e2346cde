/*
 * Turns Task callbacks and Retrofit calls into suspend code that returns ApiResult. safeApiCall
 * never rethrows: a successful response becomes Success or, with a null body, EmptySuccess; a
 * non-2xx response becomes an Error wrapping HttpException; and any thrown exception becomes an
 * Error.
 */
package app.data.result

import app.resource.Resource
import com.garlator.artbasel.security.SecurityError
import com.google.android.gms.tasks.Task
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Response

/**
 * Suspends until the Task reports success or failure, then resumes with its result or throws its
 * exception.
 */
suspend fun <T> Task<T>.await(): T =
    suspendCoroutine { cont ->
        addOnSuccessListener { cont.resume(it) }
        addOnFailureListener { cont.resumeWithException(it) }
    }

fun toErrorResult(throwable: Throwable): Resource<Any?> {
    val error = SecurityError.create(throwable)
    return Resource.error(error)
}

suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): ApiResult<T> {
    return try {
        val responseResult: Response<T> = apiCall.invoke()
        if (responseResult.isSuccessful) {
            if (responseResult.body() != null) ApiResult.Success(responseResult.body()!!, responseResult.raw())
            else ApiResult.EmptySuccess(responseResult.raw())
        } else {
            // If building the HttpException throws, the Error carries a NullPointerException
            // instead.
            try {
                ApiResult.Error(HttpException(responseResult))
            } catch (e: Exception) {
                e.printStackTrace()
                ApiResult.Error(NullPointerException("Response body is null"))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ApiResult.Error(e)
    }
}
