/*
 * Shows a horizontal pager of JArtworkDetailed items. Artwork pages load a still image or a video
 * thumbnail, while header items render a share overlay with localized text and share, website and
 * add-to-collection actions. In looping mode, getCount reports Int.MAX_VALUE and every position is
 * folded onto the list with a modulo, so instantiateItem, findItemView and the view tags all use
 * that folded index. setItems replaces the list in place and can force the pager to rebuild every
 * page.
 */
package app.artwork

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics.AnalyticsTracker2
import androidx.core.app.ShareCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ext.getColorCompat
import app.ext.hide
import app.ext.loadImageSimple
import app.ext.show
import app.binding.OvrArtworkHeaderBinding
import app.binding.ShareInfoItemBindingBase
import app.imageloader.ImageLoader
import app.labels2.LabelsViewModel
import app.widgets.AndroidUtils
import app.widgets.ShareParams
import app.security2.weakReference
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.view.widget.Image
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

class ArtworkPagerAdapter(context: Context,
                          private val viewPager: ViewPager, itemList: ArrayList<JArtworkDetailed>,
                          private var looping: Boolean, private val artworkId: Long,
                          private val onClickListener: ItemClickListener
)
  : PagerAdapter(), KoinComponent {

  private val imageLoader : ImageLoader = ImageLoader(context)
  /**
   * Held weakly, so shareText does nothing once this reference is cleared, even though
   * activityContext keeps a strong reference to the same context.
   */
  private val host: Context? by weakReference(context)
  /**
   * Resolved from Koin on first use without synchronisation, so it is meant to be read on the
   * thread that binds pages.
   */
  private val localizedStrings: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getKoin().get(LabelsViewModel::class, null, null)
  }

  /**
   * This is the constructor's list itself, not a copy, so setItems and the looping header also
   * change the caller's ArrayList.
   */
  private var items: ArrayList<JArtworkDetailed>? = itemList

  private val fixedHeight = context.resources.getDimension(R.dimen.dp_380).toInt()
  /**
   * Caps the loaded image width at 80% of the screen, for example 864 px on a 1080 px display.
   */
  private val targetWidth = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
  private val placeholder: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.shape_video_placeholder, null)
  private val backgroundDrawable = ColorDrawable(context.getColorCompat(R.color.artbasel_veryDark_transparent))

  private val activityContext = context

  init {
    // A looping pager gets an extra header item at the end
    if (looping) {
      items?.add(JArtworkDetailed(true))
    }
  }

  /**
   * The placeholder and play badge are shown first so the page is not blank while loading. The
   * image's url field holds a video id that is inserted into a YouTube thumbnail address or, for
   * any other video type, another host's thumbnail address.
   */
  private fun bindVideoThumbnail(image: Image, view: ImageView, playIcon: ImageView) {
    view.setImageDrawable(placeholder)
    playIcon.show()

    if (image.videoType == Image.VideoType.YOUTUBE) {
      val url = String.format("https://img.youtube.com/vi/%s/hqdefault.jpg", image.url)

      view.loadImageSimple(url, placeholder, backgroundDrawable)
    } else {
      val url = String.format("https://res.cloudinary.com/demo/image/vimeo/%s.jpg", image.url)

      view.loadImageSimple(url, placeholder, backgroundDrawable)
    }
  }

  private fun shareText(text: String?) {
    host?.apply {
      AnalyticsTracker2.trackOvrShareRoom(artworkId)

      // Requires the constructor context to be an Activity; the chooser shares the text as plain
      // text.
      ShareCompat.IntentBuilder.from(activityContext as Activity)
          .setText(text)
          .setType("text/plain")
          .startChooser()
    }
  }

  private fun bindOverlayText(binding: ShareInfoItemBindingBase) {
    binding.descriptionTv.text = localizedStrings.getLabelsRepository().getLabel("ovrPreviewListDescText")
    binding.shareTv.text = localizedStrings.getLabelsRepository().getLabel("ovrPreviewListShareText")
    binding.addToCollectionTv.text = localizedStrings.getLabelsRepository().getLabel("ovrFinaleAddToCollectionText")

    val visitWebsite = SpannableString(localizedStrings.getLabelsRepository().getLabel("ovrPreviewListVisitWSText"))
    visitWebsite.setSpan(UnderlineSpan(), 0, visitWebsite.length, 0)
    binding.websiteInfoTv.text = visitWebsite

    val shareSource = ShareParams.shareSource

    // The website link is shown only when the share source is non-blank and not the literal
    // "website"; the click handler below opens that same string as a URI.
    if (shareSource.isBlank() || shareSource == "website") {
      binding.websiteInfoTv.hide()
    } else {
      binding.websiteInfoTv.show()
    }

    binding.websiteInfoTv.setOnClickListener {
      val url = Uri.parse(shareSource)
      openUri(url)
    }

    binding.shareButton.setOnClickListener { shareText(ShareParams.shareKey) }
    binding.addToCollectionButton.setOnClickListener { onClickListener.onPageChanged(0) }
  }

  private fun openUri(uri: Uri) {
    AnalyticsTracker2.trackEnterOvrAccountWebsite(artworkId)
    AndroidUtils.openWebsite(activityContext, uri)
  }

  override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
    container.removeView(view as View)
  }

  override fun getCount(): Int {
    if (looping) {
      return Int.MAX_VALUE
    }

    return items?.size ?: 0
  }

  override fun getItemPosition(any: Any): Int {
    // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead
    // of keeping existing views.
    return POSITION_NONE
  }

  override fun getPageTitle(position: Int): CharSequence {
    return ""
  }

  fun setItems(list: List<JArtworkDetailed>, count: Int, notifyChanged: Boolean) {
    items?.clear()
    items?.addAll(list)

    // Looping is switched on and a header appended when the new list holds exactly count items;
    // count 4 with a 4-item list gives 5 items, header last. Nothing here turns looping back off.
    if (items?.size == count) {
      looping = true
      items?.add(JArtworkDetailed(true))
    }

    if (notifyChanged) {
      notifyDataSetChanged()
    }
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val ctx: Context = container.context
    val vh: View
    // With 5 items in looping mode, pager position 12 maps to item 2.
    val fixedPosition = if (looping) position % getItemCount() else position

    val item = items?.get(fixedPosition)
    val inflater = LayoutInflater.from(ctx)

    if (item?.isHeader == true) {
      val binding = ShareInfoItemBindingBase.inflate(inflater, container, false)
      // The folded index as a string is the tag that findItemView searches for.
      binding.root.tag = fixedPosition.toString()

      vh = binding.root
      vh.setOnClickListener { onClickListener.onPositionSelected(fixedPosition) }

      if (vh.parent == null) {
        container.addView(vh)
      }

      bindOverlayText(binding)
      return vh
    } else {
      val binding = OvrArtworkHeaderBinding.inflate(inflater, container, false)
      binding.root.tag = fixedPosition.toString()

      // Only the current page is fully opaque
      if (viewPager.currentItem == position) {
        // Compares the raw pager position, so in looping mode only the page at the pager's current
        // index is opaque.
        binding.root.alpha = 1f
      } else  {
        binding.root.alpha = 0.5f
      }

      binding.liveTextView.hide()

      vh = binding.root
      vh.setOnClickListener { onClickListener.onPositionSelected(fixedPosition) }

      if (vh.parent == null) {
        container.addView(vh)
      }

      // bindArtwork replaces the click listener set above with one for the same folded index.
      bindArtwork(item, binding, fixedPosition)

      return vh
    }
  }

  fun bindArtwork(artwork : JArtworkDetailed?, binding: OvrArtworkHeaderBinding, position: Int) {
    val view = binding.bannerImageView
    val playIcon = binding.badgeImageView

    bindMedia(artwork, view, playIcon)

    binding.root.setOnClickListener { onClickListener.onPositionSelected(position) }
  }

  fun findItemView(pos: Int): View {
    val position = if (looping) pos % getItemCount() else pos
    return viewPager.findViewWithTag<View>(position.toString())
  }

  fun isLooping(): Boolean {
    return looping
  }

  fun getItems(): ArrayList<JArtworkDetailed>? {
    return items
  }

  fun getItemCount(): Int {
    return items?.size ?: 0
  }

  fun bindMedia(artwork: JArtworkDetailed?, imageView: ImageView, playIcon: ImageView) {
    artwork ?: return
    // Nothing is bound for a null artwork or one with no images; otherwise the image at
    // indexOfImage is used.
    val images = artwork.images as ArrayList<Image>
    if (images.isEmpty()) return

    val image = images[artwork.indexOfImage]
    val tint = image.color

    if (image.isVideo) {
      bindVideoThumbnail(image, imageView, playIcon)
    } else {
      playIcon.hide()

      // Despite its name this is a width cap: the smaller of targetWidth and the image's own
      // width. On a 1080 px screen, a 600 px image loads at 600 and a 2000 px one at 864.
      var maxHeight = targetWidth

      if (maxHeight >= image.dimens.width) {
        maxHeight = image.dimens.width
      }

      // Plain http URLs are upgraded to https, and a null url becomes an empty string passed to
      // the loader.
      val imageUrl = image.url?.replace("http://", "https://") ?: ""

      imageLoader.loadUrl(imageUrl)
          .resizeWidth(maxHeight)
          .fit()
          .placeholderColor(tint)
          .into(imageView)
    }
  }
}
