/*
 * Drives the event detail toolbar menu: it inflates the menu, builds a presenter with injected
 * dependencies, and turns presenter callbacks into menu changes, a share chooser or a store
 * action. The menu reference is set only in inflateMenu, so share visibility can change only after
 * that call. The lifecycle passed to inflateMenu ends the presenter on destroy.
 */
package com.garlator.artbasel.feature.event.details.menu

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.app.ShareCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garlator.artbasel.di.component.DaggerEventComponentHolder
import com.garlator.artbasel.di.module.ApplicationModule
import app.di5.EventModule
import com.garlator.artbasel.di.module.FloorMapModule
import com.garlator.artbasel.feature.event.details.store.Store
import com.garlator.artbasel.feature.event.details.store.action.EventDetailsMenuAction
import com.garlator.artbasel.mvp.component.ComponentUtils
import com.garlator.artbasel.util.ActivityReferenceFactory
import com.garlator.artbasel.view.ViewState
import com.garlator.artbasel.view.ViewStateHolder
import com.mch.artbasel.R

internal class EventDetailsMenuView(activity: Activity) : EventDetailsMenuContract, LifecycleObserver {
    /**
     * Must stay above presenter: properties initialise in declaration order, and setupPresenter
     * reads host.
     */
    private val host: Activity? by ActivityReferenceFactory.create(activity)

    private val presenter: EventDetailsMenuPresenter = setupPresenter()
    private val viewStateHolder = ViewStateHolder(ViewState.Initial())
    private var menuLifecycle: Lifecycle? = null
    private var menu: Menu? = null

    /**
     * Unregisters first so the lifecycle drops this observer, then ends the presenter and clears
     * the menu, so findShareItem returns null afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        menuLifecycle?.removeObserver(this)

        presenter.detachView()
        presenter.destroy()
        menu = null
    }

    private fun findShareItem(): MenuItem? = menu?.findItem(R.id.action_share)

    /**
     * Every module is built from host, which may be null; the presenter gets its dependencies
     * through inject, not its constructor.
     */
    private fun setupPresenter(): EventDetailsMenuPresenter {
        val presenter = EventDetailsMenuPresenter()

        DaggerEventComponentHolder.builder()
            .setupApplicationComponent(ApplicationModule(host?.application))
            .setFloorMapComponent(FloorMapModule(host).withApi().withStorage().withPreferences().build())
            .setupAnalyticsComponent(ComponentUtils.createAnalyticsModule(host))
            .setupEventModule(EventModule())
            .build()
            .inject(presenter)

        return presenter
    }

    override fun setShareVisible(visible: Boolean) {
        findShareItem()?.isVisible = visible
    }

    override fun shareUrl(url: String) {
        // Skipped when the activity is gone.
        host?.let {
            val shareIntent = ShareCompat.IntentBuilder.from(it)
                .setText(url)
                .setType("text/plain")

            shareIntent.startChooser()
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
    }

    override fun setEnabledState(enabled: Boolean) {
    }

    fun inflateMenu(menuLifecycle: Lifecycle, menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_event_detail, menu)
        this.menu = menu

        menuLifecycle.addObserver(this)
        this.menuLifecycle = menuLifecycle

        // Attached after the menu is stored, so callbacks made on attach already find the share
        // item.
        presenter.attachView(this)
    }

    /**
     * Returns true when the id is consumed; the collection item is consumed with no action, and
     * null or unknown ids return false.
     */
    fun handleMenuItem(itemId: Int?): Boolean = when (itemId) {
        R.id.action_share -> {
            presenter.onShareClicked()
            true
        }
        R.id.action_collection -> {
            true
        }
        else -> false
    }

    override fun onNavigationRequested() {
        Store.getInstance().dispatchAction(EventDetailsMenuAction)
    }
}
