package pager

import androidx.viewpager.widget.ViewPager
import app.artwork.ArtworkPagerAdapter
import com.garlator.artbasel.model.java.JArtworkDetailed

/**
 * Reports each newly selected page of an artwork pager with the artwork it shows (null when the
 * pager has no ArtworkPagerAdapter or no item there).
 */
abstract class ViewPagerPageChangeListener(private val pager: ViewPager) : ViewPager.SimpleOnPageChangeListener() {

    abstract fun onPageChanged(position: Int, artwork: JArtworkDetailed?)

    override fun onPageSelected(position: Int) {
        val artwork = (pager.adapter as? ArtworkPagerAdapter)?.getItems()?.getOrNull(position)
        onPageChanged(position, artwork)
    }
}
