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

class VipInvitationCardView(context: Context, attrs: AttributeSet?) : RelativeLayout(context,
    attrs
) {

    private val binding: VipInvitationCardBinding =
        VipInvitationCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When this is null, bindInvitation loads no background image at all.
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

    private fun hideFirstChoiceAndStatus(subEventId: String) {
        // Only sub-events hide these views. An empty id leaves their visibility as the caller set
        // it.
        if (subEventId.isEmpty()) return
        binding.firstChoiceVipTv.hide()
        binding.statusTv.hide()
    }

    private fun setSlotBackground(contentSectionKey: String, slotCountTv: TextView) {
        when (contentSectionKey) {
            // An unrecognised section key leaves the slot count's current background in place.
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

        // Benefit dates win only when both are present; if either is missing, both show dates are
        // used instead of mixing sources.
        if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
            binding.dateTimeTv.text = context.getString(
                R.string.invitation_vip2,
                DateUtils2.convertDateFormat(context, startDate, format, datePattern),
                DateUtils2.convertDateFormat(context, endDate, format, datePattern)
            )
        } else {
            binding.dateTimeTv.text = context.getString(
                R.string.invitation_vip2,
                DateUtils2.convertDateFormat(context, showStartDate, format, datePattern),
                DateUtils2.convertDateFormat(context, showEndDate, format, datePattern)
            )
        }
    }

    private fun setPackageName(vipBenefitsList: VipBenefitsList?, packageName: String?) {
        if (vipBenefitsList != null) {
            // The fallback applies only when the custom name is null, so an empty custom name is
            // still shown.
            binding.firstChoiceVipTv.text = vipBenefitsList.customPackageName ?: packageName
        } else {
            binding.firstChoiceVipTv.text = packageName
        }
    }

    private fun setSlotCount(
        selectedDates: List<Days>,
        contentSectionKey: String,
        slotLabel: String
    ) {
        if (selectedDates.size > 1) {
            // The first booked day is already shown, so the count covers the rest: three booked
            // days give "+2".
            val slotCount = selectedDates.size - 1
            binding.vipSlotSelected.slotCountTv.text =
                context.getString(R.string.invitation, "+$slotCount", slotLabel)
            binding.vipSlotSelected.slotCountTv.hide()
            setSlotBackground(contentSectionKey, binding.vipSlotSelected.slotCountTv)
        }
    }

    private fun setStatusText(
        invitationItem: InvitationItem?,
        invitationModule: InvitationModule?
    ) {
        // An invalid flag overrides any status. A status outside the three known values leaves the
        // status text unchanged.
        if (invitationItem?.dvcInvalid == true) {
            showExpired(invitationModule)
        } else {
            when (invitationItem?.status) {
                InvitationStatus.ACCEPTED.value -> {
                    binding.statusTv.text = invitationModule?.getAcceptedStatusText()
                }

                InvitationStatus.PENDING.value -> {
                    binding.statusTv.text = invitationModule?.getPendingStatusText()
                }

                InvitationStatus.DECLINED.value -> {
                    binding.statusTv.text = invitationModule?.getDeclinedStatusText()
                }
            }
        }
    }

    /**
     * Swaps the invitation text for the expiry text and gives the status its expired background.
     */
    private fun showExpired(invitationModule: InvitationModule?) {
        binding.statusTv.background =
            ContextCompat.getDrawable(context, R.drawable.vip_card_status_expired_rounded_corner)
        binding.statusTv.text = invitationModule?.getExpiredStatusText()
        binding.expiredInvitationTv.text = invitationModule?.getExpiredText()
        binding.expiredInvitationTv.show()
        binding.invitationTv.hide()
    }

    fun hideDateAndLogo() {
        binding.dateTimeTv.hide()
        binding.logImg.hide()
    }

    fun bindInvitation(
        invitationItem: InvitationItem?,
        invitationModule: InvitationModule?,
        isMainInvitationCard: Boolean = false,
        guestCrmGuid: String?
    ) {
        val vipBenefitsList = findBenefitsForInvitation(invitationItem)

        if (invitationItem != null) {
            // A non-positive show id or a global event gets the background-only card: event data
            // and status are hidden, and only the card background URL is loaded.
            if (invitationItem.showId <= 0 || invitationItem.isGlobalEvent) {
                invitationModule?.let {
                    binding.mainEventDataLyt.hide()
                    binding.statusTv.hide()
                    backgroundDrawable?.let { cardBackgroundDrawable ->
                        binding.bgImg.loadImageSimple(
                            imageUrl = it.getCardBackgroundUrl(),
                            placeholderDrawable = null,
                            fallbackDrawable = cardBackgroundDrawable
                        )
                    }
                }
            } else {
                binding.mainEventDataLyt.show()
                binding.statusTv.show()
                // This runs after statusTv.show() above, so for sub-events the hide wins and both
                // package name and status stay hidden.
                hideFirstChoiceAndStatus(invitationItem.subEventId)
                invitationModule?.let {
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(it.getLogoUrl())
                            .into(binding.logImg)
                    }
                    binding.invitationTv.text = it.getEventTitle()
                    backgroundDrawable?.let { mainBackgroundDrawable ->
                        binding.bgImg.loadImage(
                            imageUrl = it.getMainBackgroundUrl(),
                            placeholderDrawable = null,
                            fallbackDrawable = mainBackgroundDrawable
                        )
                    }
                }
                setPackageName(vipBenefitsList, invitationItem.packageName)
                setDateText(vipBenefitsList, invitationItem.showStartDate, invitationItem.showEndDate)
                setStatusText(invitationItem, invitationModule)
                binding.topDateLyt.show()
                // The slot row starts hidden here; bindTimeSlots shows it only when a booked day
                // exists, so it must run after this method.
                binding.vipSlotSelected.root.hide()
                binding.extraViewOnlyWhenNoSlots.show()
            }
        }
    }

    /**
     * Returns whatever the last bind left in the view, so it is empty before any date was set.
     */
    fun getDateText(): String {
        return binding.dateTimeTv.text.toString()
    }

    fun bindTimeSlots(
        invitationModule: InvitationModule?,
        timeSlotResponse: TimeSlotResponse?,
        contentSectionKey: String,
        slotLabel: String
    ) {
        timeSlotResponse?.days?.let { selectedDates ->
            val filteredDates = selectedDates.filter { !it.booked.isNullOrEmpty() }
            if (filteredDates.isNotEmpty()) {
                binding.vipSlotSelected.root.show()
                binding.extraViewOnlyWhenNoSlots.hide()
                binding.expiredInvitationTv.hide()
                binding.invitationTv.show()
                binding.vipSlotSelected.apply {
                    bookTimeSlotSelectedDay.text =
                        DateUtils2.formatShortDayDate(context, filteredDates[0].day, format)

                    // With no booking the lookup uses "-1", and the time text keeps its previous
                    // value whenever no slot id matches.
                    val slotId = filteredDates[0].booked?.firstOrNull()?.slotId ?: "-1"
                    filteredDates[0].slots?.find { it.id == slotId }
                        ?.let { bookTimeSlotSelectedTime.text = it.displayName }

                    bookTimeSlotSelectedDay.setTextColor(ContextCompat.getColor(context, R.color.MCH_White))
                    bookTimeSlotSelectedTime.setTextColor(ContextCompat.getColor(context, R.color.MCH_White))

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
                        // Reads as the slot label, the time text, then " + " and the guest-added
                        // label.
                        bookTimeSlotSelectedTime.contentDescription = selectedSlotVOText + " " + bookTimeSlotSelectedTime.text + " + " + guestAddedVOText
                    } else {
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
                // Returning here skips the fallback below, so the invitation text is reset only
                // when days are null or none are booked.
                return
            } else {
                binding.vipSlotSelected.root.hide()
                binding.extraViewOnlyWhenNoSlots.show()
                binding.invitationTv.text = invitationModule?.getInvitationText()
                binding.expiredInvitationTv.hide()
                binding.invitationTv.show()
            }
        }
        // Reached when days are null or nothing is booked; in the second case this repeats the
        // text set in the else branch.
        binding.invitationTv.show()
        binding.invitationTv.text = invitationModule?.getInvitationText()
        onUpdateComplete()
    }

    fun setInvitationText(invitationModule: InvitationModule?) {
        binding.invitationTv.text = invitationModule?.getInvitationText()
        binding.invitationTv.show()
    }

    fun onUpdateComplete() {

    }

    fun showDetailArrow() {
        binding.detailArrowButton.show()
    }

    fun formatDateRange(invitationItem: InvitationItem?): String? {
        // A null invitation never matches a benefits entry, since every entry has a non-empty id
        // and that cannot equal null. So this returns null exactly when the invitation is null.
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
         * Pattern of the incoming start, end and day strings, converted to the locale's short
         * pattern for display.
         */
        const val format = "yyyy-MM-dd"
    }
}
