/*
 * Metadata record of id, name and a Types list, marked for Parceler.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
data class JMetadata ( var id : String ,
                       var name : String ,
                       var types : List<Types>)
