/*
 * Names the kinds of filter a FiltersModel can carry, and through isSingleSelect tells whether a
 * kind takes one selection or several.
 */
package com.garlator.artbasel.feature.ovr.filters

import org.parceler.Parcel

@Parcel
enum class FilterTypes {
    INVALID,
    ARTISTS,
    SPECIAL_ROOM_ARTISTS,
    GALLERIES,
    CURATORS,
    ARTWORKS_CURATORS,
    SPECIAL_ROOM_CURATORS,
    CATEGORIES,
    SORT_BY,
    MEDIUM,
    PRICE,
    OVR_SECTOR,
    OVR_ARTWORK_SECTOR,
    OVR_SPECIAL_ROOM_SECTORS,
    ARTWORK_SECTOR,
    YEAR,
    SOLD_ARTWORK,
    HIDE_VISITED_ROOMS,
    HIDE_VIEW_AT_FAIR,
    EVENT_ACCESS,
    EVENT_ORDER_BY,
    EVENT_CATEGORIES,
    LOCATION,
    EVENT_TYPE,
    EVENT_HOST_TYPE,
    AVAILABLE_DAYS,
    SPECIAL_ROOM_SORT_BY,
    VIEW
    ;

    /**
     * Always the same as name, which is also the string the parcel wrappers store, so renaming a
     * constant changes both.
     */
    val value: String
        get() = name



    /**
     * The when has no else branch, so any new constant must be placed in one of the two groups
     * before the code compiles; INVALID counts as not single-select.
     */
    fun isSingleSelect(): Boolean = when (this) {
        INVALID,
        ARTISTS,
        SPECIAL_ROOM_ARTISTS,
        GALLERIES,
        CURATORS,
        ARTWORKS_CURATORS,
        SPECIAL_ROOM_CURATORS,
        CATEGORIES,
        MEDIUM,
        OVR_SECTOR,
        OVR_ARTWORK_SECTOR,
        OVR_SPECIAL_ROOM_SECTORS,
        ARTWORK_SECTOR,
        EVENT_HOST_TYPE,
        AVAILABLE_DAYS,
        EVENT_CATEGORIES,
        LOCATION,
        EVENT_ACCESS,
        EVENT_TYPE -> false
        SORT_BY,
        SPECIAL_ROOM_SORT_BY,
        PRICE,
        YEAR,
        SOLD_ARTWORK,
        HIDE_VISITED_ROOMS,
        HIDE_VIEW_AT_FAIR,
        EVENT_ORDER_BY,
        VIEW -> true
    }
}
