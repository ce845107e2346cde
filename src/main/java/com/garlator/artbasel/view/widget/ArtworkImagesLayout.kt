/*
 * Shows a list of Image objects as ViewPager pages with an indicator, and can animate the pager's
 * height toward given dimensions. setImages records the largest width and height across the
 * images, then hands the list to the private adapter inside an onSizeKnown callback. The adapter
 * builds pages through LayoutImageFactory and notifies its observer, which hides the indicator for
 * zero or one image. Page clicks report their position to the listener from setOnItemListener.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import animation.HeightAnimation
import app.binding.ArtworkImagesLayoutBinding
import com.mch.artbasel.R
import app.ext.invisible
import app.ext.onSizeKnown
import app.ext.show

/**
 * Layout that offers a [ViewPager] with images from [Image] objects and corresponding indicator.
 */
class ArtworkImagesLayout(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  private val binding = ArtworkImagesLayoutBinding.inflate(LayoutInflater.from(this.context), this)
  /**
   * The observer is registered before any items exist, so it runs on each later
   * notifyDataSetChanged from the items setter.
   */
  private val adapter = ImagePagerAdapter(LayoutImageFactory(this)).apply {
    registerDataSetObserver(IndicatorVisibilityObserver())
  }
  private var maxDimens: Image.Dimens = Image.Dimens(0, 0)

  init {
    binding.viewPager.adapter = adapter
    binding.indicators.setViewPager(binding.viewPager)

  }

  /**
   * Function that animates the height of [ViewPager] based on the [Image.Dimens] given
   */
  private fun animateViewpagerHeight(dimens: Image.Dimens) {
    // Animates only when this layout's measured width or height is below the target; measured 1080
    // by 600 against 800 by 900 starts it because 600 < 900.
    if (measuredWidth < dimens.width || measuredHeight < dimens.height) {
      val pagerHeight: Int = binding.viewPager.getLayoutParams().height
      val heightAnimation = HeightAnimation(binding.viewPager, dimens.height, pagerHeight)
      heightAnimation.setDuration(
        context.resources.getInteger(R.integer.medium_anim_duration).toLong()
      )
      binding.viewPager.startAnimation(heightAnimation)
    }
  }

  override fun onDetachedFromWindow() {
    // Dropping the listener here stops retained pages from calling back into it after detach.
    adapter.setOnItemClick(null)
    super.onDetachedFromWindow()
  }

  fun setImages(images: List<Image>) {
    // Seeds the fold with images[0], so the list must hold at least one image; dimens 800 by 600
    // and 500 by 900 give 800 by 900.
    maxDimens =
      images.fold(images[0].dimens) { maxDims, image ->
        Image.Dimens(
          maxOf(maxDims.width, image.dimens.width),
          maxOf(maxDims.height, image.dimens.height)
        )
      }
    onSizeKnown { _, _ ->
      adapter.items = images.toMutableList()
    }
  }

  fun getMaxDimens(): Image.Dimens = maxDimens

  fun updateDimens(dimens: Image.Dimens) = animateViewpagerHeight(dimens)

  fun setOnItemListener(listener: ((Int) -> Unit)?) {
    adapter.setOnItemClick(listener)
  }

  private class ImagePagerAdapter(
    private val viewFactory: (Image) -> Any
  ) : PagerAdapter() {
    private var onItemClick: ((Int) -> Unit)? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      container.removeView(obj as View)
    }

    var items: MutableList<Image> = ArrayList()
      set(value) {
        // Only replace the items when their URLs differ
        if (field.hasSameUrls(value).not()) {
          field.clear()
          field.addAll(value)
          notifyDataSetChanged()
        }
      }

    private fun List<Image>.hasSameUrls(items: List<Image>) =
      this == items || size == items.size && items.indices.all { i -> items[i].url == this[i].url }

    override fun getCount(): Int {
      return items.size
    }

    fun setOnItemClick(value: ((Int) -> Unit)?) {
      onItemClick = value
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      return viewFactory(items[position]).also { view ->
        (view as ArtworkImageView).setOnClickListener {
          onItemClick?.invoke(position)
        }
        container.addView(view)
      }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
      // POSITION_NONE makes ViewPager destroy and recreate every page on each
      // notifyDataSetChanged.
      return POSITION_NONE
    }
  }

  private inner class IndicatorVisibilityObserver : DataSetObserver() {
    override fun onChanged() {
      when (adapter.items.size) {
        0, 1 -> binding.indicators.invisible()
        else -> binding.indicators.show()
      }
    }
  }
}
