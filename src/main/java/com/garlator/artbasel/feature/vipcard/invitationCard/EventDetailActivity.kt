/*
 * Hosts AcceptedInvitationFragment under a toolbar with a Done label from the labels repository.
 * It receives title updates from the fragment through setHeader. A new intent refreshes the
 * existing fragment, found by tag, instead of recreating it. onResume runs the same day check as
 * the card camera screen and returns to MainActivity when DateUtils2.isDifferentDay reports true.
 */
package com.garlator.artbasel.feature.vipcard.invitationCard

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseListActivity
import com.garlator.artbasel.feature.main.MainActivity
import app.widgets.DateUtils2
import app.labels.LabelScreen
import app.main.AccountHostCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.labels2.LabelsViewModel

class EventDetailActivity : BaseListActivity(), AccountHostCallbacks {

    private val viewModel: LabelsViewModel by viewModel()
    /**
     * Stays 0 until onCreate, and onResume skips the day check while it is 0.
     */
    private var startTime: Long = 0L

    override fun createFragment(): Fragment {
        return AcceptedInvitationFragment.newInstance()
    }

    /**
     * onNewIntent looks up the fragment by this name.
     */
    override val fragmentTag: String get() {
        return AcceptedInvitationFragment::class.java.simpleName
    }

    override fun setHeader(title: String?, contentDesc: String?) {
        this.setTitle(title)
        // Null title or description becomes an empty string.
        setToolbarChildContentDescription(title.orEmpty(), contentDesc.orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        setupToolbar()
        applyLightToolbarStyle()
        // The title is cleared here; the fragment sets the real one through setHeader once the
        // invitation is bound.
        hideHomeButton()
        setTitle("")
        setDoneButton(viewModel.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "invitationDoneButtonLabel"))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reusing the instance lets it re-read VipCardCache through refresh. A fragment of another
        // type, or none, is left alone.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is AcceptedInvitationFragment) {
            fragment.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (startTime != 0L && DateUtils2.isDifferentDay(startTime)) {
            // Resetting last refresh to 0 happens before MainActivity is started.
            viewModel.userService.setLastRefresh = 0L
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            // Finishing keeps Back from returning to this screen.
            finish()
        }
    }
}
