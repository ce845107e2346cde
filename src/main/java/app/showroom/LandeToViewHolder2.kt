/*
 * Binds a SpecialSectorListData row to a sector room card with an optional section title, room
 * title, owner line, insights, image, visited marker, curator and tap handler. For a hybrid show,
 * the owner's name becomes the room title and the owner line is hidden. Otherwise the event title
 * is used, and bindOwnerLabel builds the owner line as a showrooms label followed by the owner
 * name in bold black. The image height is 88% of the screen width, reported through
 * resolveImageHeight and applied with setHeightByAspectRatio. The card is clickable only when the
 * event's canSeeDetails is true.
 */
package app.showroom

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.binding.SpecialSectorRoomsBinding2
import app.ext.hide
import app.ext.setHeightByAspectRatio
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.zalrevex.event.AbstractImageViewHolder
import app.widgets.TypefaceCache
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule
import com.garlator.artbasel.model.java.SpecialSectorListData
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class LandeToViewHolder2(
    private val config: LandeToConfigModule?,
    private var binding: SpecialSectorRoomsBinding2,
    private val clickListener: ArtworkClickListener
) : AbstractImageViewHolder(binding.root), KoinComponent {

    private val viewModel: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Null when display metrics are unavailable. Example: a 1440px-wide screen gives 1267.2, which
     * rounds to 1267.
     */
    private val itemWidth = binding.root.context?.resources?.displayMetrics?.let {
        (it.widthPixels * 0.88).roundToInt()
    }

    override fun resolveImageWidth(context: Context): Int {
        return -1
    }

    override fun resolveImageHeight(context: Context): Int {
        return itemWidth ?: 0
    }

    /**
     * Sets a regular typeface over the label, then black color and a bold headline typeface over
     * the owner name. With a 2-character label and owner "Nord", the text is the label, a space
     * and "Nord", so the name spans cover indices 3 to 7.
     */
    private fun bindOwnerLabel(ownerName: String, textView: TextView) {
        // With no resources available, nothing is styled and textView keeps its current text.
        binding.root.context?.resources?.let { resources ->
            val typefaceSpan = CalligraphyTypefaceSpan(TypefaceCache.getRegularTypeface(resources))
            val boldTypefaceSpan = CalligraphyTypefaceSpan(TypefaceCache.getHeadlineBoldTypeface(resources))
            val label = getLabel(LabelScreen.APPS_ONLINE_SHOWROOMS, "ovrByTextLabel")
            val spannableString = SpannableStringBuilder()
            spannableString.append(label).append(" ").append(ownerName)
            // This span covers only the label. The space after it has no span.
            spannableString.setSpan(typefaceSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // ownerName must not be empty, because SpannableStringBuilder rejects a zero-length
            // SPAN_EXCLUSIVE_EXCLUSIVE span. bind only calls this with a non-blank owner name.
            spannableString.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.MCH_Black,
                        null
                    )
                ),
                spannableString.indexOf(ownerName),
                spannableString.indexOf(ownerName) + ownerName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                boldTypefaceSpan,
                spannableString.indexOf(ownerName),
                spannableString.indexOf(ownerName) + ownerName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The SPANNABLE buffer type keeps the spans attached to the text.
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Any item that is not a SpecialSectorListData makes this cast throw ClassCastException.
     */
    override fun bind(item: Any?) {
        bind(item as SpecialSectorListData)
    }

    fun bind(itemLandeTo: SpecialSectorListData) {
        // The event may be null. Every read below uses safe calls, so a null event shows no room
        // title, hides the owner line and leaves the card unclickable.
        val item = itemLandeTo.jEvent
        if (itemLandeTo.showTitle) {
            binding.galleriesOvrRoomsTitle.show()
        } else {
            binding.galleriesOvrRoomsTitle.hide()
        }
        // The section title text changes only when a config is present.
        config?.let {
            binding.galleriesOvrRoomsTitle.text = it.title
        }
        // Shown here and hidden again in each branch that has no owner line.
        binding.galleryName.show()

        binding.roomInsightsView.setData(item)
        if (item?.hybridShow == true) {
            binding.roomTitle.text = item.ownerAccount?.name ?: ""
            binding.galleryName.hide()
        } else {
            binding.roomTitle.text = item?.title
            if (item?.ownerAccount != null && !item.ownerAccount?.name.isNullOrBlank()) {
                bindOwnerLabel(item.ownerAccount?.name ?: "", binding.galleryName)
            } else {
                binding.galleryName.hide()
            }
        }
        binding.nowLive.text = viewModel.getLabelsRepository().getLabelByKey(
            "ovrBroadcastingNowLiveLabel"
        )

        binding.nowLive.hide()
        // Without an event, canSeeDetails defaults to false.
        loadImage(item?.eventImage, binding.image, item?.canSeeDetails ?: false, false)
        binding.visitedTv.text = viewModel.getLabelsRepository().getLabel(
            LabelScreen.APPS_ONLINE_SHOWROOMS,
            "ovrAlreadyVisitedLabel"
        )


        if (item?.alreadyVisited == true) {
            binding.visitedTv.show()
        } else {
            binding.visitedTv.hide()
        }
        // Uses the 88% width value from resolveImageHeight, or 0 when metrics were unavailable.
        binding.image.setHeightByAspectRatio(resolveImageHeight(binding.image.context))

        binding.curatorView.setData(item?.curator)
        // Clearing the listener stops a recycled card from opening a previous row's event.
        if (item?.canSeeDetails == true) {
            binding.root.setOnClickListener { clickListener.onEventSelected(item, true) }
        } else {
            binding.root.setOnClickListener(null)
        }
    }
}
