/*
 * Shows the VIP sub-event cards kept in VipCardCache, with a header whose title, indicator and
 * benefits button depend on the cached invitation. onResume and refreshWithDelay both make a new
 * adapter, fill the card list from the cache and then set the header, in that order. hideAllViews
 * puts the screen back into a loading state between refreshes. Tapping a card opens
 * VIPCameraActivity with a one-card list paired with the cached device list. A parent
 * VipCardFragment is told whether any cards exist.
 */
package app.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.BaseFragment
import vipcard.ui.VipCardCache
import com.garlator.artbasel.feature.vipcard.VipCardBenifitInfoActivity
import com.garlator.artbasel.feature.vipcard.VipCardFragment
import com.garlator.artbasel.feature.vipcard.camera.VIPCameraActivity
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsList
import com.garlator.artbasel.feature.vipcard.model.VipCard
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.mch.artbasel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.binding.VipSubEventsBinding
import app.ext.contextOf
import app.ext.hide
import app.ext.invisible
import app.ext.isGone
import app.ext.isVisible
import app.ext.show
import app.imageloader.ImageLoader
import app.labels.LabelScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import app.widgets.runDelayed
import app.labels2.LabelsViewModel

class VipSubEventsFragment : BaseFragment() {

    private lateinit var binding: VipSubEventsBinding
    /**
     * A new adapter is made on each setupRecyclerView call, and the click listener reads from
     * whichever adapter is current at tap time.
     */
    private var adapter: ClickAwareAdapter? = null

    /**
     * Set once the binding exists, so hideAllViews and refreshWithDelay can skip work when called
     * before onCreateView.
     */
    private var viewInflated = false
    private val labelsViewModel: LabelsViewModel by viewModel()

    override fun getLayoutId(): Int {
            return R.layout.fragment_vip_sub_events
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VipSubEventsBinding.inflate(inflater, container, false)
        viewInflated = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The adapter must be created first: on the first resume it is still null, and
        // updateSubEventCards would skip setItems through the safe call.
        setupRecyclerView()
        updateSubEventCards()
        updateEventHeader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gettingThingsLbl.text = labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "vipLoadingLabel")
        binding.noSubEventTv.text = labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "noAvailableVIPSubEventCardsLabel")
    }

    companion object {

        fun newInstance(): VipSubEventsFragment {
            val args = Bundle()
            val fragment = VipSubEventsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun setIndicatorVisible(makeVisible: Boolean) {
        if (makeVisible) binding.indicatorTopView.show() else binding.indicatorTopView.hide()
    }

    private fun openVipCamera(vipCard: VipCard) {
        val vipCameraIntent = Intent(contextOf(), VIPCameraActivity::class.java)
        vipCameraIntent.putExtra("ARG_DISPLAY_HOME_AS_UP", true)
        vipCameraIntent.putExtra("ARG_IS_SUB_EVENT", true)
        // The list is null when the cache holds no device list, and then no activity is started.
        val vipCardList = vipCard.let {
            VipCardCache.getDeviceList()?.devices?.let { devices ->
                VipCardList(arrayListOf(it), devices)
            }
        }
        vipCardList?.let {
            vipCameraIntent.putExtra("ARG_VIP_CARD_LIST", Parcels.wrap(it))
            startActivity(vipCameraIntent)
        }
    }

    private val subEventCardClickLisener = View.OnClickListener { v ->
        v?.let {
            // Maps the tapped child view back to its index in the adapter, which is then used to
            // fetch the card.
            val position = binding.subEventsRecycler.getChildAdapterPosition(it)
            val details = adapter?.getItem<VipCard>(position)
            // getItem<VipCard> assumes the adapter only holds VipCard items.
            details?.let { openVipCamera(it) }
        }
    }

    private fun setupRecyclerView(){
        adapter = ClickAwareAdapter(subEventCardClickLisener)
        binding.subEventsRecycler.layoutManager = LinearLayoutManager(context)
        binding.subEventsRecycler.adapter = adapter
    }

    fun updateSubEventCards() {
        val mEventCards = VipCardCache.getVipCard()
        binding.subEventProgressView.hide()
        binding.rippleLoader.stop()

        // A null cache entry and an empty card list both lead to the empty-state branch.
        if (mEventCards != null && mEventCards.cards.size != 0) {
            (parentFragment as? VipCardFragment)?.setSubEventCardsAvailable(true)
            binding.subEventParentLyt.show()
            binding.noSubEventLyt.hide()
            val cards =  mEventCards.cards
            // Copies the cards into a new mutable list of nullable VipCard before passing it to
            // the adapter.
            val updatedCards = mutableListOf<VipCard?>()
            updatedCards.addAll(cards)

            adapter?.setItems(updatedCards)

            binding.nameTv.text = cards.firstOrNull()?.holderName
            // sponsor logo

            if (cards.firstOrNull()?.sponsorLogo == "MAIN_PARTNER") {
                binding.drawerUbs.show()

                // Without a context, for example after detaching, the image load is skipped but
                // the view stays shown.
                if (context != null) {
                    ImageLoader(context)
                        .load(updatedCards.firstOrNull()?.sponsorLogoImageURL)
                        .autoQuality()
                        .into(binding.drawerUbs)
                }
            } else {
                binding.drawerUbs.invisible()
            }

            binding.subEventFullCard.setOnClickListener {
                // Reads the cache again when clicked, so the tap uses the current first card
                // rather than the cards shown at bind time.
                val vipCard = VipCardCache.getVipCard()
                vipCard?.cards?.firstOrNull()?.let { openVipCamera(it) }
            }
        } else {
            binding.subEventParentLyt.hide()
            binding.noSubEventLyt.show()
            (parentFragment as? VipCardFragment)?.setSubEventCardsAvailable(false)
        }
    }

    /**
     * Chooses the first matching case in this order: global event, non-empty subEventId, then
     * showId above zero, otherwise a plain title. For example, an invitation with isGlobalEvent
     * true and a subEventId still takes the global branch.
     */
    private fun updateEventHeader() {
        val cache = VipCardCache
        val selectedInvitation = cache.getInvitationItem()
        val vipAccess = cache.getAccess()
        var title = ""
        var benefitData: VipBenefitsList? = null
        val currentBenefits: List<VipBenefitsList> = cache.getBenefits() ?: ArrayList()

        binding.subEventTitle.show()
        // For press packages the benefits button has no leading icon; every other case, including
        // a null invitation, gets the dark VIP card icon.
        if(selectedInvitation != null && selectedInvitation.isPressPackedge){
            binding.myBenefitsBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.myBenefitsBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vip_card_dark, 0, 0, 0)
        }

        if ((selectedInvitation != null) && selectedInvitation.isGlobalEvent) {
            if (binding.indicatorTopView.isGone()) {
                setIndicatorVisible(true)
            }

            binding.benefitEventShowName.hide()
            binding.layoutVipBenefits.hide()
            // With showFullName "Fair" and globalEventText() "VIP", the title becomes "Fair VIP";
            // if vipAccess is null it is "Fair " with a trailing space.
            title = selectedInvitation?.showFullName + " " + (vipAccess?.globalEventText() ?: "")
            binding.subEventTitle.text = title

        } else if ((selectedInvitation != null) && selectedInvitation.subEventId?.isNotEmpty() == true) {
            if (binding.indicatorTopView.isGone()) {
                setIndicatorVisible(true)
            }

            binding.indicatorTopView.show()
            binding.benefitEventShowName.hide()
            binding.layoutVipBenefits.hide()
            title = selectedInvitation?.showFullName + " " + (vipAccess?.subEventHeader ?: "")
            binding.subEventTitle.text = title

        } else if ((selectedInvitation != null)  && selectedInvitation.showId > 0) {
            if (binding.indicatorTopView.isVisible()) {
                setIndicatorVisible(false)
            }
            // Takes the first benefit whose showId equals crmEventGuid and whose packageId equals
            // packageId, and at least one of those two ids must be non-empty. A benefit with both
            // ids empty therefore never matches, even against an invitation whose ids are also
            // empty.
            for (benefit in currentBenefits) {
                if ((benefit.showId?.isNotEmpty() == true || benefit.packageId?.isNotEmpty() == true) && (benefit.showId == selectedInvitation?.crmEventGuid) && (benefit.packageId == selectedInvitation?.packageId)) {
                    benefitData = benefit
                    break
                }
            }

            binding.benefitEventShowName.show()
            title = selectedInvitation?.showFullName.toString()
            binding.benefitEventShowName.text = title
            title = vipAccess?.eventsInvitationsLbl ?: ""
            binding.subEventTitle.text = title
            // The benefits row appears only when a matching benefit has a description. Its click
            // opens the benefit info screen with that benefit wrapped as "card".
            if (benefitData != null && !benefitData.description.isNullOrEmpty()) {
                binding.layoutVipBenefits.show()
                binding.layoutVipBenefits.setOnClickListener(View.OnClickListener {
                    val intent =
                        Intent(context, VipCardBenifitInfoActivity::class.java)
                    intent.putExtra("card", Parcels.wrap(benefitData))
                    startActivity(intent)
                })
                title = vipAccess?.myPackageBenefitLbl ?: ""
                // Fills the "<packageName>" placeholder, so "My <packageName>" with
                // customPackageName "Gold" becomes "My Gold". A null package name leaves an empty
                // gap.
                binding.myBenefitsBtn.text = title.replace("<packageName>", benefitData.customPackageName ?: "")
            } else {
                binding.layoutVipBenefits.hide()
            }

        } else {
            if (binding.indicatorTopView.isVisible()) {
                setIndicatorVisible(false)
            }
            binding.layoutVipBenefits.hide()
            title = vipAccess?.eventsInvitationsLbl ?: ""
            binding.subEventTitle.text = title
        }
    }

    /**
     * Starts the ripple loader and hides both the card and empty layouts plus the header parts, so
     * only the progress view shows until the next update.
     */
    fun hideAllViews(){
        if(viewInflated){
            binding.rippleLoader.start()
            binding.subEventProgressView.show()
            binding.noSubEventLyt.hide()
            binding.subEventParentLyt.hide()
            binding.subEventTitle.hide()
            binding.layoutVipBenefits.hide()
            binding.benefitEventShowName.hide()
        }
    }

    /**
     * After a 500 delay passed to runDelayed, stops the loader and then repeats the onResume
     * sequence of adapter, cards and header. This runs only if the view was inflated.
     */
    fun refreshWithDelay() {
        CoroutineScope(Dispatchers.Main).let {
            runDelayed(500, { ->
                if (viewInflated) {
                    binding.rippleLoader.stop()
                    binding.subEventProgressView.hide()
                    setupRecyclerView()
                    updateSubEventCards()
                    updateEventHeader()
                }

            })
        }
    }
}
