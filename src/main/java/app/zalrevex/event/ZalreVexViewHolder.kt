/*
 * Binds a JEvent into a full-width list row with a gallery name, room title, description, image,
 * live badge and visited marker. Config toggles the four main views first. bindEvent then decides
 * the gallery line again from the event itself. setGalleryName styles the owner's name after a
 * localized prefix. The image height comes from maxWidth, 88% of the screen width.
 */
package app.zalrevex.event

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.binding.LayoutOvrEventsBinding
import app.ext.hide
import app.ext.setHeightByAspectRatio
import app.ext.setHtmlText
import app.ext.show
import app.labels2.LabelsViewModel
import app.widgets.TypefaceCache
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexConfig
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

class ZalreVexViewHolder(
    private val adapter: ZalreVexAdapter,
    private val config: ZalreVexConfig?,
    private val binding: LayoutOvrEventsBinding
) : AbstractImageViewHolder(binding.root), KoinComponent {
    /**
     * Resolved lazily on first access, with no locking.
     */
    private val service: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * On a 1080 px wide screen, 1080 * 0.88 = 950.4, rounded to 950. It is null without a context
     * or resources, which gives a height of 0.
     */
    private val maxWidth = binding.root.context?.resources?.displayMetrics?.widthPixels?.let { (it * 0.88).roundToInt() }

    /**
     * Does nothing, and leaves targetView's text as it was, when the root view has no context or
     * resources.
     */
    private fun setGalleryName(name: String, targetView: TextView) {
        binding.root.context?.resources?.let { resources ->
            val regularSpan = CalligraphyTypefaceSpan(TypefaceCache.getRegularTypeface(resources))
            val titleSpan = CalligraphyTypefaceSpan(TypefaceCache.getTitleTypeface(resources))
            val prefix = getLabel(app.labels.LabelScreen.APPS_ONLINE_SHOWROOMS, "ovrByTextLabel")

            // Builds "prefix name". With a 2-character prefix and a 9-character name, the regular
            // span covers 0..2 and both name spans cover 3..12.
            SpannableStringBuilder().apply {
                append(prefix).append(" ").append(name)
                setSpan(regularSpan, 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The name ranges come from indexOf, which finds the first place the name occurs
                // in the built text.
                setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.MCH_Black, null)), indexOf(name), indexOf(name) + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(titleSpan, indexOf(name), indexOf(name) + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The SPANNABLE buffer type keeps the spans attached to the displayed text.
                targetView.setText(this, TextView.BufferType.SPANNABLE)

            }


        }
    }

    /**
     * Any object that is not a JEvent makes the cast throw.
     */
    override fun bind(obj: Any) {
        bindEvent(obj as JEvent)

    }

    fun bindEvent(item: JEvent) {
        // With a null config, these four views keep the visibility left by the layout or by a
        // previous bind.
        config?.let {
            if (it.showGalleryName()) binding.galleryNameText.show() else binding.galleryNameText.hide()
            if (it.showRoomTitle()) binding.roomTitleText.show() else binding.roomTitleText.hide()
            if (it.showImage()) binding.image.show() else binding.image.hide()
            if (it.showDescription()) binding.descriptionText.show() else binding.descriptionText.hide()
        }
        binding.roomInsightsView.populateHybridSectors(item, false)
        // Shown here unless config hides it, then hidden again for hybrid shows or owners without a
        // name.
        if (config?.showGalleryName() != false) binding.galleryNameText.show()
        // For hybrid shows, the owner's name (empty if there is none) moves into the room title
        // and the separate gallery line is dropped.
        if (item.hybridShow) {
            binding.roomTitleText.text = item.ownerAccount?.name ?: ""
            binding.galleryNameText.hide()
        } else {
            binding.roomTitleText.text = item.title
            // A null owner, a null name and a whitespace-only name all hide the gallery line.
            if (item.ownerAccount == null || item.ownerAccount?.name.isNullOrBlank()) {

                binding.galleryNameText.hide()
            } else {
                setGalleryName(item.ownerAccount?.name ?: "", binding.galleryNameText)
            }
        }

        // A null short paragraph is shown as empty text.
        binding.descriptionText.setHtmlText(item.shortParagraphText ?: "")

        binding.nowLiveText.text = service.labelsRepository.getLabel("ovrBroadcastingNowLiveLabel")

        // An event without an owner passes the empty id to hasAccount.
        if (adapter.hasAccount(item.ownerAccount?.id ?: "")) {
            binding.nowLiveText.show()
        } else {
            binding.nowLiveText.hide()
        }
        loadImage(item.eventImage, binding.image, item.canSeeDetails, adapter.isSelected())
        binding.visitedText.text = service.labelsRepository.getLabel(app.labels.LabelScreen.APPS_ONLINE_SHOWROOMS, "ovrAlreadyVisitedLabel")

        if (item.alreadyVisited == true) {
            binding.visitedText.show()
        } else {
            binding.visitedText.hide()
        }

        binding.image.setHeightByAspectRatio(resolveImageHeight(binding.image.context))
        binding.curatorView.setData(item.curator)
    }

    override fun resolveImageHeight(context: Context) = maxWidth ?: 0

    /**
     * Only the height is derived from maxWidth; the width always fills the parent.
     */
    override fun resolveImageWidth(context: Context) = ViewGroup.LayoutParams.MATCH_PARENT


}
