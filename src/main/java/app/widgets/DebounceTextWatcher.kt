/*
 * Applies the same cancel-and-relaunch debounce to text edits. Every afterTextChanged call cancels
 * the pending job and starts one in the lifecycle's coroutine scope that waits 500 ms before
 * handing the text to the callback.
 */
package app.widgets

import android.text.Editable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceTextWatcher(
    lifecycle: Lifecycle, private val onDebounceQueryTextChange: (String) -> Unit,
) :
    SimpleTextWatcher() {
    private var debounceJob: Job? = null
    private var debounceDelayMillis: Long = 500L
    private val scope = lifecycle.coroutineScope

    override fun afterTextChanged(editable: Editable?) {
        // if a previous debounce exists...
        debounceJob?.cancel()

        // define the new debounce
        debounceJob = scope.launch {
            editable?.let {
                delay(debounceDelayMillis)
                // toString runs after the delay, so the callback gets the Editable's content as it
                // stands then, not when the change happened.
                onDebounceQueryTextChange(it.toString())
            }
        }
    }
}
