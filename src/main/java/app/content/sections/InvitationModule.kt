/*
 * Holds the texts of an invitation module as non-null strings, plus optional image and node lists,
 * and passes moduleId and type to ContentModule. The functions and getters below run no logic:
 * each returns exactly one constructor field. Several names therefore share one source; for
 * example, getLogoUrl and logoUrl both return logo.
 */
package app.content.sections

import content.ContentModule

/**
 * The texts of a VIP invitation's content module (INVITATIONDATA): its titles, the RSVP status
 * texts, the messages of the time-slot booking and the links shown with it. InvitationModuleMapper
 * builds it from the module's fields; the module is cached per show by VipCardCache.
 */
class InvitationModule(
    val moduleId: Long,
    val logo: String,
    val description: String,
    val rsvpBtnLblPendingStatus: String,
    val updateRsvpBtnLblAcceptedStatus: String,
    val alertNoLongerAvailableTimeSlot: String,
    val acceptedInvitationStatusLabel: String,
    val backgroundImage: String,
    val messagePendingAttend: String,
    val timeslotSelectionSectionTitleHint: String,
    val changeYourMindBtnLbl: String,
    val noTimeSlotsDescDeclineStatus: String,
    val timeSlotsSectionSubtitle: String,
    val noTimeSlotsDescPendingStatus: String,
    val timeSlotsSectionTitleBringingAnotherGuest: String,
    val alertNoTimeSlotsAvailable: String,
    val alertDescNoTimeSlotsAvailable: String,
    val messageAcceptedAttend: String,
    val messageDeclineAttend: String,
    val titleDeclineStatus: String,
    val titleDeclineAttend: String,
    val bringingAGuestLbl: String,
    val timeSlotsSectionTitle: String,
    val confirmSelectionDesc: String,
    val pendingStatusTitle: String,
    val titlePendingAttend: String,
    val btnLbl: String,
    val acceptedInvitationSubtitle: String,
    val btnLblDeclineAttend: String,
    val acceptedInvitationTitle: String,
    val rsvpBtnLblDeclineStatus: String,
    val unavailableTimeslotsOkBtnLbl: String,
    val contactVipLbl: String,
    val viewVipCardLbl: String,
    val vipCardsTitle: String,
    val moreInfoLbl: String,
    val timeslotTitle: String,
    val rsvpBtnLblPendingStatusWithoutTimeslot: String,
    val timeSlotsSectionTitlePendingStatusWithoutTimeslot: String,
    val messagePendingAttendWithoutTimeslot: String,
    val updateRsvpBtnLblAcceptedStatusWithoutTimeslot: String,
    val alertNoTimeSlotsAvailableDeclineAttend: String,
    val alertDescNoTimeSlotsAvailableDeclineAttend: String,
    val images: List<String>?,
    val nodes: List<String>?,
    val type: Long,
    val editRsvpLbl: String,
    val subEventHeader: String,
    val eventDetails: String,
    val upcomingTimeSlot: String,
    val titleSlot: String,
    val showOnApp: String,
    val vipCardLinkedDynamicTitle: String,
    val showDetailsTitle: String,
    val contactVipEmailSubjectLbl: String,
    val slotFilterLabel: String,
    val fullyBookedSlotsFilterLabel: String,
    val unavailableSlotsForADayLbl: String,
    val earliestSlotLbl: String,
    val confirmSelectionPopupTitleLbl: String,
    val confirmSelectionPopupCtaLbl: String,
    val confirmSelectionPopupDescriptionLbl: String,
    val genericTimeslotErrorLbl: String,
    val pendingInvitationStatusLabel: String,
    val acceptedStatusLabel: String,
    val declinedStatusLabel: String,
    val expiredStatusLabel: String,
    val addToCalenderLabel: String,
    val easymTitle: String,
    val easymDesc: String,
    val easymNotAllow: String,
    val easymAllow: String,
    val selectTimeSlotsAlert: String,
    val retriedDeadlockPopupHeader: String,
    val retriedDeadlockPopupDesc: String,
    val retriedDeadlockPopupCloseBtn: String,
    val confirmationTitle: String,
    val confirmationMessage: String,
    val confirmationDesMessage: String,
    val guestTitle: String,
    val confirmSlotListTitle: String,
    val calendarAddedLbl: String,
    val logoConfirmScreen: String,
    val globalEventLbl: String,
    val eventsInvitationsLbl: String,
    val exclusiveEventLbl: String,
    val myPackageBenefitLbl: String,
    val bookTimeSlotsOrLbl: String,
    val editYourRsvpLbl: String,
    val refreshSlotPopupTitle: String,
    val refreshSlotPopupDesc: String,
    val refreshSlotPopupBtn: String,
    val yourAccessDetails: String,
    val expiredInvitationLabel: String,
    val termsAndConditionsVersion: String,
    val gdprConsentLbl: String,
    val termsOfUseUrl: String,
    val dataPolicyUrl: String,
    val ticketAndEntranceDisclaimerPdf: String,
) : ContentModule(moduleId, type) {

    // None of these accessors checks, trims or falls back, so the UI shows whatever value the
    // mapper stored.
    fun getAcceptedStatusText(): String = acceptedStatusLabel

    fun getPendingStatusText(): String = pendingInvitationStatusLabel

    fun getDeclinedStatusText(): String = declinedStatusLabel

    fun getExpiredStatusText(): String = expiredStatusLabel

    // This reads expiredInvitationLabel, not expiredStatusLabel as getExpiredStatusText does, so
    // the two expired texts can differ.
    fun getExpiredText(): String = expiredInvitationLabel

    fun getInvitationText(): String = description

    // This returns showDetailsTitle; the title property further down returns confirmationTitle
    // instead, so the two titles are separate fields.
    fun getEventTitle(): String = showDetailsTitle

    fun getLogoUrl(): String = logo

    // This gives the same value as getLogoUrl, because both read logo.
    fun logoUrl(): String = logo

    // The card and main backgrounds both return backgroundImage, so both show the same image.
    fun getCardBackgroundUrl(): String = backgroundImage

    fun getMainBackgroundUrl(): String = backgroundImage

    // Only the pending-status label has an accessor; the accepted-status and WithoutTimeslot
    // button labels are read as fields.
    fun rsvpButtonText(): String = rsvpBtnLblPendingStatus

    fun declinedButtonText(): String = rsvpBtnLblDeclineStatus

    // This reads changeYourMindBtnLbl, while editRsvpText below reads editYourRsvpLbl, a field
    // separate from editRsvpLbl.
    fun changeRsvpText(): String = changeYourMindBtnLbl

    // viewTicketText further down returns the same viewVipCardLbl.
    fun viewVipCardText(): String = viewVipCardLbl

    fun timeSlotText(): String = timeslotTitle

    fun globalEventText(): String = globalEventLbl

    // The time-slot booking rows and day views read these.
    fun getFullyBookedLabel(): String = fullyBookedSlotsFilterLabel

    fun getEarlierSlotsText(): String = earliestSlotLbl

    fun getAddGuestText(): String = guestTitle

    // The button text and the label below both return bringingAGuestLbl.
    fun getBringingGuestButtonText(): String = bringingAGuestLbl

    fun getBringingGuestLabel(): String = bringingAGuestLbl

    // This gives the alert for a slot that is no longer available; the generic time-slot error
    // comes from getTimeSlotErrorText.
    fun getErrorDescription(): String = alertNoLongerAvailableTimeSlot

    fun getUnavailableText(): String = unavailableSlotsForADayLbl

    fun getNoSlotSelectedText(): String = selectTimeSlotsAlert

    fun getTimeSlotErrorText(): String = genericTimeslotErrorLbl

    // The booking confirmation screen reads these, the calendar permission sheet the last four.
    val title: String get() = confirmationTitle

    val message: String get() = confirmationMessage

    val dateTitle: String get() = confirmSlotListTitle

    val calendarButtonText: String get() = addToCalenderLabel

    val addedText: String get() = calendarAddedLbl

    val editRsvpText: String get() = editYourRsvpLbl

    val viewTicketText: String get() = viewVipCardLbl

    // On the permission sheet, primaryLabel is the allow text and secondaryLabel the not-allow
    // text, so swapping those two fields swaps what each button says.
    val dialogTitle: String get() = easymTitle

    val dialogMessage: String get() = easymDesc

    val primaryLabel: String get() = easymAllow

    val secondaryLabel: String get() = easymNotAllow
}
