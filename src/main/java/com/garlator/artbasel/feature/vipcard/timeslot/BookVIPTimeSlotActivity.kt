/*
 * Hosts the VIP time-slot booking screen. It builds a TimeSlotFragment from copies of the cached
 * time-slot days and sets up a light toolbar with its home button hidden. A done button is
 * labelled from the labels repository. On resume, if the calendar day has changed since onCreate,
 * it clears the user service's last-refresh value and returns to MainActivity.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseListActivity
import app.di.viewmodel.getViewModel
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.AccountHostCallbacks
import app.scope.ViewModelStoreHolder
import app.widgets.DateUtils2
import com.garlator.artbasel.feature.main.MainActivity
import vipcard.ui.VipCardCache
import kotlin.LazyThreadSafetyMode

class BookVIPTimeSlotActivity : BaseListActivity() , AccountHostCallbacks {

    /**
     * Unsynchronized lazy, resolved on first use in onCreate; it is only read from lifecycle
     * callbacks, which run on the main thread.
     */
    private val labelsViewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelStoreHolder.create(this, this) },
            LabelsViewModel::class,
            null
        )
    }

    /**
     * Zero means onCreate has not run yet, and onResume skips the day-change check in that case.
     */
    private var startTimeMillis: Long = 0


    override fun createFragment(): Fragment {
        // Copies each cached day, then gives each copy new lists of copied slots and booked
        // entries, so the fragment never holds the cache's own list instances.
        val dayList = VipCardCache.getTimeSlot()?.days?.map { it.deepCopy() }?.let {
            ArrayList(it)
        }?.apply {
            forEach { days ->
                days.slots = days.slots?.map { it.deepCopy() }?.let { ArrayList(it) }
                days.booked = days.booked?.map { it.deepCopy() }?.let { ArrayList(it) }
            }
        }

        // An empty list is passed when nothing is cached, when there are no days, or when the
        // invitation's isPressPackedge is true; a missing invitation counts as false.
        return if (dayList != null && dayList.isNotEmpty() &&
            !(VipCardCache.getInvitationItem()?.isPressPackedge ?: false)) {
            TimeSlotFragment.newInstance(dayList)
        } else {
            TimeSlotFragment.newInstance(ArrayList())
        }
    }

    override val fragmentTag: String get() = TimeSlotFragment::class.java.simpleName

    override fun setHeader(title: String?, contentDesc: String?) {
        setTitle(title)
        // Null title or description become empty strings for the toolbar's content description.
        setToolbarChildContentDescription(title ?: "", contentDesc ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(VipCardCache.getAccess()?.timeslotTitle)
        startTimeMillis = System.currentTimeMillis()

        setupToolbar()
        applyLightToolbarStyle()
        hideHomeButton()
        setDoneButton(labelsViewModel.labelsRepository
            .getLabel(LabelScreen.APP_VIP_CARD_MODULE, "invitationCancelButtonLabel"))
    }

    override fun onResume() {
        super.onResume()
        val timestamp = startTimeMillis
        // Runs on every resume, for example after the app returns from the background the next
        // morning.
        if (timestamp != 0L && DateUtils2.instance.isDifferentDay(timestamp)) {
            // Reset timestamp in service
            labelsViewModel.userService.setLastRefresh = 0L

            // Return to the main screen
            Intent(this, MainActivity::class.java).also { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front, removing
                // activities above it, instead of stacking a new one; finish then closes this
                // screen.
                startActivity(intent)
                finish()
            }
        }
    }

}
