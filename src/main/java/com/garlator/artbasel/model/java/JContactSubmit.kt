/*
 * Mutable bean holding a contact submission's text, ids, contact details and two permission flags.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class JContactSubmit {
    var text: String? = null

    var eventId: Long? = null

    var accountId: String? = null
    var artworkId: Long? = null

    var preferredContactOption: String? = null
    var contactNumber: String? = null

    var allowJobTitle = false
    var allowShowHistory = false
}
