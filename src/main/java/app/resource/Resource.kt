package app.resource

import com.garlator.artbasel.security.SecurityError

/**
 * Only status is required; every other field defaults to null or false.
 */
data class Resource(
    val status: ResourceStatus,
    val data: Any? = null,
    val message: String? = null,
    val securityError: SecurityError? = null,
    val exception: Exception? = null,
    val showFooter: Boolean = false,
) {
    /**
     * Alias for status; observers such as LoginGatedFragment read this one.
     */
    val state: ResourceStatus
        get() = status

    companion object ResourceFactory {

        fun loading() = Resource(status = ResourceStatus.LOADING)
        fun nothing() = Resource(status = ResourceStatus.NOTHING)
        fun success(data: Any?) = Resource(status = ResourceStatus.SUCCESS, data = data)
        /**
         * Carries only a SecurityError; exceptions go through networkException instead.
         */
        fun error(error: SecurityError? = null) = Resource(status = ResourceStatus.ERROR, securityError = error)
        fun clear() = Resource(ResourceStatus.CLEAR)
        fun loadMore(data: Any?, showFooter: Boolean) = Resource(status = ResourceStatus.LOADMORE, data = data, showFooter = showFooter)
        fun networkException(error: Exception? = null) = Resource(status = ResourceStatus.NETWORK_EXCEPTION, exception = error)
    }

}
