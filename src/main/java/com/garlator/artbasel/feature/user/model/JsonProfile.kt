/*
 * Holds a user's profile as mutable fields with defaults, most of them nullable strings. The full
 * name is stored privately and read through getFullName, which can build it from the first and
 * last names. shortName derives display initials from the same three name fields.
 */
package com.garlator.artbasel.feature.user.model

import app.ext.toInitials
import java.util.Locale

class JsonProfile {

    var salutation: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var id: String? = null
    var requiredPwdUpdate = false
    var active = false
    var token: String? = null
    var code: String? = null
    var version: Long = 1
    var vipStatus: String? = null
    var termConditionAccepted: Boolean = false

    var companyName: String? = null
    var jobTitle: String? = null
    var telephone: String? = null
    /**
     * Private so that every read goes through getFullName and every write through setFullName.
     */
    private var fullName: String? = null

    // Falls back to "firstName lastName" when no full name is stored
    fun getFullName(): String = fullName ?: firstName + " " + lastName

    fun setFullName(fullName: String?) {
        this.fullName = fullName
    }

    var mailingSalutationCommunicationText :String? = null
    var mailingSalutationId: Long = 0
    var requiredRecovery: Boolean = false
    var profileImage:String? = null
    /**
     * For example, "ada" and "lovelace" give "AL". Falls back to initials of the stored full name,
     * then to an empty string.
     */
    val shortName: String
        get() {

            // Trimmed like Java's String.trim(): strips chars up to ' '
            var forenames: String = firstName?.trim { it <= ' ' }  ?:   ""
            var surname: String = lastName?.trim { it <= ' ' } ?:   ""
            // Reads the stored field rather than getFullName, so the first/last name fallback does
            // not apply here.
            var name: String = fullName?.trim { it <= ' ' } ?:   ""

            // Both parts must be non-empty after trimming, or indexing [0] would throw.
            val result = if (forenames.isNotEmpty() && surname.isNotEmpty()) {
                ("" + forenames[0] + surname[0]).uppercase(Locale.getDefault())
            } else if (name.isNotEmpty()) {
                name.toInitials(' ')
            } else {

                ""
            }
            return result
        }
}
