package app.resource

/**
 * The state a [Resource] is in; observers switch on it.
 */
enum class ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR,
    NETWORK_EXCEPTION,
    NOTHING,
    CLEAR,
    LOADMORE,
}
