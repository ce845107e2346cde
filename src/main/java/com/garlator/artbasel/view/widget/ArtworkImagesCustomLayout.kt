package com.garlator.artbasel.view.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import animation.HeightAnimation
import app.binding.ArtworkImagesCustomBinding
import com.mch.artbasel.R
import app.ext.hide
import app.ext.invisible
import app.ext.onSizeKnown
import app.ext.show
import app.log.LogForest

/**
 * Layout that offers a [ViewPager] with images from [Image] objects and corresponding indicator.
 */
class ArtworkImagesCustomLayout(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  /**
   * Brightness result per page position. A missing key means the page has not been checked yet,
   * and setImageBitmapFor uses that to decide whether to scan.
   */
  private var brightnessByPosition: HashMap<Int, Boolean> = HashMap()
  private var binding = ArtworkImagesCustomBinding.inflate(LayoutInflater.from(this.context), this)
  private val adapter = ImagePagerAdapter(ArtworkImageFactory(this)).apply {
    registerDataSetObserver(IndicatorVisibilityObserver())
  }
  private var maxDimens: Image.Dimens = Image.Dimens(0, 0)


  /**
   * Updated in onPageSelected and by each page's image load just before its bitmap arrives, so
   * setImageBitmapFor files the result under the page the bitmap came from.
   */
  private var currentPosition = 0

  private var imageHeightThreshold = 0.0

  /**
   * Zero, the initial value, disables the shortcut in checkBrightness, so every checked bitmap
   * then gets the full pixel scan.
   */
  private var viewportHeight = 0

  init {
    binding.viewPager.adapter = adapter
    binding.darkIndicator.setViewPager(binding.viewPager)
    binding.lightIndicator.setViewPager(binding.viewPager)
    binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {

      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      // Re-evaluates the pager height and restores the cached indicator colour. A page with no
      // cached entry leaves the current indicator as it is.
      override fun onPageSelected(position: Int) {
        currentPosition = position
        animateViewpagerHeight(maxDimens)

        val brightness = brightnessByPosition.get(position)
        if (brightness != null) {
          setIndicatorColor(brightness)
        }
      }
    })
  }

/**
 * Function that checks the brightness of a [Bitmap] based on its height and the threshold
 * and then puts the result in [brightnessByPosition] based on its position given as [pos]
 */
  private fun checkBrightness(bitmap: Bitmap, pos: Int) {
    // For example, a pager measured at 800 px gives a threshold of 600.0.
    imageHeightThreshold = 0.75 * binding.viewPager.measuredHeight

    // How far down the image is shown in the ViewPager is not known at this point,
    // so 75% of the ViewPager's height is used as an approximation
    if (viewportHeight > 0 && viewportHeight < imageHeightThreshold) {
      brightnessByPosition[pos] = false
    } else {
      val width = bitmap.width
      val height = bitmap.height
      // Holds one Int per pixel, so a 1000x1000 bitmap needs about 4 MB here.
      val pixels = IntArray(width * height)
      val pixelsArrayLength = pixels.size
      // For example, a 100x100 bitmap gives 10000 pixels and a threshold of 4500. More than 4500
      // pixels with luminance below 150 mark the image as dark.
      val threshold = (pixelsArrayLength * 0.45).toInt() // The image is not considered "Bright"
      // if more than 0.45 times of its pixels have a luminance < 150
      var isBright = true
      var countBrightPixels = 0

      bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
      for (pixel in pixels.indices) {
        // Rec. 601 luma weights on 0..255 channels. Alpha is ignored.
        val luminance =
          (0.299 * Color.red(pixels[pixel]) + 0.587 * Color.green(pixels[pixel]) + 0.114 * Color.blue(pixels[pixel]))
        if (luminance < 150) {
          ++countBrightPixels
        }
        // countBrightPixels counts pixels below 150. Once the count passes the threshold, isBright
        // stays false for the rest of the loop.
        if (countBrightPixels > threshold) {
          isBright = false
        }
      }
      brightnessByPosition[pos] = isBright
    }
    // Color correction for the first screen
    if (pos == 0) {
      LogForest.log(0, "Image Position", " : $pos")
      val brightness = brightnessByPosition[pos] ?: false
      setIndicatorColor(brightness)
    }
  }

  /**
   * Function that animates the height of [ViewPager] based on the [Image.Dimens] given
   */

  private fun animateViewpagerHeight(dimens: Image.Dimens) {
    // Animates only when this layout is smaller than the largest image in either dimension.
    // HeightAnimation gets the largest image height and the current layout-params height.
    if (measuredWidth < dimens.width || measuredHeight < dimens.height) {
      val pagerHeight: Int = binding.viewPager.getLayoutParams().height
      val heightAnimation = HeightAnimation(binding.viewPager, dimens.height, pagerHeight)
      heightAnimation.setDuration(
        context.resources.getInteger(R.integer.medium_anim_duration).toLong()
      )
      binding.viewPager.startAnimation(heightAnimation)
    }
  }

  /**
   * Function that calls [checkBrightness] only if the [currentPosition] has not been checked before
   */
  fun setImageBitmapFor(bitmap: Bitmap) {
    // Only the first bitmap seen for a position is analysed. Later bitmaps for the same position
    // are ignored.
    if (!(brightnessByPosition.containsKey(currentPosition))) {
      checkBrightness(bitmap, currentPosition)
    } else {
      LogForest.log(0, "Image Position", "Brightness " +
        "for bitmap already checked")
    }
  }

  /**
   * Function that correctly displays the light or dark Indicator
   */

  private fun setIndicatorColor(isBright: Boolean) {
    if (isBright) {
      binding.lightIndicator.show()
      // The indicator being shown is synced to the pager's current item before the other one is
      // hidden.
      binding.lightIndicator.onPageSelected(binding.viewPager.currentItem)
      binding.darkIndicator.hide()
    } else {
      binding.darkIndicator.show()
      binding.darkIndicator.onPageSelected(binding.viewPager.currentItem)
      binding.lightIndicator.hide()
    }
  }

  override fun onDetachedFromWindow() {
    // Existing page views keep their click listeners, but after detach those listeners invoke
    // nothing.
    adapter.setOnItemClick(null)
    super.onDetachedFromWindow()
  }

  fun setImages(images: List<Image>) {
    // images[0] throws on an empty list. This is a per-axis maximum, so (800,600) and (600,900)
    // give (800,900).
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

  fun setOnItemListener(listener: ((Int) -> Unit)?) {
    adapter.setOnItemClick(listener)
  }

  fun getMaxDimens(): Image.Dimens = maxDimens

  fun updateDimens(dimens: Image.Dimens) = animateViewpagerHeight(dimens)

  fun setCurrentPosition(pos: Int) {
    currentPosition = pos
  }

  fun setViewportHeight(height: Int) {
    viewportHeight = height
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
          // field is cleared before copying. This never empties value itself, because the same
          // instance passes the this == items check and is not copied.
          field.clear()
          field.addAll(value)
          notifyDataSetChanged()
        }
      }

    /**
     * True for equal lists, or for lists of equal size whose URLs match in order.
     */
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

        view.currentPos = position
      }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
      // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged.
      return POSITION_NONE
    }
  }

  private inner class IndicatorVisibilityObserver : DataSetObserver() {
    override fun onChanged() {
      when (adapter.items.size) {
        // invisible rather than hide keeps the indicator's layout space when there are 0 or 1
        // images.
        0, 1 -> binding.indicatorParent.invisible()
        else -> binding.indicatorParent.show()
      }
    }
  }
}
