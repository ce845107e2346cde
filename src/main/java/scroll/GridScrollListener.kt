package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The grid form of [EndlessScrollListener2]: asks for the next page (onLoadMore) when a grid that is
 * scrolled down comes within [visibleThreshold] items of its end. A staggered grid counts from the
 * last visible item of any of its spans.
 */
abstract class GridScrollListener(private val visibleThreshold: Int = 5) : RecyclerView.OnScrollListener() {

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val lastVisible = when (val layoutManager = recyclerView.layoutManager) {
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: return
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> return
        }
        if (lastVisible >= (recyclerView.layoutManager?.itemCount ?: 0) - visibleThreshold) {
            onLoadMore()
        }
    }
}
