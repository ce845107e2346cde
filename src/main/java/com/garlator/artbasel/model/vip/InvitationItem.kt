/*
 * Carries one invitation's show, package, status and delivery details; every constructor parameter
 * has a default, so an instance can be built with no arguments.
 */
package com.garlator.artbasel.model.vip

import com.garlator.artbasel.model.java.JVenue

/**
 * Equality and copy use only the constructor properties, and the var ones among them can still be
 * changed after construction.
 */
data class InvitationItem(
    val statusCardSent: Boolean = false,
    val availablePickupAtDeskOnly: Boolean = false,
    val showEndDate: String = "",
    val showName: String = "",
    val showStartDate: String = "",
    val packageId: String = "",
    val deliveryType: Int = 0,
    val guestEventDataUsedThisAddress: Boolean = false,
    val lateGuestRegistrationDate: String = "",
    val createdOn: String = "",
    val guestEventCrmGuid: String = "",
    val showId: Int = 0,
    val contentSectionKey: String? = "",
    val statusId: Int = 0,
    val packageName: String = "",
    val showFullName: String = "",
    val crmEventGuid: String = "",
    val status: String = "",
    var numberOfPermittedTimeSlots: Int? = -1,
    val subEventId: String = "",
    val visibleForGuestRegistration: Boolean = false,
    var showInvitationItem: Boolean = true,
    var isGlobalEvent: Boolean = false,
    var isPressPackedge: Boolean = false,
    val placeholder2: String = "",
    val showVenue: JVenue? = null,
    val dvcInvalid: Boolean = false,
    var dprVersion: String? = ""
){
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts it
     * again at 0.
     */
    var shortPos: Int = 0
}
