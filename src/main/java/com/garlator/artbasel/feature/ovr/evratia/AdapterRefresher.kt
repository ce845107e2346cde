/*
 * Waits the fragment's scrollDelay, then has the second rooms list's EventAdapter rebind every
 * row.
 */
package com.garlator.artbasel.feature.ovr.evratia

import kotlinx.coroutines.delay
import app.showroom.EventAdapter

object AdapterRefresher {
    suspend fun refresh(fragment: SpecialSectorRoomsFragment) {
        delay(fragment.scrollDelay)
        val rooms =
            fragment.binding.headerBinding.secondRoomsList.adapter as? EventAdapter
        rooms?.notifyDataSetChanged()
    }
}
