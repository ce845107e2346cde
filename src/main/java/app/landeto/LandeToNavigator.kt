package app.landeto

import androidx.annotation.ColorRes
import app.binding.SpecialSectorRoomsHeaderBinding
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule

/**
 * The special-sector rooms screen as its pages reach it: the sector's configuration, the header
 * they fill and the toolbar colour that suits the header.
 */
interface LandeToNavigator {
    fun getConfigModule(): LandeToConfigModule?

    /** Shows roomDescription as the full-height collapsing header. */
    fun setRoomConfig(roomDescription: SpecialSectorRoomsHeaderBinding?)

    /** Tints the toolbar with the given colour resource. */
    fun setRoomPosition(@ColorRes color: Int)
}
