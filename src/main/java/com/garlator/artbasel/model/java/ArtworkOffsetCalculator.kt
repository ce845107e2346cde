/*
 * Picks the paging offset for the next artwork request from the swiped-to position, the stored
 * position and a sparse array of artworks already loaded by position, while callAPI tells whether
 * a request is needed at all.
 */
package com.garlator.artbasel.model.java

import android.util.SparseArray
import org.parceler.Parcel

@Parcel
data class ArtworkOffsetCalculator(var selectedItemPos: Int = 0, var totalItems: Int = 0) {
    var callAPI: Boolean = true
    val sparseArrayArtworks: SparseArray<JArtworkDetailed> = SparseArray()

    var currentItem: Int
        get() = selectedItemPos
        set(value) {
            selectedItemPos = value
        }

    val initialOffset: Int
        get() = 0

    fun getOffset(currentItemPos: Int, isSwipeRight: Boolean): Int {
        callAPI = true
        var offsetCounter: Int
        // Going back, a stored position of 10 with keys 8 to 10 loaded walks down to 7 and then
        // starts three earlier at 4; reaching -1 means everything below is loaded, so callAPI is
        // false.
        if (currentItemPos <= selectedItemPos && !isSwipeRight) {
            offsetCounter = selectedItemPos
            while (sparseArrayArtworks.indexOfKey(offsetCounter) >= 0) {
                offsetCounter = offsetCounter - 1
            }
            if (offsetCounter < 0) {
                callAPI = false
            } else if (offsetCounter - 3 >= 0) {
                offsetCounter -= 3
            } else {
                offsetCounter = 0
            }
        } else {
            //next items from the current one
            offsetCounter = selectedItemPos
            while (sparseArrayArtworks.indexOfKey(offsetCounter) >= 0) {
                offsetCounter += 1
            }

            // Going forward, a first unloaded position at or beyond totalItems means nothing is
            // left to fetch.
            if (offsetCounter >= totalItems) {
                callAPI = false
            }
        }
        selectedItemPos = currentItemPos
        return offsetCounter
    }
}
