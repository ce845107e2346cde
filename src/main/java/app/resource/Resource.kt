/*
 * Describes the outcome of a load as a status plus optional payload fields, with companion
 * factories that set only the fields each status uses. Several factories are aliases: empty, load,
 * networkError and the four error names delegate to nothing, loadMore, networkException and error.
 */
package app.resource

import com.garlator.artbasel.security.SecurityError

data class Resource<out T>(
    val status: ResourceStatus,
    val data: T? = null,
    val message: String? = null,
    val securityError: SecurityError? = null,
    val exception: Exception? = null,
    val showFooter: Boolean = false,
) {
    /**
     * Same value as status under a second name; LoginGatedFragment reads it to spot SUCCESS.
     */
    val state: ResourceStatus
        get() = status

    companion object ResourceFactory {

        fun loading(): Resource<Nothing> = Resource(status = ResourceStatus.LOADING)
        fun nothing(): Resource<Nothing> = Resource(status = ResourceStatus.NOTHING)
        fun <T> success(data: T?) = Resource(status = ResourceStatus.SUCCESS, data = data)
        fun error(error: SecurityError? = null): Resource<Nothing> = Resource(status = ResourceStatus.ERROR, securityError = error)
        fun clear(): Resource<Nothing> = Resource(ResourceStatus.CLEAR)
        fun <T> loadMore(data: T?, showFooter: Boolean) = Resource(status = ResourceStatus.LOADMORE, data = data, showFooter = showFooter)
        fun networkException(error: Exception? = null): Resource<Nothing> = Resource(status = ResourceStatus.NETWORK_EXCEPTION, exception = error)

        /** A request that gave nothing to show. */
        fun empty(): Resource<Nothing> = nothing()
        fun <T> load(data: T?, showFooter: Boolean) = loadMore(data, showFooter)
        fun networkError(): Resource<Nothing> = networkException()
        /**
         * All four of these give ERROR with a null securityError, so observers can't tell them
         * apart.
         */
        fun failure(): Resource<Nothing> = error()
        fun unexpectedError(): Resource<Nothing> = error()
        fun unauthorizedError(): Resource<Nothing> = error()
        fun unknownError(): Resource<Nothing> = error()
    }

}
