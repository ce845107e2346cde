/*
 * Holds one row of a special-sector list: an optional artwork, event, event list or owner account,
 * plus flags for the row type.
 */
package com.garlator.artbasel.model.java

import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOwnerAccount

/**
 * Every field defaults to null or false, and the var fields can change after construction.
 */
data class SpecialSectorListData(var jArtworkDetailed: JArtworkDetailed? = null,
                                 var jEvent: JEvent? = null,
                                 var meridianRoomsList: List<JEvent>? = null,
                                 val galleryList: JOwnerAccount? = null,
                                 val isHeader: Boolean = false,
                                 val isNormalRoom: Boolean = false,
                                 var showTitle: Boolean = false,
                                 val isMeridianRoom: Boolean = false,
                                 val isArchived: Boolean = false)
