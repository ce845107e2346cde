/*
 * Routes SearchView input to callbacks: submits pass straight through, while typed text flows
 * through a subject that is debounced and deduplicated before it reaches onTextChange. The caller
 * must dispose the returned Disposable to stop change delivery.
 */
package app.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SearchView
import com.mch.artbasel.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

fun SearchView.setCloseIcon(@DrawableRes resourceId: Int) {
    // The !! throws if the close button is not found.
    findViewById<ImageView>(R.id.search_close_btn)!!
            .setImageResource(resourceId)
}

fun SearchView.setupSearchView(
        onTextSubmit: (String?) -> Unit,
        onTextChange: (String) -> Unit,
        debounceDelay: Long = 400L): Disposable{
    val queryTextChangedSubject = PublishSubject.create<String>()

    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            newText?.let { queryTextChangedSubject.onNext(it) }
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            onTextSubmit.invoke(query)
            return true
        }
    })

    // Debounce emits off the main thread, so switchMap returns each value to the main thread
    // before onTextChange runs.
    return queryTextChangedSubject
            .debounce(debounceDelay, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { text: String -> Observable.just(text).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe { onTextChange(it) }
}
