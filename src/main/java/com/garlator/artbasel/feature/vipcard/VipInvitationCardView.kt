/*
 * A custom card view that renders one VIP invitation and its booked time slots. bindInvitation
 * picks between a background-only card (non-positive show id or global event) and a full card with
 * logo, title, package name, date range and status; package name and dates come from a cached
 * benefits entry matched on event guid and package id when one exists. bindTimeSlots is meant to
 * run after bindInvitation: it shows the first booked day and slot, while bindInvitation hides
 * that slot panel again. Dates are parsed with the companion's yyyy-MM-dd pattern and shown in the
 * locale's short date pattern; formatDateRange builds the same text without touching any view.
 */
package com.garlator.artbasel.feature.vipcard

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import vipcard.ui.VipCardCache
import com.bumptech.glide.Glide
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsList
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.timeslot.Days
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.mch.artbasel.R
import app.binding.VipInvitationCardBinding
import app.ext.getColorCompat
import app.ext.hide
import app.ext.loadImage
import app.ext.loadImageSimple
import app.ext.show
import app.invitation.InvitationStatus
import localization.AccessibilityStrings
import app.content.sections.InvitationModule
import app.widgets.DateUtils2

/**
 * The two-argument constructor is the one layout inflation uses, so the card can be declared in
 * XML.
 */
class VipInvitationCardView(context: Context, attrs: AttributeSet?) : RelativeLayout(context,
    attrs
) {

    /**
     * Inflating with attachToRoot set to true makes the inflated layout a child of this
     * RelativeLayout, so every binding view lives inside the card.
     */
    private val binding: VipInvitationCardBinding =
        VipInvitationCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This overlay is passed to both background image loads. If the colour lookup yields null,
     * neither background image is ever loaded.
     */
    private val backgroundDrawable = context?.getColorCompat(R.color.artbasel_black_70)?.let {
        ColorDrawable(it)
    }

    // Entries with neither a show id nor a package id never match.
    private fun findBenefitsForInvitation(invitation: InvitationItem?): VipBenefitsList? =
        VipCardCache.getBenefits().orEmpty().find {
            (!it.showId.isNullOrEmpty() || !it.packageId.isNullOrEmpty()) && it.showId == invitation?.crmEventGuid &&
                    it.packageId == invitation?.packageId
        }

    /**
     * bindInvitation makes the status visible just before calling this. An empty sub-event id
     * leaves the first-choice text and status shown; any other id hides them again.
     */
    private fun hideFirstChoiceAndStatus(subEventId: String) {
        if (subEventId.isEmpty()) return
        binding.firstChoiceVipText.hide()
        binding.statusText.hide()
    }

    /**
     * Each fair's section key gets its own badge shape. An unknown key leaves the badge's current
     * background in place.
     */
    private fun setSlotBackground(contentSectionKey: String, slotCountTv: TextView) {
        when (contentSectionKey) {
            APP_INV_MIAMI_BEACH -> {
                slotCountTv.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.shape_vip_miami_time, null)
            }

            APP_INV_HONG_KONG -> {
                slotCountTv.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.shape_vip_hong_kong_time, null)
            }

            APP_INV_BASEL -> {
                slotCountTv.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.shape_vip_basel_time, null)
            }

            APP_INV_PARIS -> {
                slotCountTv.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.shape_vip_paris_time, null)
            }
        }
    }

    private fun setDateText(
        vipBenefitsList: VipBenefitsList?,
        showStartDate: String?,
        showEndDate: String?
    ) {
        val datePattern = DateUtils2.getShortDatePattern(context)

        val startDate = vipBenefitsList?.startDate
        val endDate = vipBenefitsList?.endDate

        // Benefit dates win only when both are non-empty; one missing value drops back to both
        // show dates. A null show date becomes an empty string before conversion.
        if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
            binding.dateTimeText.text = context.getString(
                R.string.invitation_vip2,
                DateUtils2.convertDateFormat(context, startDate, format, datePattern),
                DateUtils2.convertDateFormat(context, endDate, format, datePattern)
            )
        } else {
            binding.dateTimeText.text = context.getString(
                R.string.invitation_vip2,
                DateUtils2.convertDateFormat(context, showStartDate ?: "", format, datePattern),
                DateUtils2.convertDateFormat(context, showEndDate ?: "", format, datePattern)
            )
        }
    }

    private fun setPackageName(vipBenefitsList: VipBenefitsList?, packageName: String?) {
        // The elvis operator tests only for null, so an empty custom package name is still shown
        // in place of the invitation's own name.
        if (vipBenefitsList != null) {
            binding.firstChoiceVipText.text = vipBenefitsList.customPackageName ?: packageName
        } else {
            binding.firstChoiceVipText.text = packageName
        }
    }

    private fun setSlotCount(
        selectedDates: List<Days>,
        contentSectionKey: String,
        slotLabel: String
    ) {
        // Only booked days arrive here, and the first is already shown in full, so the badge
        // counts the rest: three booked days give "+2". With one day the badge is neither set nor
        // hidden, so it keeps its last state.
        if (selectedDates.size > 1) {
            val slotCount = selectedDates.size - 1
            binding.vipSlotSelected.slotCountText.text =
                context.getString(R.string.invitation, "+$slotCount", slotLabel)
            binding.vipSlotSelected.slotCountText.show()
            setSlotBackground(contentSectionKey, binding.vipSlotSelected.slotCountText)
        }
    }

    private fun setStatusText(
        invitationItem: InvitationItem?,
        invitationModule: InvitationModule?
    ) {
        // An invalid flag overrides the status. A status other than accepted, pending or declined
        // leaves the previous status text unchanged.
        if (invitationItem?.dvcInvalid == true) {
            showExpired(invitationModule)
        } else {
            when (invitationItem?.status) {
                InvitationStatus.ACCEPTED.value -> {
                    binding.statusText.text = invitationModule?.getAcceptedStatusText()
                }

                InvitationStatus.PENDING.value -> {
                    binding.statusText.text = invitationModule?.getPendingStatusText()
                }

                InvitationStatus.DECLINED.value -> {
                    binding.statusText.text = invitationModule?.getDeclinedStatusText()
                }
            }
        }
    }

    /**
     * Besides the status, this swaps the invitation text for the expired message. bindTimeSlots
     * hides that message again when booked slots exist.
     */
    private fun showExpired(invitationModule: InvitationModule?) {
        binding.statusText.background =
            ContextCompat.getDrawable(context, R.drawable.vip_card_status_expired_rounded_corner)
        binding.statusText.text = invitationModule?.getExpiredStatusText()
        binding.expiredInvitationText.text = invitationModule?.getExpiredText()
        binding.expiredInvitationText.show()
        binding.invitationText.hide()
    }

    fun hideDateAndLogo() {
        binding.dateTimeText.hide()
        binding.logoImage.hide()
    }

    fun bindInvitation(
        invitationItem: InvitationItem?,
        invitationModule: InvitationModule?,
        isMainInvitationCard: Boolean = false,
        guestCrmGuid: String?
    ) {
        val vipBenefitsList = findBenefitsForInvitation(invitationItem)

        if (invitationItem != null) {
            // This branch sets no dates, package name or status. When the module is null it
            // changes nothing, so a recycled card keeps its earlier content.
            if (invitationItem.showId <= 0 || invitationItem.isGlobalEvent) {
                invitationModule?.let {
                    binding.mainEventDataLayout.hide()
                    binding.statusText.hide()
                    backgroundDrawable?.let { cardBackgroundDrawable ->
                        binding.backgroundImage.loadImageSimple(
                            url = it.getCardBackgroundUrl(),
                            placeHolderDrawable = null,
                            overlayDrawable = cardBackgroundDrawable
                        )
                    }
                }
            } else {
                binding.mainEventDataLayout.show()
                binding.statusText.show()
                // This must run after the status is shown, or the hide it may apply would be
                // undone.
                hideFirstChoiceAndStatus(invitationItem.subEventId)
                invitationModule?.let {
                    // Glide ties the logo request to this context's lifecycle.
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(it.getLogoUrl())
                            .into(binding.logoImage)
                    }
                    binding.invitationText.text = it.getEventTitle()
                    backgroundDrawable?.let { mainBackgroundDrawable ->
                        binding.backgroundImage.loadImage(
                            url = it.getMainBackgroundUrl(),
                            placeHolderDrawable = null,
                            overlayDrawable = mainBackgroundDrawable
                        )
                    }
                }
                setPackageName(vipBenefitsList, invitationItem.packageName)
                setDateText(vipBenefitsList, invitationItem.showStartDate, invitationItem.showEndDate)
                setStatusText(invitationItem, invitationModule)
                binding.topDateLayout.show()
                // The slot panel is reset here so a reused card shows no stale slot; bindTimeSlots
                // shows it again when bookings exist.
                binding.vipSlotSelected.root.hide()
                binding.extraViewWhenNoSlots.show()
            }
        }
    }

    /**
     * Returns the last date text set on the view, or its layout default if bindInvitation never
     * reached setDateText for this card.
     */
    fun getDateText(): String {
        return binding.dateTimeText.text.toString()
    }

    fun bindTimeSlots(
        invitationModule: InvitationModule?,
        timeSlotResponse: TimeSlotResponse?,
        contentSectionKey: String,
        slotLabel: String
    ) {
        // A null response or null day list skips this block and falls through to the plain
        // invitation text below.
        timeSlotResponse?.days?.let { selectedDates ->
            val filteredDates = selectedDates.filter { !it.booked.isNullOrEmpty() }
            if (filteredDates.isNotEmpty()) {
                binding.vipSlotSelected.root.show()
                binding.extraViewWhenNoSlots.hide()
                binding.expiredInvitationText.hide()
                binding.invitationText.show()
                // Only the first booked day is described in detail; the remaining booked days
                // appear only as the count badge.
                binding.vipSlotSelected.apply {
                    bookTimeSlotSelectedDay.text =
                        DateUtils2.formatShortDayDate(context, filteredDates[0].day, format)

                    // The "-1" fallback is used when the first booking or its slot id is missing;
                    // then nothing matches, and the time text keeps whatever it held before.
                    val slotId = filteredDates[0].booked?.firstOrNull()?.slotId ?: "-1"
                    filteredDates[0].slots?.find { it.id == slotId }
                        ?.let { bookTimeSlotSelectedTime.text = it.displayName }

                    bookTimeSlotSelectedDay.setTextColor(ContextCompat.getColor(context, R.color.MCH_White))
                    bookTimeSlotSelectedTime.setTextColor(ContextCompat.getColor(context, R.color.MCH_White))

                    // Only the first booking's extra-guest flag is checked. It adds an end-side
                    // icon and extends the spoken description with the guest label.
                    if (filteredDates[0].booked?.firstOrNull()?.extraGuest == true) {
                        bookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_selected_time_slot,
                            0
                        )
                        val guestAddedVOText = AccessibilityStrings.getLabel("guestAddedVoiceOver")
                        val selectedSlotVOText =
                            AccessibilityStrings.getLabel("selectedSlotVoiceOverLabel")
                        // The description is the selected-slot label, the displayed time, then "+
                        // " and the guest-added label, so screen readers speak the slot and the
                        // extra guest together.
                        bookTimeSlotSelectedTime.contentDescription = selectedSlotVOText + " " + bookTimeSlotSelectedTime.text + " + " + guestAddedVOText
                    } else {
                        // The drawables are cleared explicitly so a recycled card drops the guest
                        // icon from an earlier binding.
                        bookTimeSlotSelectedTime.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                        bookTimeSlotSelectedTime.contentDescription = AccessibilityStrings.getLabel("selectedSlotVoiceOverLabel") + " " + bookTimeSlotSelectedTime.text
                    }

                    blankSpaceView.hide()
                }
                setSlotCount(filteredDates, contentSectionKey, slotLabel)
                // The early return skips the fallback text below and the onUpdateComplete call, so
                // the slot view is left as set above.
                return
            } else {
                // Days exist but none are booked: the plain invitation view returns, and the
                // expired message is hidden even if setStatusText showed it.
                binding.vipSlotSelected.root.hide()
                binding.extraViewWhenNoSlots.show()
                binding.invitationText.text = invitationModule?.getInvitationText()
                binding.expiredInvitationText.hide()
                binding.invitationText.show()
            }
        }
        // Reached whenever the slot view was not shown, including a null response; it sets the
        // invitation text again, which the branch above already did for unbooked days.
        binding.invitationText.show()
        binding.invitationText.text = invitationModule?.getInvitationText()
        onUpdateComplete()
    }

    fun setInvitationText(invitationModule: InvitationModule?) {
        binding.invitationText.text = invitationModule?.getInvitationText()
        binding.invitationText.show()
    }

    fun onUpdateComplete() {

    }

    fun showDetailArrow() {
        binding.detailArrowButton.show()
    }

    /**
     * Uses the same precedence as setDateText but returns the text. The result is null only when
     * the benefits dates are incomplete and the invitation itself is null.
     */
    fun formatDateRange(invitationItem: InvitationItem?): String? {
        val vipBenefitsList = findBenefitsForInvitation(invitationItem)
        val startDate = vipBenefitsList?.startDate
        val endDate = vipBenefitsList?.endDate
        val datePattern = DateUtils2.getShortDatePattern(context)
        return if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
            context.getString(
                R.string.invitation_vip2,
                DateUtils2.convertDateFormat(context, startDate, format, datePattern),
                DateUtils2.convertDateFormat(context, endDate, format, datePattern)
            )
        } else if (invitationItem != null) {
            context.getString(
                R.string.invitation_vip2,
                DateUtils2.convertDateFormat(
                    context,
                    invitationItem.showStartDate,
                    format,
                    datePattern
                ),
                DateUtils2.convertDateFormat(
                    context,
                    invitationItem.showEndDate,
                    format,
                    datePattern
                )
            )
        } else {
            null
        }
    }

    companion object {
        const val APP_INV_MIAMI_BEACH = "APP_INV_MIAMI_BEACH"
        const val APP_INV_HONG_KONG = "APP_INV_HONG_KONG"
        const val APP_INV_PARIS = "APP_INV_PARIS"
        const val APP_INV_BASEL = "APP_INV_BASEL"
        /**
         * The input pattern for every date parse here: benefit dates, show dates and each slot
         * day.
         */
        const val format = "yyyy-MM-dd"
    }
}
