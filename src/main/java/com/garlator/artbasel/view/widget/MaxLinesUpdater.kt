package com.garlator.artbasel.view.widget

/**
 * Updates [EllipsizableTextView]'s maxLines so that its lines fit into the given height.
 */
internal class MaxLinesUpdater(private val view: EllipsizableTextView) : (Int, Int) -> Unit {

    override fun invoke(width: Int, height: Int) {
        // Integer division: a height of 100 with lineHeight 24 gives 4 lines, and less than one
        // line gives 0.
        view.maxLines = height / view.lineHeight
    }
}
