/*
 * Keeps a favourite toggle button in line with a favourite state when the lifecycle is created,
 * and detaches a pager's data-set observer and page listener when it is destroyed. Every
 * collaborator is a nullable field, and each handler returns early or skips work when the one it
 * needs is null.
 */
package com.garlator.artbasel.feature.jalvovo.ui.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.garlator.artbasel.view.CheckableImageView

internal class FavoriteViewHelper : LifecycleObserver {

    private var viewPager: ViewPager? = null
    private var pageListener: PageListener? = null
    private var dataObserver: DataObserver? = null

    private var favoriteState: FavoriteState? = null
    private var favoriteButton: CheckableImageView? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun updateFavoriteButtonState() {
        val favoriteState = favoriteState ?: return
        // The cast requires the favourite state to also be a LifecycleOwner, and the button is
        // only written once that owner is at least CREATED.
        val lifecycle = (favoriteState as LifecycleOwner).lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            favoriteButton?.let { it.isChecked = favoriteState.isFavorite() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear page listener
        viewPager?.let {
            it.adapter?.let {
                // The platform's unregister throws when the observer is null or was never
                // registered, and runCatching keeps that from interrupting teardown.
                runCatching {
                    it.unregisterDataSetObserver(dataObserver)
                }
            }

            it.removeOnPageChangeListener(pageListener)
        }
    }

}
