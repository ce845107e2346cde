/*
 * Mutable sector record with a name and an isMain flag, defaulting to null and false.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class JSector {
    var name: String? = null
    var isMain: Boolean = false
}
