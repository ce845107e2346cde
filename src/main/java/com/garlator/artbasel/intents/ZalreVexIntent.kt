/*
 * Opens OVRTabActivity with a link and a teaser-screen flag, and lets holders of the intent set or
 * read a selected tab.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.ovr.tab.OVRTabActivity

class ZalreVexIntent : Intent {

    constructor(intent: Intent):super(intent)

    constructor(context: Context?,
                linkToOVR: String,
                isFromTeaserScreen: Boolean = false
    ) : super(context, OVRTabActivity::class.java) {
        putExtra("EXTRA_LINK_TO_OVR", linkToOVR)
        putExtra("EXTRA_TEASER_MODULE", isFromTeaserScreen)
    }

    fun getLinkToOvr(): String {
        return getStringExtra("EXTRA_LINK_TO_OVR") ?: ""
    }

    fun getSelectedTab(): String {
        return getStringExtra("EXTRA_TAB_SELECTED") ?: ""
    }

    /**
     * The constructor never sets the tab, so getSelectedTab returns an empty string until this is
     * called on the same intent.
     */
    fun setSelectedTab(tab: String) {
        putExtra("EXTRA_TAB_SELECTED", tab)
    }

    fun isTeaserModule(): Boolean {
        return getBooleanExtra("EXTRA_TEASER_MODULE", false)
    }
}
