package app.data.result

import okhttp3.Response

/**
 * Success always holds a non-null body. Error comes from safeApiCall, while Failure is built by
 * repositories when a result is not the expected case.
 */
sealed class ApiResult {
    data class Success(val value: Any, var response: Response? = null) : ApiResult() {
        override fun toString(): String = "Result.Ok{value=$value, response=$response}"
    }

    data class EmptySuccess(var response: Response?) : ApiResult() {
        override fun toString(): String = "Result.Ok{response=$response}"
    }

    data class Error(val throwable: Throwable) : ApiResult() {
        override fun toString(): String = "Result.Error{exception=$throwable}"
    }

    data class Failure(val throwable: Throwable) : ApiResult() {
        override fun toString(): String = "Nothing(throwable=$throwable)"
    }
}
