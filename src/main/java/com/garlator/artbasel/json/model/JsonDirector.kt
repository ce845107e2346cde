package com.garlator.artbasel.json.model

/** A director of a gallery, as the catalogue sends it. */
class JsonDirector {
    var id: Long = 0
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
}
