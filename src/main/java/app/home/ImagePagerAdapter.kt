/*
 * Supplies a ViewPager with one page per FeaturedItem, inflating a PromotionsBinding for each page
 * and loading its image with Glide. Assigning items triggers notifyDataSetChanged, and because
 * getItemPosition answers POSITION_NONE, the pager then discards and re-creates every page, so no
 * page keeps stale data or a stale position. A tap on a page reports its index through the onClick
 * lambda.
 */
package app.home

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.article.FeaturedItem
import app.binding.PromotionsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import kotlin.properties.Delegates

class ImagePagerAdapter(mActivity: Activity, private val onClick: (Int) -> Unit) : PagerAdapter() {

    /**
     * Only reassigning the list fires this observer and refreshes the pager; adding to or removing
     * from the current list in place does not.
     */
    var items: ArrayList<FeaturedItem> by Delegates.observable(ArrayList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    private var itemHeight: Int
    private var itemWidth: Int

    private var itemTitleFormat = "%s"

    init {
        val displayMetrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        itemWidth = displayMetrics.widthPixels - 40
        itemHeight = itemWidth * 3 / 7
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(any: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (items.isEmpty() || items[position].title == null) "" else items[position].title!!
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val item = items[position]

        val itemBinding =
                PromotionsBinding.inflate(LayoutInflater.from(context), container, false)
        val view = itemBinding.root
        // The captured position stays correct because every page is rebuilt after each data
        // change.
        view.setOnClickListener {
            onClick.invoke(position)
        }
        container.addView(view)

        val options = RequestOptions().apply(RequestOptions().transform(CenterCrop()))
        Glide.with(context).load(item.imageUrl).apply(options).into(itemBinding.secondaryImage)
        itemBinding.descriptionText.setText(item.title)
        // A null description is formatted as the text null.
        itemBinding.titleText.setText(String.format(itemTitleFormat, item.description))


        return itemBinding.root
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

}
