package com.garlator.artbasel.feature.vipcard.timeslot

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BookVipTimeslotBinding
import app.booking.timeslot.VipInvitationViewModel
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment
import app.resource.Resource
import app.resource.ResourceStatus
import com.garlator.artbasel.feature.vipcard.VIPActivity
import com.garlator.artbasel.feature.vipcard.timeslot.confirmation.TimeSlotConfirmationActivity
import com.garlator.artbasel.model.vip.bookslot.SlotProperties
import com.garlator.artbasel.model.vip.bookslot.VipSlotBookingResponse
import com.garlator.artbasel.model.vip.bookslot.VipSlotsBookingRequest
import com.garlator.artbasel.model.vip.timeslot.Booked
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.Slots
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dialog.DismissCallback
import dialog.MessageBottomSheet
import listeners.SlotListener
import vip.timeslot.ui.DaysPagerAdapter
import vip.timeslot.ui.DaysTabsManager
import vip.timeslot.ui.SlotsFooterAdapter
import vipcard.ui.InvitationViewModel
import vipcard.ui.VipCardCache

/**
 * Books the VIP time slots of the cached invitation: a strip of the show's days, the chosen day's
 * slot grid, the slots chosen so far, and the buttons that confirm the booking or decline. Without
 * days only accepting or declining the invitation is offered.
 */
class TimeSlotFragment : BaseFragment(), SlotListener {

    private lateinit var binding: BookVipTimeslotBinding

    val inviteViewModel: InvitationViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        GateViewModelProvider(this, null, null, null, GateScopeProvider(this))
    )

    private val timeSlotViewModel: VipInvitationViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        TimeSlotViewModelProvider(this, null, null, null, TimeSlotScopeProvider(this))
    )

    private var days: ArrayList<Days> = ArrayList()

    private val daysPagerAdapter = DaysPagerAdapter(this)

    private val daysTabsManager = DaysTabsManager(this)

    private val selectedSlotsAdapter = SlotsFooterAdapter(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BookVipTimeslotBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The days travel as JSON, the form Days.deepCopy already uses, so they survive recreation.
        days = Gson().fromJson(requireArguments().getString(ARG_DAYS), object : TypeToken<ArrayList<Days>>() {}.type)
            ?: ArrayList()

        bindTexts()
        observeViewModels()

        binding.declineButton.setOnClickListener {
            binding.declineButton.startLoading()
            val invitation = VipCardCache.getInvitationItem()
            if (days.isEmpty()) {
                timeSlotViewModel.declineInvitation(invitation?.guestEventCrmGuid)
            } else {
                // With slots, an empty booking releases the ones held before the invitation is declined.
                timeSlotViewModel.bookSlot(true, invitation?.crmEventGuid, invitation?.guestEventCrmGuid, invitation?.dprVersion, VipSlotsBookingRequest(emptyList()))
            }
        }

        if (days.isEmpty()) {
            binding.bookSlotLayout.hide()
            binding.noSlotAvailableLayout.show()
            binding.acceptButton.setOnClickListener {
                binding.acceptButton.startLoading()
                val invitation = VipCardCache.getInvitationItem()
                timeSlotViewModel.acceptInvitation(invitation?.guestEventCrmGuid, invitation?.dprVersion)
            }
            return
        }
        binding.noSlotAvailableLayout.hide()
        binding.bookSlotLayout.show()

        binding.selectDateRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        daysPagerAdapter.setDaysList(days)
        binding.selectDateRecycler.adapter = daysPagerAdapter
        binding.moveCalendarLeftButton.setOnClickListener { selectDay(selectedDayIndex() - 1) }
        binding.moveCalendarRightButton.setOnClickListener { selectDay(selectedDayIndex() + 1) }

        binding.bookTimeSlotSelectedSlotsRecycler.layoutManager = LinearLayoutManager(context)
        binding.bookTimeSlotSelectedSlotsRecycler.adapter = selectedSlotsAdapter

        daysTabsManager.setDaysList(days)
        // Checked lists only the slots that are booked or still have room.
        binding.availableSlotsSwitch.isChecked = true
        binding.availableSlotsSwitch.setOnCheckedChangeListener { _, checked -> daysTabsManager.updateSelectedDay(checked) }

        binding.submitRsvpButton.setOnClickListener { confirmSelection() }

        selectDay(days.indexOfFirst { it.isSelected }.coerceAtLeast(0))
        updateSelectedSlots()
    }

    private fun bindTexts() {
        val access = VipCardCache.getAccess() ?: return
        binding.bookTimeSlotTitle.text = access.timeSlotsSectionTitle
        binding.bookTimeSlotDesc.text = access.timeSlotsSectionSubtitle
        binding.availableToggleLabel.text = access.slotFilterLabel
        binding.bookTimeSlotSelectedSlotsDesc.text = access.confirmSlotListTitle
        binding.submitRsvpButton.text = access.rsvpBtnLblPendingStatus
        binding.acceptButton.text = access.rsvpBtnLblPendingStatusWithoutTimeslot
        binding.submitRsvpForNoSlot.text = access.timeSlotsSectionTitlePendingStatusWithoutTimeslot
        binding.submitRsvpDescForNoSlot.text = access.noTimeSlotsDescPendingStatus
        binding.declineButton.text = access.btnLblDeclineAttend
        binding.orText.text = access.bookTimeSlotsOrLbl
    }

    private fun observeViewModels() {
        // Accepting without slots leads to the confirmation, declining back to the VIP screen.
        timeSlotViewModel.getAcceptResult().observe(viewLifecycleOwner, FunctionObserver { value ->
            FlagChangedCallback(false, this).invoke(value as Boolean?)
        })
        timeSlotViewModel.getDeclineResult().observe(viewLifecycleOwner, FunctionObserver { value ->
            FlagChangedCallback(true, this).invoke((value as Resource<*>?)?.data as Boolean?)
        })
        timeSlotViewModel.getBookingResult().observe(viewLifecycleOwner, FunctionObserver { value ->
            onBookingResult(value as? VipSlotBookingResponse)
        })
        timeSlotViewModel.getErrorCode().observe(viewLifecycleOwner, FunctionObserver { value ->
            stopLoading()
            showRefreshSheet(value == 409)
        })
        timeSlotViewModel.liveData.observe(viewLifecycleOwner, FunctionObserver { value ->
            if ((value as Resource<*>?)?.state == ResourceStatus.ERROR) {
                stopLoading()
                showError(VipCardCache.getAccess()?.genericTimeslotErrorLbl)
            }
        })
    }

    private fun stopLoading() {
        binding.submitRsvpButton.stopLoading()
        binding.acceptButton.stopLoading()
        binding.declineButton.stopLoading()
    }

    private fun showError(message: String?) {
        binding.bookTimeSlotErrorDesc.text = message
        binding.bookTimeSlotErrorView.show()
    }

    private fun selectedDayIndex(): Int = days.indexOfFirst { it.isSelected }

    /** Shows the day at index in the strip and its slot grid; an index outside the days is ignored. */
    private fun selectDay(index: Int) {
        if (index !in days.indices) return
        days.forEachIndexed { i, day -> day.isSelected = i == index }
        daysPagerAdapter.notifyDataSetChanged()
        binding.selectDateRecycler.scrollToPosition(index)
        daysTabsManager.addDayView(days[index], binding.timeSlotRecycler)
        daysTabsManager.updateSelectedDay(binding.availableSlotsSwitch.isChecked)
    }

    private fun selectedDays(): List<Days> = days.filter { day -> day.slots?.any { it.isSelected } == true }

    private fun updateSelectedSlots() {
        val chosen = days.filter { day -> day.slots?.any { it.isSelected || it.isErrorShowOnSelectTimeSlot } == true }
        selectedSlotsAdapter.setItems(chosen)
        if (chosen.isEmpty()) {
            binding.bookTimeSlotSelectedSlotsDesc.hide()
            binding.bookTimeSlotSelectedSlotsRecycler.hide()
        } else {
            binding.bookTimeSlotSelectedSlotsDesc.show()
            binding.bookTimeSlotSelectedSlotsRecycler.show()
        }
    }

    /** A tap on a day of the strip: CalendarDayViewHolder keeps the day's position in the tag. */
    override fun onClick(v: View?) {
        (v?.tag as? Int)?.let { selectDay(it) }
    }

    /**
     * Chooses the slot for its day, or drops it when it was chosen. One slot a day; a new day is
     * refused once the invitation's permitted number of days (when positive) is chosen.
     */
    override fun onSlotSelected(slot: Slots) {
        val day = days.firstOrNull { d -> d.slots?.any { it === slot } == true } ?: return
        val permitted = VipCardCache.getInvitationItem()?.numberOfPermittedTimeSlots ?: -1
        val dayHasSlot = day.slots?.any { it.isSelected } == true
        if (!slot.isSelected && !dayHasSlot && permitted > 0 && selectedDays().size >= permitted) {
            showError(VipCardCache.getAccess()?.selectTimeSlotsAlert)
            return
        }
        val select = !slot.isSelected
        day.slots?.forEach {
            it.isSelected = false
            it.isErrorShowOnSelectTimeSlot = false
            it.noTimeSlotsSelectedError = false
        }
        slot.isSelected = select
        if (!select) day.isBringingGuest = false
        day.selectedSlot = if (select) slot else null
        binding.bookTimeSlotErrorView.hide()
        daysTabsManager.setDaySelected(false)
        daysTabsManager.updateSelectedDay(binding.availableSlotsSwitch.isChecked)
        updateSelectedSlots()
    }

    /** The add-guest button of a day with a chosen slot: brings a guest, or no longer. */
    override fun onTimeSlotSelected(day: Days, position: Int) {
        day.isBringingGuest = !day.isBringingGuest
        daysTabsManager.updateSelectedDay(binding.availableSlotsSwitch.isChecked)
        updateSelectedSlots()
    }

    /** The next day with a free slot, offered when the shown day has none. */
    override fun onAddGuestClicked(day: Days) {
        selectDay(days.indexOf(day))
    }

    /** Asks to confirm the chosen slots; with none chosen, the day shows its warning instead. */
    private fun confirmSelection() {
        if (selectedDays().isEmpty()) {
            days.flatMap { it.slots.orEmpty() }.forEach { it.noTimeSlotsSelectedError = true }
            daysTabsManager.updateSelectedDay(binding.availableSlotsSwitch.isChecked)
            daysTabsManager.setDaySelected(true)
            showError(VipCardCache.getAccess()?.selectTimeSlotsAlert)
            return
        }
        val access = VipCardCache.getAccess()
        MessageBottomSheet.newInstance(
            access?.confirmSelectionPopupTitleLbl,
            access?.confirmSelectionPopupDescriptionLbl,
            access?.confirmSelectionPopupCtaLbl
        ).also {
            it.setCallback(object : DismissCallback {
                override fun onDismiss() = bookSelectedSlots()
            })
            it.show(childFragmentManager, MessageBottomSheet::class.java.simpleName)
        }
    }

    private fun bookSelectedSlots() {
        val request = VipSlotsBookingRequest(days.flatMap { day ->
            day.slots.orEmpty().filter { it.isSelected }.map { SlotProperties(it.id, day.isBringingGuest) }
        })
        val invitation = VipCardCache.getInvitationItem()
        binding.submitRsvpButton.startLoading()
        // Books on the show, then accepts the invitation of this guest with its consent version.
        timeSlotViewModel.bookSlot(false, invitation?.crmEventGuid, invitation?.guestEventCrmGuid, invitation?.dprVersion, request)
    }

    /** Slots the server could not book are marked and shown; otherwise the booking is confirmed. */
    private fun onBookingResult(response: VipSlotBookingResponse?) {
        stopLoading()
        val unbooked = response?.unbookedSlots.orEmpty()
        if (unbooked.isEmpty()) {
            FlagChangedCallback(false, this).invoke(true)
            return
        }
        for (item in unbooked) {
            days.filter { it.day == item.day || item.day == null }
                .flatMap { it.slots.orEmpty() }
                .filter { it.id == item.slotId }
                .forEach { it.isSelected = false; it.isErrorShowOnSelectTimeSlot = true }
        }
        daysTabsManager.updateSelectedDay(binding.availableSlotsSwitch.isChecked)
        updateSelectedSlots()
        showError(VipCardCache.getAccess()?.alertNoLongerAvailableTimeSlot)
    }

    /** A slot taken meanwhile (409) reloads the slots and returns to VIP; a retry (406) only closes. */
    private fun showRefreshSheet(isFreshState: Boolean) {
        val access = VipCardCache.getAccess()
        val sheet = if (isFreshState) {
            MessageBottomSheet.newInstance(access?.refreshSlotPopupTitle, access?.refreshSlotPopupDesc, access?.refreshSlotPopupBtn)
        } else {
            MessageBottomSheet.newInstance(access?.retriedDeadlockPopupHeader, access?.retriedDeadlockPopupDesc, access?.retriedDeadlockPopupCloseBtn)
        }
        sheet.setCallback(ConfirmAction(isFreshState, this))
        sheet.show(childFragmentManager, MessageBottomSheet::class.java.simpleName)
    }

    fun navigateToVip() {
        val intent = Intent(requireContext(), VIPActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("IS_TIMER_REFRESH_REQUIRED", true)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * The booked slots become the cached days' bookings, which the confirmation screen lists and
     * adds to the calendar.
     */
    fun navigateToConfirmation() {
        days.forEach { day ->
            day.booked = day.slots.orEmpty().filter { it.isSelected }.map { Booked(it.id, day.isBringingGuest) }
        }
        val cached = VipCardCache.getTimeSlot()
        VipCardCache.saveTimeSlot(TimeSlotResponse(cached?.showId, cached?.timezoneId, days))
        startActivity(Intent(requireContext(), TimeSlotConfirmationActivity::class.java))
        activity?.finish()
    }

    companion object {
        private const val ARG_DAYS = "ARG_DAYS"

        fun newInstance(days: ArrayList<Days>): TimeSlotFragment {
            return TimeSlotFragment().apply {
                arguments = Bundle().apply { putString(ARG_DAYS, Gson().toJson(days)) }
            }
        }
    }
}
