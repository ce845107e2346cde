/*
 * Holds one invitation's data as mutable properties, mostly nullable strings plus a few Int, Long
 * and Boolean values, and implements JsonModel. Every constructor parameter has a default (null, 0
 * or false), so an instance can be created empty and filled in later, and the Parcelable wrapper
 * can rebuild one with named arguments.
 */
package com.garlator.artbasel.model.java

import com.garlator.artbasel.json.model.JsonModel

import org.parceler.Parcel

@Parcel
class JInvitation(
    var addressTypeId: Long = 0,
    var adminEmail: String? = null,
    var adminFullName: String? = null,
    var adminGuid: String? = null,
    var adminPhone: String? = null,
    var adminPhotoUrl: String? = null,
    var allowedToEdit: Boolean = false,
    var availablePickupAtDeskOnly: Boolean = false,
    var city: String? = null,
    var cnAddressTypeId: Long = 0,
    var cnCity: String? = null,
    var cnCountryId: String? = null,
    var cnName: String? = null,
    var cnPostOfficeBox: String? = null,
    var cnState: String? = null,
    var cnStreet1: String? = null,
    var cnStreet2: String? = null,
    var cnStreet3: String? = null,
    var cnZipCode: String? = null,
    var companyName: String? = null,
    var countryCode: String? = null,
    var createdOn: String? = null,
    var crmEventGuid: String? = null,
    var crmGuestId: String? = null,
    var dispatchDate: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var guestEventCrmGuid: String? = null,
    var deliveryType: Long = 0,
    var guestEventDataUsedThisAddress: Boolean = false,
    var lastName: String? = null,
    var lateGuestRegistrationDate: String? = null,
    var mailingSalutationCommunicationText: String? = null,
    var packageName: String? = null,
    var mailingSalutationId: Long = 0,
    var postOfficeBox: String? = null,
    var previewAddress: String? = null,
    var showEndDate: String? = null,
    var showFullName: String? = null,
    var showName: String? = null,
    var showId: Int = 0,
    var showStartDate: String? = null,
    var state: String? = null,
    var status: String? = null,
    var statusCardSent: Boolean = false,
    var statusId: Int = 0,
    var street1: String? = null,
    var street2: String? = null,
    var street3: String? = null,
    var subEventId: String? = null,
    var telephone: String? = null,
    var token: String? = null,
    var zipCode: String? = null

) : JsonModel
