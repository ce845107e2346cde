/*
 * A TabLayout that hides itself once its pager drops to one page or fewer and shows itself again
 * when the pager has more than one. setupWithViewPager wires everything: a selection listener that
 * swaps tab fonts, a page listener on a BasePagerAdapter, and a data set observer that copies page
 * titles into the tabs. Both inner listeners read the shared adapter field and report through the
 * three callback properties. Detaching clears two callbacks and unregisters the title observer. An
 * optional bottom line is drawn over the children.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ext.hide
import app.ext.isGone
import app.ext.show
import app.pager.PageChangeListener
import app.placedetails.BasePagerAdapter
import app.ui.res.StyleableAttrIds
import app.widgets.ColorParser
import app.widgets.TypefaceCache
import com.google.android.material.tabs.TabLayout
import com.mch.artbasel.R

class SelfHideTabLayout : TabLayout {

    /**
     * Receives false when the tabs hide after a page removal, and true when they reappear.
     */
    var onTabsVisibilityChanged: ((Boolean) -> Unit)? = null
    var onPagerEmpty: ((Boolean) -> Unit)? = null
    var notifyPageCount: ((Int) -> Unit)? = null

    /**
     * Read from the first attribute of the styleable array; when true, dispatchDraw draws a 1dp
     * line on the bottom edge.
     */
    private var showBottomLine = false
    /**
     * This is a color resource id, not a color int; ColorParser resolves it on every draw.
     */
    private var lineColorRes = R.color.silver_color

    /**
     * Shared by both inner listeners; it stays null until setupWithViewPager finds a pager with an
     * adapter.
     */
    var adapter: PagerAdapter? = null
    private val pageListener = PageCountListener()
    private val tabTitleObserver = TabTitleObserver()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout must be inflated with attributes, since a null attrs throws here.
        readStyleAttributes(context, attrs!!)
    }

    private fun applyTabFonts() {
        // Walks the tab strip (the first child) and each tab view's children, setting the title
        // typeface on TextViews in the selected tab and the regular typeface on all others.
        val parentTab = getChildAt(0) as ViewGroup
        for (i in 0 until parentTab.childCount) {
            val tab = parentTab.getChildAt(i) as ViewGroup
            for (j in 0 until tab.childCount) {
                val tabElement = tab.getChildAt(j)
                if (tabElement is TextView) {
                    if ((parentTab.getChildAt(i) as? TabLayout.TabView)?.tab?.isSelected == true) {
                        tabElement.typeface = TypefaceCache.getTitleTypeface(resources)
                    } else {
                        tabElement.typeface = TypefaceCache.getRegularTypeface(resources)
                    }
                }
            }
        }
    }

    private fun setTabFont(tab: TabLayout.Tab, typeface: Typeface) {
        // Expects the tab's label TextView to be the second child; any other view there throws a
        // ClassCastException.
        val tabViewChild = tab.view.getChildAt(1) as TextView
        tabViewChild.typeface = typeface
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.selfHideTabLayoutAttrs)
        showBottomLine = ta.getBoolean(0, false)
        ta.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (showBottomLine) {
            // 1dp converted to pixels; for example, 3 px at density 3.0.
            val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
            val paint = Paint()
            paint.color = ColorParser.getColor(context, lineColorRes)
            paint.strokeWidth = pixels
            // Drawn after super.dispatchDraw, so the line sits on top of the tab content at y =
            // height.
            canvas.drawLine(0f, height.toFloat(), (width * 2).toFloat(), height.toFloat(), paint)
        }
    }

    override fun onDetachedFromWindow() {
        // Clears these callbacks and the observer registration, so the adapter no longer calls
        // back into this view.
        onTabsVisibilityChanged = null
        onPagerEmpty = null
        adapter?.unregisterDataSetObserver(tabTitleObserver)
        super.onDetachedFromWindow()
    }

    fun setLineColor(lineColorRes: Int) {
        this.lineColorRes = lineColorRes
        invalidate()
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        // The super call builds tabs from the pager first, so the listener and applyTabFonts below
        // act on existing tabs.
        super.setupWithViewPager(viewPager)

        addOnTabSelectedListener(object: OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                setTabFont(tab, TypefaceCache.getHeadlineBoldTypeface(resources))
            }

            override fun onTabUnselected(tab: Tab) {
                setTabFont(tab, TypefaceCache.getRegularTypeface(resources))
            }

            override fun onTabReselected(tab: Tab) {}
        })

        // Only a pager with an adapter gets wired, and page-count events arrive only if that
        // adapter is a BasePagerAdapter.
        viewPager?.adapter?.let {
            (it as? BasePagerAdapter)?.setPageListener(pageListener)

            it.registerDataSetObserver(tabTitleObserver)

            adapter = it
        }

        // Sets the starting fonts, because the listener fires only on later selection changes.
        applyTabFonts()
    }

    private inner class TabTitleObserver : DataSetObserver() {

        override fun onChanged() {
            adapter?.let { pagerAdapter ->
                for (position in 0 until pagerAdapter.count) {
                    getTabAt(position)?.let { tab ->
                        tab.text = pagerAdapter.getPageTitle(position)
                    }
                }
            }
        }
    }

    private inner class PageCountListener : PageChangeListener {

        /**
         * Reads adapter.count, not the passed position. Zero pages reports empty and hides; one page
         * only hides.
         */
        override fun onPageRemoved(position: Int) {
            // For example, going from 3 pages to 2 only calls notifyPageCount(2), while going to 0
            // fires all three callbacks.
            adapter?.let {
                if (it.count < 1) {
                    onPagerEmpty?.invoke(true)
                }

                if (it.count <= 1) {
                    hide()
                    onTabsVisibilityChanged?.invoke(false)
                }

                notifyPageCount?.invoke(it.count)
            }
        }

        override fun onPagesChanged() {
            adapter?.let {
                // The view reshows only if it is currently gone and has at least two pages; it
                // stays hidden at one page. onPagerEmpty(false) is sent even if empty was never
                // reported.
                if (isGone() &&
                        it.count > 1) {
                    show()
                    onPagerEmpty?.invoke(false)
                    onTabsVisibilityChanged?.invoke(true)
                }
            }
        }
    }
}
