/*
 * Hosts a single WebViewFragment built from the label and link carried by the partner-detail
 * intent, shown below the shared toolbar.
 */
package com.garlator.artbasel.activities

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import app.fragments.WebViewFragment
import com.garlator.artbasel.intents.PartnerDetailIntent

class PartnerDetailActivity : SingleFragmentActivity() {

    override fun getFragmentTag() = "partnerDetailFragment"
    override fun createFragment(): Fragment {
        val intent = PartnerDetailIntent(intent)

        val label = intent.getImage()
        val link = intent.getUrl()

        // Finishes only when both values are empty, and even then still creates and returns the
        // fragment.
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(link)) {
            finish()
        }

        return WebViewFragment.newInstance(label, link)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

}
