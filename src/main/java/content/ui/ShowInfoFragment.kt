/*
 * Adds host title reporting to the content fragment: once the view exists, it reads the title
 * argument, builds an accessibility subtitle from a localized template, and hands both to a host
 * that implements AccountHostCallbacks.
 */
package content.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import localization.AccessibilityStrings

/**
 * A fair's page (drawer POSITION_SHOW_*): a [ContentModuleFragment] that reports its title and
 * the accessibility title to the hosting [AccountHostCallbacks].
 */
class ShowInfoFragment : ContentModuleFragment(), AccountFragmentContract {

    private var callback: AccountHostCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast leaves callback null for other hosts, so the update is skipped rather than
        // throwing.
        callback = context as? AccountHostCallbacks
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val showInfoVoiceOver = AccessibilityStrings.getLabel("showInfoVoiceOverTitle")

        val title = arguments?.getString("arg_title") ?: ""
        // The placeholder is matched case-insensitively, so "Info #{SHOW_NAME}" with title "Fair"
        // gives "Info Fair".
        val subTitle = showInfoVoiceOver.replace("#{show_name}", title, ignoreCase = true)

        callback?.updateTitle(title, subTitle)
    }
}
