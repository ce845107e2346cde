/*
 * Puts a content type and a title into the fragment's arguments and returns the same fragment.
 */
package app.ext

import android.os.Bundle
import com.garlator.artbasel.feature.content.ContentType
import content.ui.ContentModuleFragment
import content.ui.ShowInfoFragment

fun ShowInfoFragment.withArgs(type: ContentType, title: String): ContentModuleFragment {
  arguments = Bundle().apply {
    // The type is stored as its toString form.
    putString("arg_ContentType", type.toString())
    // The title is kept only for the listed types. All other types get an empty string.
    putString("arg_title", when (type) {
      ContentType.M2BASEL,
      ContentType.M2MIAMI_BEACH,
      ContentType.M2HONG_KONG,
      ContentType.M2PARIS,
      ContentType.MOBILE_HOME,
      ContentType.ONBOARDING -> title
      else -> ""
    })
  }
  return this
}
