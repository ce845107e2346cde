package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page (onLoadMore) when a list that is scrolled down comes within
 * [visibleThreshold] items of its end; the caller's view model ignores the call while a page is
 * loading or nothing more is left.
 */
abstract class EndlessScrollListener2(private val visibleThreshold: Int = 5) : RecyclerView.OnScrollListener() {

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - visibleThreshold) {
            onLoadMore()
        }
    }
}
