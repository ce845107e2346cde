/*
 * Holds a user's name, email and profile image URL.
 */
package com.garlator.artbasel.model.java

class JUser() {

    var profileImageUrl: String? = null

    var username: String? = null
    var email: String? = null
}
