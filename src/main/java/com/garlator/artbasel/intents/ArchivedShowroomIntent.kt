/*
 * Builds the intent that opens ArchivedActivity with a link string and a flag for whether the
 * screen was reached from the teaser, and lets the receiver read the link back.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.archived.tab.ArchivedActivity

class ArchivedShowroomIntent : Intent {

  companion object {
    const val EXTRA_LINK_TO_OVR = "EXTRA_LINK_TO_OVR"
    const val EXTRA_TEASER_MODULE = "EXTRA_TEASER_MODULE"
  }

  constructor(intent: Intent) : super(intent)

  /**
   * fromTeaserScreen defaults to false, so a caller that omits it still stores an explicit false
   * under EXTRA_TEASER_MODULE.
   */
  constructor(context: Context?, linkToOVR: String, fromTeaserScreen: Boolean = false) : super(context, ArchivedActivity :: class.java) {
    setLinkToOVR(linkToOVR)
    setTeaserModule(fromTeaserScreen)
  }

  private fun setLinkToOVR(linkToOVR : String) {
    putExtra(EXTRA_LINK_TO_OVR, linkToOVR)
  }

  private fun setTeaserModule(isFromTeaserScreen : Boolean)
  {
    putExtra(EXTRA_TEASER_MODULE, isFromTeaserScreen)
  }

  /**
   * A missing link comes back as an empty string rather than null.
   */
  fun getLinkToOVR() = getStringExtra(EXTRA_LINK_TO_OVR) ?: ""

}
