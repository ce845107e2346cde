/*
 * Debounces SearchView text changes. Each change cancels the pending job and launches a new one in
 * the lifecycle's coroutine scope that waits 500 ms before passing the text to the callback, so
 * only the last text of a quick burst is delivered. Pending jobs end with that scope.
 */
package app.widgets

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceQueryListener(
    lifecycle: Lifecycle,
    private val onDebounceQueryTextChange: (String) -> Unit
) :
    SearchView.OnQueryTextListener {
    private var debounceJob: Job? = null
    private var debounceDelayMillis: Long = 500L
    private val scope = lifecycle.coroutineScope

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // if previous search/debounce exists, cancel it...
        debounceJob?.cancel()

        // define the new debounce
        debounceJob = scope.launch {
            // A null text still cancels the previous job, but it launches a job that delivers
            // nothing.
            newText?.let {
                delay(debounceDelayMillis)
                onDebounceQueryTextChange(it)
            }
        }

        // Returning false in both callbacks leaves the SearchView's default handling in place.
        return false
    }

}
