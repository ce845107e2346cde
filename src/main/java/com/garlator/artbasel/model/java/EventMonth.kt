package com.garlator.artbasel.model.java

import com.garlator.artbasel.model.interfaces.EventDate

import java.util.Date

import org.parceler.Parcel

/**
 * Parceled through EventMonth$$Parcelable, which writes month and both flags even though the flags
 * are fixed.
 */
@Parcel
class EventMonth(var month: String? = null) : EventDate {
    // A month header is never enabled or selected; the setters ignore their value.
    override var isEnabled: Boolean
        get() = false
        set(value) {}
    override var isSelected: Boolean
        get() = false
        set(value) {}
    override val date: Date?
        get() = null
}
