package com.garlator.artbasel.feature.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityMainBinding
import app.fragments.NavigationDrawerFragment
import app.main.AccountHostCallbacks
import app.main.DrawerContentProvider
import app.main.DrawerPosition
import app.main.HostActivityCallback
import app.main.LocationDetailContract
import app.main.MainScreenPresenter
import app.main.MainScreenPresenterFactory
import app.content.sections.MenuSection
import app.intents.VipIntents
import app.ext.fragmentManagerOf
import com.garlator.artbasel.activities.NotificationVideoPlayer
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.intents.ArchivedShowroomIntent
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.intents.ZalreVexIntent
import com.garlator.artbasel.listeners.LocationListener2
import com.garlator.artbasel.newfeature.ui.location.LocationActivity
import com.google.android.material.appbar.AppBarLayout
import content.ui.ModuleFragmentCallback
import feature.content.viewmodel.ContentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject
import showroom.filter.events.FilterActionRelay

/**
 * The main screen: a drawer (NavigationDrawerFragment) whose items replace the content under a
 * collapsing toolbar. The position to show comes from MainScreenIntent; MainScreenPresenter decides
 * when a position is shown, and DrawerContentProvider which screen it shows.
 */
class MainActivity : LocationActivity(), LocationDetailContract, NavigationDrawerFragment.MenuCallbacks,
    AccountHostCallbacks, HostActivityCallback, ModuleFragmentCallback, ShowroomFiltersContract, LocationListener2 {

    private lateinit var binding: ActivityMainBinding
    private lateinit var presenterHolder: MainScreenPresenterFactory
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private val userSession: UserSession by inject(UserSession::class.java)
    private val contentProvider = DrawerContentProvider()
    /** The home page, whose MENUSECTION module names the fair's viewing rooms, live or archived. */
    private val homeContent by viewModel<ContentViewModel>()
    /** Shows the filters of My events' event lists (their filter button's BROWSE_EVENTS_TAB) over the screen. */
    private val filtersDelegate = ShowroomFiltersDelegate(fragmentManagerOf(this), lifecycle)

    private val presenter: MainScreenPresenter
        get() = presenterHolder.getPresenter()

    override fun getSnackbarAnchorView(): View? = binding.mainContent.coordinatorLayout

    /** The collapsing toolbar shows a screen's header image or the featured events of its list. */
    override fun shouldUseToolbar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.mainContent.toolbar, 0, 0)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // A drawer item changes the screen once the drawer has closed.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) = presenter.commitPendingPosition()
        })
        drawerToggle.syncState()

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.navigationDrawerContainer.id, NavigationDrawerFragment())
                .commitNow()
        }

        presenterHolder = ViewModelProvider(this).get(MainScreenPresenterFactory::class.java)
        // Kept by the holder across configuration changes; only the first presenter is stored.
        presenterHolder.setPresenter(
            MainScreenPresenter(
                MainScreenIntent(intent).starterPosition,
                userSession,
                ArtBaselApplication.requireInstance().appComponent!!.getAppDataRepository()
            )
        )
        savedInstanceState?.let { presenter.restoreState(it) }
        openNotificationVideo(intent)
    }

    override fun onStart() {
        super.onStart()
        presenterHolder.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        presenter.navigateTo(MainScreenIntent(intent).starterPosition ?: DrawerPosition.POSITION_HOME)
        openNotificationVideo(intent)
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    private fun openNotificationVideo(intent: Intent) {
        val videoUrl = MainScreenIntent(intent).hasVideoUrl
        if (videoUrl.isNotEmpty()) {
            startActivity(Intent(this, NotificationVideoPlayer::class.java).putExtra("notificationVideoUrl", videoUrl))
        }
    }

    private fun drawerFragment(): NavigationDrawerFragment? =
        supportFragmentManager.findFragmentById(binding.navigationDrawerContainer.id) as? NavigationDrawerFragment

    /** The guide's pages (the home page's near-me section, the global guide) ask for the location they list what is near by. */
    override fun onLocationRequested() = checkLocation()

    override fun onMenuItemSelected(position: DrawerPosition) = presenter.navigateTo(position)

    override fun onMenuItemNavigated(position: DrawerPosition) = presenter.setPendingPosition(position)

    override fun openOnboarding(mode: Int) {
        startActivityForResult(OnBoardingIntent(this, mode == 1), 103)
    }

    /** The user must change the password: onboarding opens on that step. */
    override fun showUserPrompt() {
        startActivity(OnBoardingIntent(this, false, true))
    }

    override fun closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // No close event will come: the pending position is committed once it is recorded.
            binding.drawerLayout.post { presenter.commitPendingPosition() }
        }
    }

    override fun prepareScreenChange() {
        setHeader("", null)
        setToolbarPinned(false)
    }

    /**
     * Shows the drawer screen of the position in the content frame, or starts the activity of the
     * positions that have no fragment. Returns true when the content changed.
     */
    override fun showScreen(position: DrawerPosition?): Boolean {
        if (position == null) return false
        val (fragment, tag) = contentProvider.createFragment(position)
        // The VIP card's fragment runs only in VIPActivity, which it casts its host to.
        if (fragment == null || position == DrawerPosition.POSITION_VIP_CARD_TOP) {
            when (position) {
                DrawerPosition.POSITION_ONBOARDING -> openOnboarding(0)
                DrawerPosition.POSITION_DYNAMIC_OVR, DrawerPosition.POSITION_DYNAMIC_ARCHIVED_OVR -> openViewingRooms()
                DrawerPosition.POSITION_VIP_CARD_TOP -> startActivity(VipIntents.newIntent(this))
                else -> {}
            }
            return false
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.mainContent.content.id, fragment, tag)
            .commit()
        drawerFragment()?.selectPosition(position)
        return true
    }

    /**
     * Both viewing-room positions share one drawer item: it opens the page that the home page's
     * MENUSECTION module links to, in the live or the archived screen as its position says.
     */
    private fun openViewingRooms() {
        homeContent.content.observe(this) { page ->
            val section = page?.modules?.filterIsInstance<MenuSection>()?.firstOrNull {
                it.menuItem == DrawerPosition.POSITION_DYNAMIC_OVR || it.menuItem == DrawerPosition.POSITION_DYNAMIC_ARCHIVED_OVR
            } ?: return@observe
            homeContent.content.removeObservers(this)
            startActivity(
                if (section.menuItem == DrawerPosition.POSITION_DYNAMIC_OVR) ZalreVexIntent(this, section.selectedOption)
                else ArchivedShowroomIntent(this, section.selectedOption)
            )
        }
        homeContent.setContentType(ContentType.MOBILE_HOME.toString())
        homeContent.refresh()
    }

    /** A pinned toolbar stays expanded and no longer collapses while the content scrolls. */
    fun setToolbarPinned(pinned: Boolean) {
        val params = binding.mainContent.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = if (pinned) 0 else
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        binding.mainContent.collapsingToolbar.layoutParams = params
        binding.mainContent.appbar.setExpanded(true, false)
    }

    override fun setHeader(title: String?, contentDesc: String?) {
        this.title = title
        setToolbarChildContentDescription(title ?: "", contentDesc ?: "")
    }

    override fun setDisplayHomeAsUp(showHomeAsUp: Boolean) {
        drawerToggle.isDrawerIndicatorEnabled = !showHomeAsUp
        supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp)
    }

    override fun getFiltersView(): FilterActionRelay = filtersDelegate.filterRepository

    override fun getFiltersDelegate(): ShowroomFiltersDelegate = filtersDelegate

    override fun setFilterSelected(filterFor: ShowroomFiltersDelegate.FilterFor, isFiltersShown: Boolean) = Unit

    override fun setToolbarColor(colorRes: Int) {
        binding.mainContent.toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes))
    }
}
