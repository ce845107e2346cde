/*
 * Binds one viewing-room row: description, owner line, sector insights, image and an organise
 * control whose visibility follows the adapter's loading flag. bindEvent has to run for each item
 * because it also installs the click handlers, replacing the root listener the adapter set when it
 * created the holder. Clicks go through onRootClick and onGalleryClick. In loading mode these
 * toggle the organise control; otherwise they forward to the click listener only when it is an
 * ItemClickListener. The item's status decides the image: forbidden items still load, and deleted
 * or hidden ones show the unavailable layout instead.
 */
package rooms.collection.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import adapters.LoadingAdapter
import app.binding.LayoutOvrEventsBinding
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show
import app.labels.LabelScreen
import app.zalrevex.event.AbstractImageViewHolder
import app.widgets.TypefaceCache
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import org.koin.core.component.KoinComponent

class RoomItemViewHolder (
    private val binding: LayoutOvrEventsBinding,
    private val adapter: LoadingAdapter,
    private val clickListener: View.OnClickListener?)
    : AbstractImageViewHolder(binding.root), KoinComponent {

    /**
     * Captured once at construction; it is null when there is no context or resources, and
     * resolveImageHeight then falls back to 0.
     */
    private val screenWidth: Int? = itemView.context?.resources?.displayMetrics?.widthPixels

    override fun bind(o: Any) {
        bindEvent(o as JEvent)
    }

    override fun resolveImageWidth(context: Context): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * The height equals the screen width, so on a 1080-pixel-wide screen the image is 1080 pixels
     * tall while its width matches the parent.
     */
    override fun resolveImageHeight(context: Context): Int {
        return screenWidth ?: 0
    }


    private fun isForbidden(item: JEvent): Boolean {
        return item.status != null && item.status?.isForbidden == true
    }

    private fun isUnavailable(item: JEvent): Boolean {
        return item.status != null && (item.status?.isDeleted == true || item.status?.isHidden == true)
    }

    private fun bindClickListeners(item: JEvent) {
        binding.root.setOnClickListener { view -> onRootClick(item, view) }
        binding.infoIcon.setOnClickListener { view -> onGalleryClick(view) }
    }

    /**
     * Passing itemView rather than the clicked view lets the listener look up the row's adapter
     * position; outside loading mode, forbidden or unavailable items are ignored.
     */
    private fun onRootClick(item: JEvent, view: View) {
        if (adapter.isLoading) {
            binding.organiseLayout.clickIcon()
        } else {
            if (!isForbidden(item) && !isUnavailable(item)) {
                if (clickListener is ItemClickListener) {
                    clickListener.onClick(itemView)
                }
            }
        }
    }


    private fun onGalleryClick(view: View) {
        if (adapter.isLoading) {
            binding.organiseLayout.clickIcon()
        } else if (clickListener is ItemClickListener) {
            clickListener.onTypeSelected(ArtBaselType.ROOM)
        }
    }


    /**
     * Builds "label name" with the label in the regular typeface and the name in black title
     * typeface; with a 2-character label and a 4-character name, the name spans indices 3 to 7.
     * Does nothing if the view has no context or resources.
     */
    private fun setOwnerLabel(name: String, textView: TextView) {
        itemView.context?.let { context ->

            context.resources?.let {resources ->

                val regularTypeFace = CalligraphyTypefaceSpan(TypefaceCache.instance.getRegularTypeface(resources))
                val boldTypeFace = CalligraphyTypefaceSpan(TypefaceCache.instance.getTitleTypeface(resources))

                val label = getLabel(LabelScreen.APP_COLLECTIONS,"appCollectionByLabel")

                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(label).append(" ").append(name)

                spannableStringBuilder.setSpan(regularTypeFace, 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(ForegroundColorSpan(
                    ResourcesCompat.getColor(resources, R.color.MCH_Black, null)),
                    spannableStringBuilder.indexOf(name), spannableStringBuilder.indexOf(name) + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(boldTypeFace, spannableStringBuilder.indexOf(name), spannableStringBuilder.indexOf(name) + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

            }

        }
    }



    fun bindEvent(item: JEvent) {
        binding.nowLiveText.hide()
        binding.visitedText.hide()
        binding.descriptionText.setHtmlText(item.shortParagraphText ?: "")
        bindClickListeners(item)
        binding.organiseLayout.bindEntity(item.id.toString(), ArtBaselType.ROOM) { }
        if (adapter.isLoading) {
            binding.organiseLayout.show()
        } else {
            binding.organiseLayout.hide()
        }
        binding.roomTitleText.setText(item.title)
        binding.roomInsightsView.populateHybridSectors(item, false)
        // Shown first so that the hybrid and missing-owner branches below can hide it again, since
        // a recycled row may still carry an earlier hidden state.
        binding.galleryNameText.show()
        // Hybrid shows replace the room title set above with the owner name, or with an empty
        // string if there is no owner.
        if (item.hybridShow) {
            binding.roomTitleText.text = item.ownerAccount?.name ?: ""
            binding.galleryNameText.hide()
        } else if (item.ownerAccount != null && !item.ownerAccount?.name.isNullOrBlank()) {
            setOwnerLabel(
                    item.ownerAccount?.name ?: "", binding.galleryNameText)
        } else {
            binding.galleryNameText.hide()
        }

        binding.unavailableText.text = getLabel( LabelScreen.APP_COLLECTIONS, "appCollectionItemUavailableLabel")

        // Forbidden is checked before unavailable, so a forbidden item that is also deleted or
        // hidden still shows its image.
        if ( isForbidden(item)) {
            // A forbidden image loads with both flags false; the image is shown and
            // unavailableLv hidden.
            loadImage(item.eventImage, binding.image, false, false)
            binding.image.show()
            binding.unavailableLayout.hide()
        } else  if ( isUnavailable(item)) {
            binding.image.hide()
            binding.unavailableLayout.show()
        } else {
            loadImage(item.eventImage, binding.image, true, true)
            binding.image.show()
            binding.unavailableLayout.hide()
        }
    }

}
