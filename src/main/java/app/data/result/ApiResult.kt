/*
 * Models the outcome of a network call as one of four sealed cases: a value with its raw OkHttp
 * response, a success with no body, an error, or a failure, each with its own toString label.
 */
package app.data.result

import okhttp3.Response

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T, var response: Response? = null) : ApiResult<T>() {
        override fun toString(): String = "Result.Ok{value=$value, response=$response}"
    }

    data class EmptySuccess(var response: Response?) : ApiResult<Nothing>() {
        override fun toString(): String = "Result.Ok{response=$response}"
    }

    data class Error(val exception: Throwable) : ApiResult<Nothing>() {
        override fun toString(): String = "Result.Error{exception=$exception}"
    }

    data class Failure(val exception: Throwable) : ApiResult<Nothing>() {
        override fun toString(): String = "Nothing(throwable=$exception)"
    }
}
