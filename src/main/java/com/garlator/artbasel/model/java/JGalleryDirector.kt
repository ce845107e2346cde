/*
 * Mutable director record; name joins firstname and lastname with a space and prints null parts as
 * "null".
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class JGalleryDirector {
    var id: Long = 0
    var lastname: String? = null
    var firstname: String? = null
    var email: String? = null

    val name: String
        get() = "$firstname $lastname"
}
