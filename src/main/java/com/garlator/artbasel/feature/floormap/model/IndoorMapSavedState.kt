/*
 * Holds indoor map state (floor level, favorite toggles, selected zones, bottom sheet state and
 * base zoom levels keyed by int) and saves or restores it through a Bundle using Parceler.
 */
package com.garlator.artbasel.feature.floormap.model

import android.os.Bundle
import android.util.SparseArray
import org.parceler.Parcel
import org.parceler.Parcels

@Parcel
class IndoorMapSavedState {
    /**
     * Int.MIN_VALUE is a sentinel meaning no floor has been set yet, and isNewlyCreated tests for
     * it.
     */
    private var floorLevel: Int = Int.MIN_VALUE
    private var showFavorites: BooleanArray = booleanArrayOf(false, false, false)
    private var selectedZones: ArrayList<String> = ArrayList()
    @JvmField
    var mBottomSheetState: Int = 5 // bottom sheet starts hidden
    private var baseZoomLevels: SparseArray<Float?> = SparseArray()

    fun onSaveInstance(outState: Bundle) {
        // The state is stored under SAVED_STATE, the same key that restoreState reads.
        outState.putParcelable(SAVED_STATE, Parcels.wrap(this))
    }

    fun getBaseZoomLevels(): SparseArray<Float?> = baseZoomLevels
    fun setBaseZoomLevels(baseZoomLevels: SparseArray<Float?>) {this.baseZoomLevels = baseZoomLevels}

    val isNewlyCreated: Boolean get() = floorLevel == Int.MIN_VALUE

    fun getFloorLevel(): Int = floorLevel
    fun setFloorLevel(floorLevel: Int) {this.floorLevel = floorLevel}

    /**
     * The getters return the live objects, so changes made by callers alter this state without
     * going through a setter.
     */
    fun getSelectedZones(): ArrayList<String> = selectedZones
    fun setSelectedZones(selectedZones: ArrayList<String>) { this.selectedZones = selectedZones}

    fun getShowFavorites(): BooleanArray = showFavorites
    fun setShowFavorites(showFavorites: BooleanArray) { this.showFavorites = showFavorites  }

    companion object {
        private const val SAVED_STATE = "com.garlator.artbasel.feature.show.map.MapActivity.SAVED_STATE"

        fun restoreState(inState: Bundle): IndoorMapSavedState {
            // When unwrap yields null, a fresh state is returned, and its isNewlyCreated is true.
            return Parcels.unwrap<IndoorMapSavedState>(inState.getParcelable(SAVED_STATE)) ?: IndoorMapSavedState()
        }
    }
}
