/*
 * Adds a translated map action to an action-bar menu item and ties its setup and teardown to a
 * lifecycle. The Builder collects a context, a menu and a lifecycle through lambdas, then build
 * creates the instance and registers it as an observer. On ON_CREATE, inflate sets the item's
 * title through the translator of a Koin-resolved CatalogViewModel and installs an action view
 * whose click asks the context, when it is an EventMapCallback, to open the map. On ON_DESTROY it
 * unregisters itself, and setMapItemVisible can toggle the same item at any time.
 */
package com.garlator.artbasel.newfeature.utils.customview

import android.content.Context
import android.view.Menu
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.feature.event.ui.EventMapCallback
import com.garlator.artbasel.util.view.ActionViewBuilder
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

/**
 * Map icon button on action bar
 */
class ViewMapMenu private constructor(private val context: Context?, private val menu: Menu) : LifecycleObserver, KoinComponent {

    /**
     * Assigned only in Builder.build, before the observer is registered, so destroy can read it.
     */
    private lateinit var lifecycle: Lifecycle

    /**
     * Resolved from Koin on first access, with no synchronization.
     */
    private val translationLazy: CatalogViewModel by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<CatalogViewModel>() }

    class Builder private constructor() {
        private var context: Context? = null
        private lateinit var menu: Menu
        private lateinit var lifecycle: Lifecycle

        /**
         * Runs the init block with the builder as receiver; menu and lifecycle are lateinit, so
         * build throws if either was not set.
         */
        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        fun setContext(context: Builder.() -> Context) {
            this.context = context()
        }

        fun setMenu(menu: Builder.() -> Menu) {
            this.menu = menu()
        }

        fun setLifecycle(lifecycle: Builder.() -> Lifecycle) {
            this.lifecycle = lifecycle()
        }

        /**
         * A lifecycle catches a newly added observer up to its current state, so inflate runs even
         * when the owner is already past CREATED.
         */
        fun build() = ViewMapMenu(context, menu).apply {
            lifecycle = this@Builder.lifecycle
            lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        lifecycle.removeObserver(this)
    }

    fun setMapItemVisible(isVisible: Boolean) {
        menu.findItem(R.id.menu_item_map)?.isVisible = isVisible
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun inflate() {
        // If the menu has no item with this id, nothing is set.
        menu.findItem(R.id.menu_item_map)?.let {menuItem ->
            menuItem.title = getTranslations().getTranslator().translate("eventAndExhibitionMapLabel")

            menuItem.actionView = ActionViewBuilder()
                .setContext(context)
                .setMenuItem(menuItem)
                .setOnClickListener(View.OnClickListener {
                    (context as? EventMapCallback)?.openMap()
                })
                .build()
        }
    }

    private fun getTranslations() = translationLazy
}
