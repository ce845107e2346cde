/*
 * Binds a JEvent into a compact grid cell. Config switches the title and image on or off. The live
 * badge appears only when the adapter recognises the owner's account id, and the visited icon
 * follows alreadyVisited. Image sizing comes from maxWidth, a share of the screen width computed
 * once per holder.
 */
package app.zalrevex.event

import android.content.Context
import android.view.ViewGroup
import app.binding.LayoutOvrEventsGridBinding
import app.ext.hide
import app.ext.setHeightByAspectRatio
import app.ext.show
import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexConfig
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

class ZalreVexLiveViewHolder(
    private val adapter: ZalreVexAdapter,
    private val config: ZalreVexConfig?,
    private val binding: LayoutOvrEventsGridBinding
) : AbstractImageViewHolder(binding.root), KoinComponent {
    /**
     * Resolved lazily on first access, with no locking.
     */
    private val service: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * 45% of the screen width, rounded; a 1080 px screen gives 486. It is null when there is no
     * context or resources, which makes the image height 0.
     */
    private val maxWidth = binding.root.context?.resources?.displayMetrics?.widthPixels?.let { (it * 0.45).roundToInt() }


    /**
     * Any object that is not a JEvent makes the cast throw.
     */
    override fun bind(obj: Any) {
        bindEvent(obj as JEvent)
    }

    fun bindEvent(item: JEvent) {
        // With a null config, the title and image keep whatever visibility the layout or a
        // previous bind left them.
        config?.let {
            if (it.showGalleryName()) binding.title.show() else binding.title.hide()
            if (it.showImage())
                binding.image.show()
            else binding.image.hide()
        }

        binding.nowLive.text = service.labelsRepository.getLabel("ovrBroadcastingLiveLabel")

        // An event without an owner passes the empty id to hasAccount.
        if (adapter.hasAccount(item.ownerAccount?.id ?: "")) {
            binding.nowLive.show()
        } else {
            binding.nowLive.hide()
        }

        binding.title.text = item.ownerAccount?.name
        binding.roomInsightsView.populateHybridSectors(item, false)
        loadImage(item.eventImage, binding.image, item.canSeeDetails, adapter.isSelected())
        binding.visitedIv.contentDescription = service.labelsRepository.getLabel(app.labels.LabelScreen.APPS_ONLINE_SHOWROOMS, "ovrAlreadyVisitedLabel")
        if (item.alreadyVisited == true) {
            binding.visitedIv.show()
        } else {
            binding.visitedIv.hide()
        }
        binding.image.setHeightByAspectRatio(resolveImageHeight(binding.image.context))
        binding.curatorView.setData(item.curator)
        binding.curatorView.setData(item.curator)
        binding.curatorView.getCuratorTitleView()?.setBackgroundResource(R.drawable.shape_curator_round)
        binding.curatorView.getCuratorNameView()?.hide()
    }

    override fun resolveImageHeight(context: Context) = maxWidth ?: 0

    /**
     * A maxWidth of 486 gives 486 / 1.6 = 303.75, truncated to 303. Without maxWidth the image
     * fills its parent.
     */
    override fun resolveImageWidth(context: Context) = maxWidth?.let { (it / 1.6f).toInt() } ?: ViewGroup.LayoutParams.MATCH_PARENT

}
