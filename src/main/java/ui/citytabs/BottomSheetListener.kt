package ui.citytabs

/**
 * The host of a city map whose info sheet slides over the screen (RecommendationActivity): it is
 * told when the sheet opens and closes, so it can hide its own buttons under the sheet.
 */
interface BottomSheetListener {
    fun onSheetCollapsed()

    fun onSheetExpanded()
}
