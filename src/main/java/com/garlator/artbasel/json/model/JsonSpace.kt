/*
 * Container with all-null defaults; the parcel reader builds it empty and then fills each
 * property.
 */
package com.garlator.artbasel.json.model

import org.parceler.Parcel

@Parcel
class JsonSpace : JsonModel
{
    var boothName: String? = null

    var show: JsonShow? = null
    var hall: JsonHall? = null
    var sector: JsonSector? = null
    var booth: JsonBooth? = null
}
