/*
 * Shows the VIP card screen by hosting one VipCardFragment, created with true, under a tag taken
 * from its class name. onCreate styles the toolbar, stores the creation time and reads two flags
 * from the launching intent. A later intent updates only isFromNotification and asks the hosted
 * fragment to refresh everything. Each onResume checks whether the day has changed since creation,
 * and if so it resets the user service's last-refresh value and returns to MainActivity.
 */
package com.garlator.artbasel.feature.vipcard

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.intents.VIPActivityIntent
import app.main.AccountHostCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.labels2.LabelsViewModel
import app.widgets.DateUtils2

class VIPActivity : SingleFragmentActivity(), AccountHostCallbacks {
    private val viewModel: LabelsViewModel by viewModel()
    var hasVipAccess: Boolean = false
        private set
    var isFromNotification: Boolean = false
        private set

    /**
     * Stays 0 until onCreate sets it, and onResume treats 0 as no timestamp and skips the day
     * check.
     */
    private var createdAtMillis: Long = 0L

    override fun createFragment(): Fragment {
        return VipCardFragment.newInstance(true)
    }

    override fun getFragmentTag(): String = VipCardFragment::class.java.simpleName

    override fun setHeader(title: String?, contentDesc: String?) {
        this.setTitle(title)
        setToolbarChildContentDescription(title.orEmpty(), contentDesc.orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        applyLightToolbarStyle()

        createdAtMillis = System.currentTimeMillis()
        title = ""

        // Both flags come from fresh VIPActivityIntent wrappers around the intent that started the
        // activity.
        hasVipAccess = VIPActivityIntent(intent).isAlreadyLoginUserUsesVipAccessCode
        isFromNotification = VIPActivityIntent(intent).isTimerRefreshRequired
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // hasVipAccess is not read again here, so it keeps the value from onCreate.
        isFromNotification = VIPActivityIntent(intent).isTimerRefreshRequired
        // The safe cast yields null if no fragment has this tag, and then the refresh is skipped.
        val vipCardFragment = supportFragmentManager.findFragmentByTag(getFragmentTag()) as? VipCardFragment
        vipCardFragment?.refreshAll()
    }

    override fun onResume() {
        super.onResume()
        // Once the day has changed since this screen was created, return to the main screen
        val isDifferentDay = if (createdAtMillis == 0L) false else DateUtils2.isDifferentDay(createdAtMillis)
        if (isDifferentDay) {
            // The reset happens before MainActivity is started, so the value is already 0 when
            // that screen resumes.
            viewModel.userService.setLastRefresh = 0L
            val intent = Intent(this, MainActivity::class.java).apply {
                // With CLEAR_TOP plus SINGLE_TOP, a MainActivity already in the task is reused and
                // receives the intent, and the activities above it are removed rather than a
                // second copy being created.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(intent)
            finish()
        }
    }

}
