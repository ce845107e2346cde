package com.garlator.artbasel.view.widget

import android.content.Context
import android.util.AttributeSet

/**
 * This class is special case of FeaturedTextLayout - auto scrolling is disabled.
 */
class NoAutoScrollCompactFeaturedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeaturedTextLayout(context, attrs, defStyleAttr) {

    /**
     * Always false, so the inherited auto-scroll behaviour is never enabled for this layout.
     */
    override val isAutoScrollEnabled: Boolean
        get() = false
}
