/*
 * Shows the rooms of a special sector for one event. onCreate builds the toolbar helper and
 * collapsing delegate, registers the status observer and then asks roomsViewModel to load the
 * event. Each SUCCESS status runs loadEvraTia, which picks the show id, fetches the showroom and
 * swaps in a SpecialSectorRoomsFragment. App bar offset changes are passed to whichever fragment
 * roomsFragment holds. A new intent clears the fragment and reloads through the same observer
 * path.
 */
package com.garlator.artbasel.feature.ovr.evratia

import android.content.Intent
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import appbar.AppBarHost
import app.base.BaseToolbarActivity
import app.binding.SpecialSectorRoomsBinding3
import app.binding.SpecialSectorRoomsHeaderBinding
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarDelegate
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule
import com.garlator.artbasel.intents.SpecialSectorsRoomsIntent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.util.ToolbarHelper
import com.google.android.material.appbar.AppBarLayout
import com.mch.artbasel.R
import app.eventlist.EventDetailViewModel
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.resource.ResourceStatus
import roomdescription.RoomDescriptionHost
import app.rooms.ContentViewModel
import app.rooms.ZalreVexViewModel
import app.landeto.LandeToNavigator
import timing.debounce

class SpecialSectorsRoomsActivity : BaseToolbarActivity(), RoomDescriptionHost, LandeToNavigator, AppBarHost {

    /**
     * Public and lateinit, so any access before onCreate inflates it throws.
     */
    lateinit var binding: SpecialSectorRoomsBinding3
    private val roomsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<EventDetailViewModel>()
    }
    lateinit var mToolbarHelper: ToolbarHelper
    private lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    private val trackingViewModel by lazy (LazyThreadSafetyMode.NONE) {
        getViewModel<ContentViewModel>()
    }
    private val sectorViewModel by lazy (LazyThreadSafetyMode.NONE) {
        getViewModel<ZalreVexViewModel>()
    }
    /**
     * Set only by loadEvraTia; removeRoomsFragment detaches it but keeps the reference, so offset
     * callbacks still reach the removed fragment until the next replacement.
     */
    private var roomsFragment: SpecialSectorRoomsFragment? = null
    /**
     * Assigned only in loadEvraTia from the repository, after fetchShowroom.
     */
    private var onlineShow: JOnlineShow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setImmersiveMode(this)
        binding = SpecialSectorRoomsBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent
        val specialSectorsRoomsIntent = SpecialSectorsRoomsIntent(intent)
        mToolbarHelper = ToolbarHelper.Builder(this)
            .withToolbar(findViewById<Toolbar>(R.id.toolbar))
            .withColorOnScroll(true)
            .build()
        collapsingToolbarDelegate = CollapsingToolbarDelegate(this, mToolbarHelper)
        title = onlineShow?.title
        mToolbarHelper.applyColorResource(this, R.color.MCH_White)
        collapsingToolbarDelegate.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            }
        )
        // The observer is registered before loadEventDetails runs below, so the SUCCESS status
        // from that load reaches loadEvraTia.
        observeStatus()
        setUpToolbar()
        val eventId = specialSectorsRoomsIntent.eventId

        // The tracking delete runs only for non-archived entries, keyed by the event id as a
        // string.
        if (!specialSectorsRoomsIntent.showArchived) {
            trackingViewModel.deleteElement(
                14,
                eventId.toString()
            )
        }

        roomsViewModel.loadEventDetails(
            specialSectorsRoomsIntent.eventId.toString(),
            specialSectorsRoomsIntent.showId
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        val appBarLayout = collapsingToolbarDelegate.appBarLayout
        appBarLayout.removeOnOffsetChangedListener(collapsingToolbarDelegate)
    }

    /**
     * Runs on every SUCCESS status and rebuilds the fragment each time from the current intent and
     * the loaded event.
     */
    private fun loadEvraTia() {
        val specialSectorsRoomsIntent = SpecialSectorsRoomsIntent(intent)
        var showId = specialSectorsRoomsIntent.showId
        // An empty or "0" show id from the intent falls back to the loaded event's onlineShowId,
        // converted with toString.
        if (showId.isEmpty() || showId == "0") {
            showId = roomsViewModel.event?.onlineShowId.toString()
        }
        sectorViewModel.fetchShowroom(showId)

        onlineShow = sectorViewModel.ovrRepository.getOnlineShow()

        val showArchived = specialSectorsRoomsIntent.showArchived
        // Only archived entries get the voice-over label; the other title passed is an empty
        // resource title.
        if (showArchived) {
            val showroomTitle = AccessibilityStrings.getLabel("archivedDetailVoiceOverTitle")
            val resourcesTitle = ""
            setToolbarChildContentDescription(resourcesTitle,showroomTitle)
        }
        // A known phase decides: "ENDED" gives true and any other phase gives false. Only when
        // onlineShow or its phase is null does showArchived decide, so a null phase with
        // showArchived true gives true.
        val isEnded = onlineShow?.currentPhase?.equals("ENDED") ?: showArchived
        val fragment = SpecialSectorRoomsFragment.newInstance(
            roomsViewModel.event,
            showId,
            isEnded
        )
        roomsFragment = fragment
        fragment?.let {
            // Allowing state loss lets a late status still swap the fragment after state is saved.
            // That swap may be missing after a restore. It runs now, not on a later message: the
            // app bar's offset callback reaches roomsFragment at the next layout, which may come
            // first, and the fragment must have its view by then.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, it)
                .commitNowAllowingStateLoss()
        }

    }

    /**
     * The offset is 0 when the bar is fully expanded and grows more negative as it collapses. For
     * example, -1200 passes true and -500 passes false.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset <= -1030 -> // Scrolled a lot
                roomsFragment?.refreshArtworkWidth(true)

            else ->
                roomsFragment?.refreshArtworkWidth(false)
        }
    }

    /**
     * Uses commitAllowingStateLoss, so removal may still run after state is saved.
     */
    private fun removeRoomsFragment() {
        roomsFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun setUpToolbar() {
        // Each call inflates a new header binding and adds it as a full-height view.
        val roomDescription = SpecialSectorRoomsHeaderBinding.inflate(layoutInflater)
        mToolbarHelper.setCollapsedMode(false)
        roomDescription.root.let { mToolbarHelper.addFullHeightView(it, true) }
        mToolbarHelper.enableScrollAndExit()
    }

    /**
     * The header is set up again and the old fragment removed at once. The reload waits for
     * debounce, and its SUCCESS status rebuilds the fragment through observeStatus.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // loadEvraTia re-reads `intent`, so it has to be replaced before the reload finishes.
        setIntent(intent)
        intent?.let {
            setUpToolbar()
            removeRoomsFragment()
            debounce(100) {
                val specialSectorsRoomsIntent = SpecialSectorsRoomsIntent(it)
                roomsViewModel.loadEventDetails(
                    specialSectorsRoomsIntent.eventId.toString(),
                    specialSectorsRoomsIntent.showId
                )
            }
        }
    }

    private fun observeStatus() {
        // The observer is tied to this activity's lifecycle. Only SUCCESS acts; every other state
        // is ignored.
        roomsViewModel.liveData.observe(this) { status ->
            when (status.state) {
                ResourceStatus.SUCCESS -> loadEvraTia()
                else -> {}
            }
        }
    }

    /**
     * Returns whatever module the view model holds, which may be null.
     */
    override fun getConfigModule(): LandeToConfigModule? {
        return roomsViewModel.landeToModule
    }

    override fun setRoomConfig(roomDescription: SpecialSectorRoomsHeaderBinding?) {
        mToolbarHelper.setCollapsedMode(false)
        // Callers must pass a binding: a null one throws at the non-null assertion.
        mToolbarHelper.addFullHeightView(roomDescription!!.root, true)
        mToolbarHelper.enableScrollAndExit()
    }

    /**
     * The resource id is applied to the toolbar colour.
     */
    override fun setRoomPosition(@ColorRes color: Int) {
        mToolbarHelper.applyColorResource(this, color)
    }

    override fun getToolbarTitleColor(): Int {
        return mToolbarHelper.getTitleColor()
    }

    override fun getSnackbarAnchorView() = binding.coordinatorContainer
}
