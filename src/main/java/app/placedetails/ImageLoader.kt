/*
 * Defers loading an image into an ImageView until the view has been laid out with a positive
 * width, so each request can be sized to the view's measured dimensions. URLs passed to publishUrl
 * go into a PublishSubject and are also remembered in latestUrl. On the first such layout a single
 * subscription is created that emits the remembered URL first, then follows later ones and loads
 * each on the main thread. The subscription lives in a DisposableBag that clear() empties.
 */
package app.placedetails

import android.view.View
import android.widget.ImageView
import app.ext.loadPlaceholder
import app.imageloader.ImageLoader as RequestLoader
import app.widgets.DisposableBag
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class ImageLoader(private val imageView: ImageView) {
    private val disposables = DisposableBag()
    private val urlSubject: PublishSubject<String> = PublishSubject.create()
    private var latestUrl: String? = null

    init {
        imageView.addOnLayoutChangeListener(OneShotLayoutListener {
            addDisposable {
                // A PublishSubject does not replay, so a URL published before layout would
                // otherwise be lost; startWith re-emits the last stored one.
                val source = latestUrl?.let { urlSubject.startWith(it) } ?: urlSubject
                source.observeOn(AndroidSchedulers.mainThread()).subscribe {
                    loadImage(it)
                }
            }
            // Returning true makes the listener remove itself after this layout, so only one
            // subscription is created.
            true
        })
    }

    fun clear() {
        disposables.clear()
    }

    fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    fun publishUrl(url: String) {
        latestUrl = url
        urlSubject.onNext(url)
    }

    private fun loadImage(url: String) {
        // Blank URLs are skipped, leaving whatever the view already shows.
        if (url.isNotBlank()) {
            val request = RequestLoader(imageView.context)
                .load(url)
                .centerCrop()
                .resize(imageView.measuredWidth, imageView.measuredHeight)
            request.placeholder(imageView.context.loadPlaceholder(imageView.measuredWidth, imageView.measuredHeight))
                .into(imageView)
        }
    }

    /**
     * Calls onChange on layout changes with a positive width and removes itself once it returns true
     */
    private class OneShotLayoutListener(private val onChange: () -> Boolean): View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Because of short-circuiting, onChange runs only when the new width is positive.
            if (right - left > 0 && onChange() && v != null) {
                v.removeOnLayoutChangeListener(this)
            }
        }
    }
}
