/*
 * Keeps pager pages in a sparse array keyed by position and serves them to FragmentPagerAdapter in
 * value order, so getItem and getItemPosition use value indexes rather than keys. replacePages
 * must run before getCount or getItem, because both dereference the array with !!. Pages report
 * back through PageRemovalListener. A removal drops the key and refreshes the pager.
 */
package app.placedetails

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.fragments.BasePageFragment
import app.pager.PageChangeListener

abstract class BasePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) ,PageRemovalListener{

    private var removalCount = 0
    private var pageListener: PageChangeListener? = null
    private var pages: SparseArrayCompat<BasePageFragment<*, *>>? = null

    private fun storePages(pages: List<BasePageFragment<*, *>>) {
        this.pages = SparseArrayCompat()
        for (i in pages.indices) {
            val page = pages[i]
            this.pages?.put(i, page)
        }
    }

    private fun notifyFragmentsAttached() {
        for (i in 0 until pages!!.size()) {
            val page = pages!!.get(i)
            page?.setPageVisibilityUpdater(this, i)
        }
    }

    override fun removePage(position: Int) {
        pages?.remove(position)
        notifyDataSetChanged()

        pageListener?.onPageRemoved(position)
    }

    override fun onPageStateChanged(position: Int, shouldRemove: Boolean) {
        // The first call is skipped. Later calls act only while the running count stays at or
        // below the page count: with 3 pages the 2nd and 3rd calls act and the 4th is ignored.
        if (++removalCount > 1) {
            if (removalCount <= (pages?.size() ?: 0)) {
                if (shouldRemove) removePage(position)

                pageListener?.onPagesChanged()
            }
        }
    }

    open fun addPage(fragment: BasePageFragment<*, *>, index: Int) {
        fragment.setPageVisibilityUpdater(this, index)
        pages?.put(index, fragment)
        notifyDataSetChanged()
    }

    fun setPageListener(pageListener: PageChangeListener?) {
        this.pageListener = pageListener
    }

    protected fun replacePages(pages: List<BasePageFragment<*, *>>) {
        storePages(pages)
        notifyFragmentsAttached()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return pages!!.size()
    }

    override fun getItem(position: Int): Fragment {
        return pages!!.valueAt(position)
    }

    override fun getItemId(position: Int): Long {
        val page = pages?.valueAt(position)
        return (page?.hashCode() ?: 0).toLong()
    }

    override fun getItemPosition(item: Any): Int {
        val index = pages?.indexOfValue((item as BasePageFragment<*, *>))
        // POSITION_NONE makes the pager drop a fragment that is no longer stored.
        return if (index == -1 || index == null) POSITION_NONE else index
    }
}
