package scroll

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages a list that sits inside a NestedScrollView: scrolling down to the end of the scroll view's
 * content asks for the next page.
 */
abstract class EndlessScrollListener(protected val recyclerView: RecyclerView) :
    NestedScrollView.OnScrollChangeListener {

    abstract fun onLoadMore()

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val content = v.getChildAt(0) ?: return
        if (scrollY > oldScrollY && scrollY >= content.measuredHeight - v.measuredHeight) {
            onLoadMore()
        }
    }
}
