/*
 * Holds the event id and account id that a newsletter subscription sends.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class JSubscribeNewsLetter {
    var eventId: Long = 0
    var accountId: String? = ""
}
