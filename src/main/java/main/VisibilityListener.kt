package main

/**
 * A host activity whose navigation (title and home button) a fragment shows or hides, e.g. while
 * the collection detail screen is in organise mode.
 */
interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
