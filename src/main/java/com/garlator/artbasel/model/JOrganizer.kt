/*
 * Value pair of id and nullable name, marked for Parceler serialization.
 */
package com.garlator.artbasel.model

import org.parceler.Parcel

@Parcel
data class JOrganizer(val id: Long, val name: String?)
