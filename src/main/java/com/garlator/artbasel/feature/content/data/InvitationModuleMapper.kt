/*
 * Builds an InvitationModule from a flat map of field keys to strings. apply casts the untyped
 * input to that map and hands it to the extension function, which copies labels, titles, popup
 * texts and URLs into constructor arguments one key at a time. Unlike the other module mappers in
 * this package, it has no validation step and never returns an EmptyModule; every missing key
 * simply becomes a default value. Only the module id given at construction, the fixed module type
 * id and the two list arguments are not read from the map, and those list arguments are always
 * null.
 */
package com.garlator.artbasel.feature.content.data

import app.content.sections.InvitationModule
import content.ContentModule
import mapping.Mapper

/**
 * The only state is the module id passed in at construction. Every call to apply stamps that same
 * id onto the result, and nothing else is kept between calls.
 */
class InvitationModuleMapper(
    private val moduleId: Long
): Mapper<Any, Any> {

    /**
     * Meets the untyped Mapper contract. The declared return type is Any, but the value is always
     * the InvitationModule built below, so callers that need the module type have to cast it back.
     */
    override fun apply(fields: Any): Any {
        // The cast checks at runtime only that the input is a Map, and a non-map input throws
        // ClassCastException here. Because generic types are erased, the key and value types are
        // not checked by the cast itself.
        return (fields as Map<String, String>).toInvitationModule()
    }

    /**
     * Each argument is a plain map lookup with a fallback, so an empty map still yields a fully
     * populated module whose texts are all empty strings. Keys must match exactly. A key that is
     * absent or spelled differently in the input silently produces the default instead of failing,
     * so a missing label surfaces only as an empty value.
     */
    private fun Map<String, String>.toInvitationModule(): ContentModule {
        // Every text field falls back to an empty string, with one exception: showOnApp falls back
        // to the string "false", so that field is never empty when its key is missing.
        // Present-but-blank values pass through unchanged, because ?: reacts only to null. For
        // example, ainv_grp1_pending_title mapped to "  " keeps those spaces. The type id comes
        // from SupportedModuleConfigurator.INVITATIONDATA.
        return InvitationModule(
            moduleId = moduleId,
            logo = this["ainv_grp1_ab_logo_by_show"] ?: "",
            description = this["ainv_grp1_decline_subtitle"] ?: "",
            rsvpBtnLblPendingStatus = this["ainv_grp1_rsvp_submission_btn_lbl"] ?: "",
            updateRsvpBtnLblAcceptedStatus = this["ainv_grp1_update_rsvp_btn_lbl"] ?: "",
            alertNoLongerAvailableTimeSlot = this["inv_grp1_timeslot_no_longer_available_msg"] ?: "",
            acceptedInvitationStatusLabel = this["ainv_grp1_status_lbl"] ?: "",
            backgroundImage = this["ainv_grp1_bg_image"] ?: "",
            messagePendingAttend = this["ainv_grp1_pending_subtitle"] ?: "",
            timeslotSelectionSectionTitleHint = this["ainv_grp1_timeslot_selection_section_hint"] ?: "",
            changeYourMindBtnLbl = this["ainv_grp1_change_rsvp_lbl"] ?: "",
            noTimeSlotsDescDeclineStatus = this["ainv_grp1_no_timeslots_desc"] ?: "",
            timeSlotsSectionSubtitle = this["ainv_grp1_timeslot_section_subtitle"] ?: "",
            noTimeSlotsDescPendingStatus = this["ainv_grp1_no_timeslots_lbl"] ?: "",
            timeSlotsSectionTitleBringingAnotherGuest = this["ainv_grp1_timeslot_add_guest_lbl"] ?: "",
            alertNoTimeSlotsAvailable = this["ainv_grp1_unavailable_timeslots_popup_title"] ?: "",
            alertDescNoTimeSlotsAvailable = this["ainv_grp1_unavailable_timeslots_popup_msg"] ?: "",
            messageAcceptedAttend = this["ainv_grp1_accepted_attend_desc"] ?: "",
            messageDeclineAttend = this["ainv_grp1_pending_attend_desc"] ?: "",
            titleDeclineStatus = this["ainv_grp1_decline_title"] ?: "",
            titleDeclineAttend = this["ainv_grp1_declined_attend_desc"] ?: "",
            bringingAGuestLbl = this["ainv_grp1_bringing_a_guest_lbl"] ?: "",
            timeSlotsSectionTitle = this["ainv_grp1_timeslot_section_title"] ?: "",
            confirmSelectionDesc = this["ainv_grp1_confirm_selection_desc"] ?: "",
            pendingStatusTitle = this["ainv_grp1_pending_title"] ?: "",
            titlePendingAttend = this["ainv_grp1_selection_timeslots_title"] ?: "",
            btnLbl = this["ainv_grp1_confirm_selection_lbl"] ?: "",
            acceptedInvitationSubtitle = this["ainv_grp1_accepted_subtitle"] ?: "",
            btnLblDeclineAttend = this["ainv_grp1_declined_attend_lbl"] ?: "",
            acceptedInvitationTitle = this["ainv_grp1_accepted_title"] ?: "",
            rsvpBtnLblDeclineStatus = this["ainv_grp1_rsvp_decline_btn_lbl"] ?: "",
            unavailableTimeslotsOkBtnLbl = this["ainv_grp1_unavailable_timeslots_popup_btn_lbl"] ?: "",
            contactVipLbl = this["ainv_grp1_ab_vip_email_btn_lbl"] ?: "",
            viewVipCardLbl = this["ainv_grp1_view_vip_card"] ?: "",
            vipCardsTitle = this["ainv_grp1_vip_cards_title"] ?: "",
            moreInfoLbl = this["ainv_grp1_more_information_title"] ?: "",
            timeslotTitle = this["ainv_grp1_timeslot_title"] ?: "",
            rsvpBtnLblPendingStatusWithoutTimeslot = this["ainv_grp1_submit_your_rsvp_btn_lbl_without_timeslot"] ?: "",
            timeSlotsSectionTitlePendingStatusWithoutTimeslot = this["ainv_grp1_submit_rsvp_title_without_timeslot"] ?: "",
            messagePendingAttendWithoutTimeslot = this["ainv_grp1_submit_rsvp_desc_without_timeslot"] ?: "",
            updateRsvpBtnLblAcceptedStatusWithoutTimeslot = this["ainv_grp1_accept_invitation_btn_lbl_without_timeslot"] ?: "",
            alertNoTimeSlotsAvailableDeclineAttend = this["ainv_grp1_reached_timeslot_limitation_lbl"] ?: "",
            alertDescNoTimeSlotsAvailableDeclineAttend = this["ainv_grp1_reached_timeslot_limitation_popup_msg"] ?: "",
            images = null,
            nodes = null,
            type = SupportedModuleConfigurator.INVITATIONDATA.moduleTypeId,
            editRsvpLbl = this["ainv_grp1_edit_rsvp"] ?: "",
            subEventHeader = this["ainv_grp1_subevent_card"] ?: "",
            eventDetails = this["ainv_grp1_event_details"] ?: "",
            upcomingTimeSlot = this["ainv_grp1_upcoming_time_slot"] ?: "",
            titleSlot = this["ainv_grp1_slot_label"] ?: "",
            showOnApp = this["ainv_grp1_show_on_app"] ?: "false",
            vipCardLinkedDynamicTitle = this["ainv_grp1_vip_card_title"] ?: "",
            showDetailsTitle = this["ainv_grp1_show"] ?: "",
            contactVipEmailSubjectLbl = this["ainv_grp1_contact_vip_email_subject_lbl"] ?: "",
            slotFilterLabel = this["ainv_grp1_show_available_slots_filter_lbl"] ?: "",
            fullyBookedSlotsFilterLabel = this["ainv_grp1_fully_booked_slots_lbl"] ?: "",
            unavailableSlotsForADayLbl = this["ainv_grp1_unavailable_slots_for_a_day_lbl"] ?: "",
            earliestSlotLbl = this["ainv_grp1_earliest_slot_lbl"] ?: "",
            confirmSelectionPopupTitleLbl = this["ainv_grp1_confirm_selection_popup_title_lbl"] ?: "",
            confirmSelectionPopupCtaLbl = this["ainv_grp1_confirm_selection_popup_cta_lbl"] ?: "",
            confirmSelectionPopupDescriptionLbl = this["ainv_grp1_confirm_selection_popup_description_lbl"] ?: "",
            genericTimeslotErrorLbl = this["ainv_grp1_generic_timeslot_error_lbl"] ?: "",
            pendingInvitationStatusLabel =  this["ainv_grp1_pending_status_label"] ?: "",
            acceptedStatusLabel = this["ainv_grp1_accepted_label"] ?: "",
            declinedStatusLabel = this["ainv_grp1_declined_status_label"] ?: "",
            expiredStatusLabel = this["ainv_grp1_expired_status_label"] ?: "",
            addToCalenderLabel = this["ainv_grp1_add_to_calender_label"] ?: "",
            easymTitle = this["ainv_grp1_custom_permission_alert_title"] ?: "",
            easymDesc = this["ainv_grp1_custom_permission_alert_desc"] ?: "",
            easymNotAllow = this["ainv_grp1_custom_permission_alert_not_allow_cta"] ?: "",
            easymAllow = this["ainv_grp1_custom_permission_alert_allow_cta"] ?: "",
            selectTimeSlotsAlert = this["ainv_grp1_select_time_slots_alert"] ?: "",
            retriedDeadlockPopupHeader = this["ainv_grp1_retried_deadlock_popup_header"] ?: "",
            retriedDeadlockPopupDesc = this["ainv_grp1_retried_deadlock_popup_desc"] ?: "",
            retriedDeadlockPopupCloseBtn = this["ainv_grp1_retried_deadlock_popup_close_btn"] ?: "",
            confirmationTitle = this["ainv_grp1_confirmation_title"] ?: "",
            confirmationMessage = this["ainv_grp1_confirmation_message"] ?: "",
            confirmationDesMessage = this["ainv_grp1_confirmation_des_message"] ?: "",
            guestTitle = this["ainv_grp1_guest_title"] ?: "",
            confirmSlotListTitle = this["ainv_grp1_confirm_slot_list_title"] ?: "",
            calendarAddedLbl = this["ainv_grp1_calendar_added_lbl"] ?: "",
            logoConfirmScreen = this["ainv_grp1_logo_confirm_screen"] ?: "",
            globalEventLbl = this["ainv_grp1_global_event_lbl"] ?: "",
            eventsInvitationsLbl = this["ainv_grp1_events_invitations_lbl"] ?: "",
            exclusiveEventLbl = this["ainv_grp1_exclusive_event_lbl"] ?: "",
            myPackageBenefitLbl = this["ainv_grp1_my_package_benefit_lbl"] ?: "",
            bookTimeSlotsOrLbl = this["ainv_grp1_book_time_slots_or_lbl"] ?: "",
            editYourRsvpLbl = this["ainv_grp1_edit_your_rsvp_lbl"] ?: "",
            refreshSlotPopupTitle = this["ainv_grp1_refresh_slot_popup_title"] ?: "",
            refreshSlotPopupDesc = this["ainv_grp1_refresh_slot_popup_desc"] ?: "",
            refreshSlotPopupBtn = this["ainv_grp1_refresh_slot_popup_btn"] ?: "",
            yourAccessDetails = this["ainv_grp1_your_access_details"] ?: "",
            expiredInvitationLabel = this["ainv_grp1_expired_invitation_label"] ?: "",
            termsAndConditionsVersion = this["ainv_grp1_terms_and_conditions_version"] ?: "",
            gdprConsentLbl = this["ainv_grp1_gdpr_consent_lbl"] ?: "",
            termsOfUseUrl = this["ainv_grp1_terms_of_use_url"] ?: "",
            dataPolicyUrl = this["ainv_grp1_data_policy_url"] ?: "",
            ticketAndEntranceDisclaimerPdf = this["ainv_grp1_ticket_and_entrance_disclaimer_pdf"] ?: "",
        )
    }
}
