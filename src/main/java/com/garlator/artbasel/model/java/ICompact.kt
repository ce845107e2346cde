/*
 * Requires implementers to expose a Long id, an ArtBaselType and a nullable first letter.
 */
package com.garlator.artbasel.model.java

import com.garlator.artbasel.model.enums.ArtBaselType

interface ICompact {
    val id: Long
    val type: ArtBaselType
    val firstLetter: String?
}
