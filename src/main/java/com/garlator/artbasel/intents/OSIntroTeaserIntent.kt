package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.ovr.teaser.OVRTeaserActivity

class OSIntroTeaserIntent : Intent {
    /**
     * Constructs new intent from scratch
     *
     * @param packageContext context which is needed to activate
     * OVRTeaserActivity
     * @param linkToOVR      link, for launch OVR.
     */
    constructor(packageContext: Context?, linkToOVR: String) : super(packageContext, OVRTeaserActivity::class.java) {
        // The only extra this intent carries.
        putExtra("EXTRA_LINK_TO_OVR", linkToOVR)
    }

    constructor(intent: Intent) : super(intent)

    /**
     * Empty string when the extra is missing.
     */
    val linkToOvr: String
        get() = getStringExtra("EXTRA_LINK_TO_OVR") ?: ""
}
