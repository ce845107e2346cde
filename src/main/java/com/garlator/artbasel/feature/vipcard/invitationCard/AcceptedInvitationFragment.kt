/*
 * Shows the cached VIP invitation with status-specific texts and buttons, booked time slots, and
 * buttons that open the card screen or the booking screen. All data is read from VipCardCache.
 * onViewCreated wires the click listeners and then calls refresh, which builds the slot adapter
 * before binding details, because binding feeds booked days into that adapter.
 * bindInvitationDetails stores the invitation's guestEventCrmGuid, and a later tap on the card
 * button passes that id to findMatchingCardList. A host implementing AccountHostCallbacks receives
 * title updates.
 */
package com.garlator.artbasel.feature.vipcard.invitationCard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AcceptedVipInvitationFragmentBinding
import com.garlator.artbasel.feature.vipcard.camera.VIPCameraActivity
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.feature.vipcard.timeslot.BookVIPTimeSlotActivity
import com.mch.artbasel.R
import app.ext.contextOf
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show
import app.fragments.BaseFragment
import app.invitation.InvitationStatus
import localization.AccessibilityStrings
import app.main.AccountHostCallbacks
import org.parceler.Parcels
import vip.timeslot.ui.SlotsFooterAdapter
import vipcard.ui.VipCardCache

open class AcceptedInvitationFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView through setBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AcceptedVipInvitationFragmentBinding
    /**
     * Null when the host does not implement AccountHostCallbacks; title updates are then skipped.
     */
    private var listener: AccountHostCallbacks? = null

    /**
     * Filled by bindInvitationDetails from the cached invitation item and read by
     * findMatchingCardList to pick the card.
     */
    private var guestEventCrmGuid: String = ""
    private var timeSlotAdapter: SlotsFooterAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_accepted_vip_invitation

    fun getBinding():AcceptedVipInvitationFragmentBinding{
        return binding
    }

    /**
     * The adapter must exist before binding, since updateTimeSlotVisibility calls
     * timeSlotAdapter?.setItems and a null adapter would drop the booked days. EventDetailActivity
     * also calls this on a new intent, and each call replaces the adapter.
     */
    fun refresh() {
        initRecyclerView()
        bindInvitationDetails()
    }

    /**
     * Returns null when no guest card list is cached, and the whole guest list when no card id
     * matches. For a matching card it builds a one-card list whose devices come from the first
     * available source: the cached device list, then the user's cached VIP card devices if
     * non-empty, then the guest list's own devices. For example, with no device list cached and a
     * user card holding 2 devices, the result holds the matched card and those 2 devices.
     */
    private fun findMatchingCardList(): VipCardList? {

        val list: VipCardList = VipCardCache.getGuestVipCard() ?: return null

        for (card in list.cards) {
            if (card.id == guestEventCrmGuid) {

                val cache = VipCardCache
                val devices = cache.getDeviceList()?.devices
                if (devices != null) {
                    return VipCardList(
                        cards = arrayListOf(card),
                        devices = devices
                    )
                }

                val userDevices = cache.getVipCard()?.devices
                if (!userDevices.isNullOrEmpty()) {

                    val cachedDevices = cache.getVipCard()?.devices
                    if (cachedDevices != null) {
                        return VipCardList(
                            cards = arrayListOf(card),
                            devices = cachedDevices
                        )
                    }

                    return list
                }
                val originalDevices = list.devices
                return VipCardList(
                    cards = arrayListOf(card),
                    devices = originalDevices
                )
            }
        }
        return list
    }

    fun setBinding(binding: AcceptedVipInvitationFragmentBinding) {
        this.binding = binding
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast, so a host without the interface leaves listener null. The title is cleared on
        // attach until bindInvitationDetails sets the event title.
        this.listener = context as? AccountHostCallbacks
        this.listener?.let { it.updateTitle("") }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_vip_card_btn -> {
                // Null when no guest card list is cached.
                val vipCardList = findMatchingCardList()
                val intent = Intent(contextOf(this), VIPCameraActivity::class.java)
                intent.putExtra("ARG_DISPLAY_HOME_AS_UP", true)
                intent.putExtra("ARG_IS_SUB_EVENT", false)
                // Keys match what VIPCameraActivity reads; sub-event false makes that screen use
                // the event title.
                intent.putExtra("ARG_VIP_CARD_LIST", Parcels.wrap(vipCardList))
                startActivity(intent)
            }
            // The edit icon and the change button both open the booking screen without extras.
            R.id.edit_rsvp_iv,
            R.id.change_rsvp_btn -> {
                val intent = Intent(contextOf(this), BookVIPTimeSlotActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached to the container by the
        // fragment manager.
        val binding = AcceptedVipInvitationFragmentBinding.inflate(inflater, container, false)
        setBinding(binding)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().changeRsvpButton.setOnClickListener(this)
        getBinding().vipCardButton.setOnClickListener(this)
        getBinding().editRsvpImage.setOnClickListener(this)
        getBinding().scrollView.setScrollingEnabled(true)
        refresh()
        // Set after refresh; only the edit icon receives this description here.
        getBinding().editRsvpImage.contentDescription = AccessibilityStrings.instance.getLabelWithHint("editButtonVoiceOver", false)
    }


    private fun initRecyclerView() {
        timeSlotAdapter = SlotsFooterAdapter(enabled = false)
        getBinding().selectedDateTimeList.layoutManager = LinearLayoutManager(context)
        getBinding().selectedDateTimeList.adapter = timeSlotAdapter
    }

    private fun bindInvitationDetails() {
        val cache = VipCardCache
        val access = cache.getAccess()

        val title = access?.getEventTitle() ?: ""
        listener?.updateTitle(title = title, contentDesc = AccessibilityStrings.instance.getLabel("vipInvitationsDetailVoiceOverTitle"))

        updateTimeSlotVisibility()

        // A null item leaves the id empty.
        val item = cache.getInvitationItem()
        guestEventCrmGuid = item?.guestEventCrmGuid ?: ""
        getBinding().vipInvitationCard.bindInvitation(item, cache.getAccess(), guestCrmGuid = guestEventCrmGuid)

        cache.getAccess()?.let {
            // The status is trimmed before matching. A status outside the three cases keeps both
            // texts empty and leaves button visibility unchanged.
            val status = item?.status?.trim()
            var headerText = ""
            var descriptionText = ""

            when (status) {
                InvitationStatus.ACCEPTED.getValue()  -> {
                    headerText = it.acceptedInvitationTitle
                    descriptionText = it.messageAcceptedAttend

                    // Accepted shows the card button, divider and edit icon and hides the change
                    // button.
                    binding.vipCardButton.text = it.viewVipCardText()
                    binding.changeRsvpButton.hide()
                    binding.vipCardButton.show()
                    binding.dividerView.show()
                    binding.editRsvpImage.show()

                }
                InvitationStatus.PENDING.getValue() -> {
                    headerText = it.titlePendingAttend
                    descriptionText = it.messagePendingAttend
                    binding.changeRsvpButton.text = it.rsvpButtonText()

                    // When a cached slot response reports no available slot, the pending label is
                    // replaced. When no response is cached, rsvpButtonText stays.
                    val timeSlotResponse = cache.getTimeSlot()
                    if (timeSlotResponse != null) {
                        if (!timeSlotResponse.isAnySlotAvailable()) {
                            binding.changeRsvpButton.text = it.rsvpBtnLblPendingStatusWithoutTimeslot
                        }
                    }

                    binding.changeRsvpButton.show()
                }

                InvitationStatus.DECLINED.getValue() -> {
                    headerText = it.titleDeclineAttend
                    descriptionText = it.messageDeclineAttend
                    binding.changeRsvpButton.text = it.declinedButtonText()
                    binding.changeRsvpButton.show()
                }
            }

            // Applied after the when, so an unmatched status writes empty header and description.
            binding.headerText.text = headerText
            binding.descriptionText.setHtmlText(descriptionText)
            // LinkMovementMethod makes links in the HTML description tappable.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            binding.selectedDateTimeText.text = it.timeSlotText()
        }
    }

    /**
     * Hides the three slot views, then shows them only if some day has a non-empty booked list; a
     * declined invitation hides them again. With days A (1 booked) and B (none), the adapter gets
     * [A] and the views show. setItems also runs with an empty list, but not when no slot response
     * is cached.
     */
    private fun updateTimeSlotVisibility() {
        binding.selectedDateTimeList.hide()
        binding.selectedDateTimeText.hide()
        binding.timeSlotDivider.hide()

        VipCardCache.getTimeSlot()?.days
            ?.filter { it.booked?.isNotEmpty() == true }
            ?.let { bookedDays ->
                timeSlotAdapter?.setItems(bookedDays)
                if (bookedDays.isNotEmpty()) {
                    binding.selectedDateTimeText.show()
                    binding.selectedDateTimeList.show()
                    binding.timeSlotDivider.show()
                }
            }

        val invitationItem = VipCardCache.getInvitationItem()
        // Compared without trimming, unlike the status check in bindInvitationDetails.
        if (invitationItem?.status == InvitationStatus.DECLINED.getValue()) {
            binding.selectedDateTimeList.hide()
            binding.selectedDateTimeText.hide()
            binding.timeSlotDivider.hide()
        }
    }

    companion object {
        /**
         * Arguments are an empty Bundle, since the fragment reads everything from VipCardCache.
         */
        fun newInstance(): AcceptedInvitationFragment {
            return AcceptedInvitationFragment().apply {
                arguments = Bundle()
            }
        }
    }

}
