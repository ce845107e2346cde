package streams

import androidx.appcompat.widget.SearchView
import io.reactivex.Observable

/**
 * Turns a SearchView's query text into a stream: the current text first, then every change. The
 * view's query listener is replaced while subscribed and cleared on dispose.
 */
object SearchViewStreams {

    @JvmStatic
    fun queryChanges(view: SearchView): Observable<CharSequence> = Observable.create { emitter ->
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                if (!emitter.isDisposed) emitter.onNext(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean = false
        })
        emitter.setCancellable { view.setOnQueryTextListener(null) }
        emitter.onNext(view.query)
    }
}
