/*
 * Hosts the notification center fragment in a toolbar activity. onCreate inflates the layout and
 * then places a new fragment into the container. A back press lets that fragment commit its
 * pending deletions before the activity handles back, so the fragment reference is kept for
 * onBackPressed to reach.
 */
package com.garlator.artbasel.newfeature.ui.notification_center

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseToolbarActivity
import app.binding.NotificationCenterBinding
import app.notifications.NotificationCenterFragment

class NotificationCenterActivity : BaseToolbarActivity() {

    lateinit var mBinding: NotificationCenterBinding
    lateinit var mFragment: NotificationCenterFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = NotificationCenterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupFragment()
    }

    override fun getSnackbarAnchorView(): View? = null

    override fun onBackPressed() {
        // Commit any pending deletions when the user presses back.
        mFragment.commitDeletions()
        super.onBackPressed()
    }

    private fun setupFragment() {
        // The cast holds because createFragment returns a NotificationCenterFragment; mFragment
        // must be set here before any back press uses it.
        mFragment = createFragment() as NotificationCenterFragment

        supportFragmentManager
            .beginTransaction()
            .replace(mBinding.container.id, mFragment, getFragmentTag())
            .commit()
    }

    fun createFragment(): Fragment {
        return NotificationCenterFragment()
    }

    fun getFragmentTag(): String? {
        return NotificationCenterFragment::class.java.simpleName
    }
}
