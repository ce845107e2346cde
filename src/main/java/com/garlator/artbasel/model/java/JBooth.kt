/*
 * Booth record that Parceler fills through its no-argument constructor and property setters.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class JBooth {


    var id: Long = 0

    var hall: JHall? = null

    var name: String? = null

    var zoneId: String? = null



}
