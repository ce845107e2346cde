/*
 * Binds a JEvent to a showroom card row: the title, an optional owner line, a visited badge,
 * curator data and an image sized from the screen width. The adapter inflates
 * RecommendationRoomsBinding and hands it here, and the list then calls bind(Any) for each row.
 * Labels come from a LabelsViewModel fetched lazily from Koin on first use. Because rows are
 * recycled, each bind sets every view's visibility and click listener again instead of relying on
 * earlier state.
 */
package app.showroom

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.binding.RecommendationRoomsBinding
import org.koin.core.component.KoinComponent
import app.ext.hide as gone
import app.ext.setHeightByAspectRatio
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.zalrevex.event.AbstractImageViewHolder
import app.widgets.TypefaceCache
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import kotlin.math.roundToInt

class EventViewHolder(private val binding: RecommendationRoomsBinding, private val clickListener: ItemClickListener) : AbstractImageViewHolder(binding.root), KoinComponent {

    /**
     * Resolved from Koin only on the first bind, on the UI thread, so the lazy delegate skips
     * synchronization.
     */
    private val galleryService:LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LabelsViewModel>()
    }
    /**
     * 410dp turned into pixels and cut to an Int, e.g. 410 × 2.625 density gives 1076.25, so 1076
     * px.
     */
    private val fixedWidth:Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 410f, binding.root.context?.resources?.displayMetrics)).toInt()
    /**
     * 90% of the screen width, rounded, e.g. 1080 px gives 972; 0 if the context or its resources
     * are missing.
     */
    private val containerWidth = with(binding.root.context?.resources?.displayMetrics) {
        this?.let {
            (it.widthPixels * 0.9).roundToInt()
        }?: 0
    }

    override fun bind(item: Any) {
        bind(item as JEvent)
    }

    override fun resolveImageWidth(context: Context) = fixedWidth

    /**
     * The height is the container width, so the image height tracks the card width and not the
     * fixed 410dp width.
     */
    override fun resolveImageHeight(context: Context)= containerWidth

    fun bind(item: JEvent) {
        with(binding) {
            // Shown first so a row recycled from a hidden case starts visible; the branches below
            // hide it again where needed.
            galleryName.show()
            roomInsightsView.populateHybridSectors(item, false)
            // Hybrid shows use the owner name as the title and drop the separate owner line.
            if (item.hybridShow) {
                roomTitle.text = item.ownerAccount?.name ?: ""
                binding.galleryName.gone()
            } else {
                roomTitle.text = item.title
                // The owner line is built only when the owner has a non-blank name; otherwise the
                // view is hidden.
                if (item.ownerAccount != null && !item.ownerAccount?.name.isNullOrBlank()) {
                    setOwnerLabel(ownerLabel = item.ownerAccount?.name ?: "", binding.galleryName)
                } else {
                    binding.galleryName.gone()
                }
            }

            nowLive.text =  galleryService.getLabelsRepository().getLabel("ovrBroadcastingNowLiveLabel")
            nowLive.gone()

            loadImage(item.eventImage, image, item.canSeeDetails, isIGenderedSensitive = false)
            visitedTv.text = galleryService.getLabelsRepository().getScreenLabel(LabelScreen.APPS_ONLINE_SHOWROOMS, "ovrAlreadyVisitedLabel")
            if (item.alreadyVisited == true) {
                visitedTv.show()
            } else {
                visitedTv.gone()
            }

            // Applies the height from resolveImageHeight, the 90% screen width, to the image.
            image.setHeightByAspectRatio(resolveImageHeight(image.context))

            curatorView.setData(item.curator)
            // Only items with details get a click handler; clearing it otherwise stops a recycled
            // row from keeping an earlier item's handler.
            if (item.canSeeDetails) {
                binding.root.setOnClickListener {
                    clickListener.onClick(binding.root)
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        }
    }

    /**
     * Builds a "<by label> <owner>" string with the label in the regular typeface and the owner in
     * bold black. It returns without touching the view if no resources are reachable.
     */
    private fun setOwnerLabel(ownerLabel: String, view: TextView) {
        with(binding.root.context?.resources ?: return) {
            val futuraTypeface = TypefaceCache.instance.getRegularTypeface(this)
            val futuraBoldTypeface = TypefaceCache.instance.getHeadlineBoldTypeface(this)

            val futuraSpan = CalligraphyTypefaceSpan(futuraTypeface)
            val futuraBoldSpan = CalligraphyTypefaceSpan(futuraBoldTypeface)
            val byLabel = getLabel(LabelScreen.APPS_ONLINE_SHOWROOMS, "ovrByTextLabel")
            val sb = SpannableStringBuilder()
            sb.append(byLabel).append(" ").append(ownerLabel)
            // The span runs from 0 to the label's length, so it covers only the label and not the
            // space or the name.
            sb.setSpan(futuraSpan, 0, byLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val color = ForegroundColorSpan(ResourcesCompat.getColor(this, R.color.MCH_Black, null))
            // indexOf finds the first match of the owner text in the built string, and the span
            // ends ownerLabel.length characters later.
            sb.setSpan(color, sb.indexOf(ownerLabel), sb.indexOf(ownerLabel) + ownerLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(futuraBoldSpan, sb.indexOf(ownerLabel), sb.indexOf(ownerLabel) + ownerLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            view.setText(sb, TextView.BufferType.SPANNABLE)
        }
    }
}
