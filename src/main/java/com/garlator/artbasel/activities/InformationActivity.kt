/*
 * Displays an information page whose title and HTML body come from the launching intent. The title
 * goes to the action bar and the toolbar's content description, and the body is rendered as styled
 * text with the legacy HTML mode.
 */
package com.garlator.artbasel.activities

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import app.base.BaseToolbarActivity
import app.binding.ActivityInformationBinding
import com.garlator.artbasel.intents.InformationPageIntent

open class InformationActivity : BaseToolbarActivity() {
    private var title: String? = null
    private var htmlText: String? = null

    private lateinit var mBinding: ActivityInformationBinding

    override fun getSnackbarAnchorView(): View? {
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityInformationBinding.inflate(layoutInflater)
        val root: LinearLayout = mBinding.root
        setContentView(root)
        val intent = InformationPageIntent(intent)
        htmlText = intent.getPageDesc()
        title = intent.getPageTitle()
        // The action bar title is replaced only when a title was passed; the toolbar description
        // falls back to an empty string.
        if (title != null && supportActionBar != null) {
            supportActionBar?.title = title
        }
        setToolbarChildContentDescription(title ?: "", "")
        mBinding.descriptionText.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
    }
}
