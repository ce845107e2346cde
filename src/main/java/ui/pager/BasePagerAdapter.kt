/*
 * Serves FeaturedItem pages to a ViewPager, leaving each page's view to a subclass while it
 * attaches the click listener, adds and removes views, and loads images with Glide.
 * getItemPosition returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
 */
package ui.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.article.FeaturedItem
import com.bumptech.glide.Glide
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import image.ImageRequestOptions

abstract class BasePagerAdapter(
        private val clickListener: ((position: Int) -> Unit)
): PagerAdapter() {
    val items = ArrayList<FeaturedItem>()

    fun addItem(item: FeaturedItem) {
        // check for duplicates
        val first = items.firstOrNull()
        // Only the current first item is checked: a JCity whose id matches a first JCity is
        // skipped, and any other item is prepended, so the newest sits at index 0.
        if (first !is JCity || item !is JCity || first.id != item.id) {
            items.add(0, item)
            notifyDataSetChanged()
        }
    }

    abstract fun createItemView(
            container: ViewGroup,
            position: Int,
            item: FeaturedItem
    ): View

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount() = items.size

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Null titles and an empty list both give an empty string.
        return if (items.isNotEmpty() && items[position].title != null) {
            items[position].title ?: ""
        } else {
            ""
        }
    }

    fun loadImage(context: Context, url: String?, target: ImageView) {
        val options = ImageRequestOptions()
                .apply(ImageRequestOptions().withDefaults())

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(target)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]

        val view = createItemView(container, position, item)
        // The listener receives the position the page had when it was created.
        view.setOnClickListener { clickListener.invoke(position) }
        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Swaps the contents in place without calling notifyDataSetChanged.
     */
    fun replaceItems(items: List<FeaturedItem>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
