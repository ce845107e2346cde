/*
 * Sealed config that pairs icon states with drawable ids and alpha values. DefaultStateConfig maps
 * enable and disable to the full and empty favorite icons, and connected and disconnected to alpha
 * 255 and 100.
 */
package app.placedetails

import com.mch.artbasel.R

sealed class StateConfig private constructor(
    private val iconByState: Map<IconState, Int>,
    private val alphaByState: Map<IconState, Int>
) {

    internal class DefaultStateConfig internal constructor() : StateConfig(mapOf(
            IconState.ENABLE to R.drawable.ic_detail_favorite_full,
            IconState.DISABLE to R.drawable.ic_detail_favorite_empty
    ), mapOf(
        IconState.CONNECTED to 255,
        IconState.DISCONNECTED to 100
    ))
}
