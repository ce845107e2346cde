package com.garlator.artbasel.view.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.mch.artbasel.R

/**
 * Snackbar for network connection messages.
 */
class ConnectionSnackbar private constructor(parent: ViewGroup, content: View, contentViewCallback: ContentViewCallback) :
        BaseTransientBottomBar<ConnectionSnackbar>(parent, content, contentViewCallback) {

    private class EmptyContentCallback : ContentViewCallback {
        override fun animateContentOut(delay: Int, duration: Int) {
            // No-op
        }

        override fun animateContentIn(delay: Int, duration: Int) {
            // No-op
        }
    }

    companion object {

        /**
         * Throws IllegalArgumentException when neither the view nor any ancestor is a
         * CoordinatorLayout or FrameLayout. The bar stays until dismissed.
         */
        fun createSnackbar(view: View, message: String?): ConnectionSnackbar {
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            val content = LayoutInflater.from(parent.context)
                    .inflate(R.layout.snackbar_connection, parent, false).apply {
                        // A null message leaves the text view empty.
                        findViewById<TextView>(R.id.textview_connection_message)!!.text = message
                    }

            // The content callbacks do nothing, so the content view gets no in or out animation of
            // its own.
            return ConnectionSnackbar(parent, content, EmptyContentCallback()).apply {
                setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
            }
        }

        /**
         * Starts at the view itself. A CoordinatorLayout is returned at once, and the window
         * content frame ends the search. Otherwise the highest other FrameLayout seen is returned,
         * or null.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var finalParent: View? = view
            var fallback: ViewGroup? = null
            do {
                if (finalParent is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return finalParent
                } else if (finalParent is FrameLayout) {
                    if (finalParent.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return finalParent
                    } else {
                        // It's not the content view but we'll use it as our fallback
                        fallback = finalParent
                    }
                }

                if (finalParent != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    val parent = finalParent.parent
                    // The walk stops at the root, whose parent is not a View.
                    finalParent = if (parent is View) parent else null
                }
            } while (finalParent != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }
    }
}
