/*
 * An opening's id, date and optional start and end times; endTime defaults to null.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
data class JOpeningDateTime ( val id : Long ,
                              val date : String ,
                              val startTime : String? ,
                              val endTime : String? = null )
