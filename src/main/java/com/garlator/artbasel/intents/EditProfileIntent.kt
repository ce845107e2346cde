/*
 * Opens WebViewActivity on the fixed edit-profile URL, passing the given label, which may be null,
 * on to WebViewIntent.
 */
package com.garlator.artbasel.intents

import android.content.Context
import com.garlator.artbasel.activities.WebViewActivity

class EditProfileIntent(context: Context, updateProfileLabel: String?) : WebViewIntent(context, WebViewActivity::class.java, EDIT_PROFILE_URL, updateProfileLabel) {

  private companion object {
    const val EDIT_PROFILE_URL = "https://www.fair.example/dashboard/settings"
  }
}
