/*
 * Hosts one VipCardFragment2 whose options and card list come from the launching intent's extras,
 * and titles the toolbar from the access data in VipCardCache. onCreate records the start time and
 * chooses the title. onResume compares that time with DateUtils2.isDifferentDay, and when it
 * reports true it resets the user service's last-refresh value and hands control back to
 * MainActivity. Callers must put the three extras read in createFragment, as
 * AcceptedInvitationFragment does.
 */
package com.garlator.artbasel.feature.vipcard.camera

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import app.widgets.DateUtils2
import app.main.AccountHostCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import app.labels2.LabelsViewModel
import vipcard.ui.VipCardCache
import vipcard.ui.VipCardFragment2

class VIPCameraActivity : SingleFragmentActivity(), AccountHostCallbacks {

    /**
     * Stays 0 until onCreate runs, and onResume skips the day check while it is 0.
     */
    private var startTime: Long = 0L
    private val viewModel: LabelsViewModel by viewModel()
    /**
     * onCreate overwrites this with a cache value, which is null when VipCardCache.getAccess()
     * returns null.
     */
    private var eventName: String? = ""

    override fun createFragment(): Fragment {
        val displayHomeAsUp = intent.getBooleanExtra("ARG_DISPLAY_HOME_AS_UP", false)
        val isSubEventFragment = intent.getBooleanExtra("ARG_IS_SUB_EVENT", false)
        // The caller wraps the list with Parcels.wrap, so it is unwrapped with the matching
        // Parceler call before reaching the fragment.
        val list = Parcels.unwrap<VipCardList>(intent.getParcelableExtra<Parcelable>("ARG_VIP_CARD_LIST"))
        return VipCardFragment2.newInstance(
            displayHomeAsUp = displayHomeAsUp,
            isSubEvent = isSubEventFragment,
            cardList = list
        )

    }

    override fun getFragmentTag(): String {
        return VipCardFragment2::class.java.simpleName
    }

    fun getEventName(): String? {
        return eventName
    }

    override fun setHeader(title: String?, contentDesc: String?) {
        this.setTitle(title)
        // Null title or description becomes an empty string before reaching the toolbar.
        setToolbarChildContentDescription(title.orEmpty(), contentDesc.orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        val isSubEventFragment = intent.getBooleanExtra("ARG_IS_SUB_EVENT", false)
        // With ARG_IS_SUB_EVENT true the title is the sub-event header, otherwise the event title;
        // a missing extra counts as false.
        eventName = if (isSubEventFragment) {
            VipCardCache.getAccess()?.subEventHeader
        } else {
            VipCardCache.getAccess()?.getEventTitle()
        }
        // A null eventName shows an empty title.
        title = eventName ?: ""
        setupToolbar()
        applyLightToolbarStyle()
    }

    override fun onResume() {
        super.onResume()
        if (startTime != 0L && DateUtils2.isDifferentDay(startTime)) {
            viewModel.userService.setLastRefresh = 0L
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity in the task forward and
            // drops the activities above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            // Finishing keeps Back from returning to this screen.
            finish()
        }
    }

}
