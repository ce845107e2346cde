package tabs

import androidx.viewpager.widget.ViewPager
import app.widgets.AndroidUtils

/**
 * The page listener of a tabbed pager (the city and gallery tabs): when another tab's page is
 * selected, the keyboard that a page's search or input field opened is closed, so it does not stay
 * over the next page.
 */
class TabPageChangeListener(private val pager: ViewPager) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        AndroidUtils.hideKeyboardFromView(pager.context, pager)
    }
}
