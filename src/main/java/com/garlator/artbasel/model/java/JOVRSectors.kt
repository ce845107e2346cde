package com.garlator.artbasel.model.java

/** A sector of the online viewing rooms, offered as a filter (OvrSectorsMapper). */
class JOVRSectors {
    var id: Long = 0
    var name: String? = null
}
