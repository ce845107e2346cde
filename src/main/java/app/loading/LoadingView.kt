package app.loading

/**
 * A host that shows the state of a request its fragment makes: the error of the last request, and
 * its clearing when a new request starts.
 */
interface LoadingView {

    fun showError(message: String)

    /** Clears the error shown last; a view whose load state is its error text ends the load. */
    fun hideError() {
        hideLoading()
    }

    fun hideLoading() {}

    fun showErrorMessage(message: String) = showError(message)

    fun clearError() = hideError()

    fun onRequestStarted() = hideError()

    fun onLoginStarted() = hideError()

    fun showLoading() = hideError()
}
