/*
 * Shows the contact form for one artwork. onCreate inflates the binding and sets up a dark
 * toolbar. It then sends one of two analytics screen events, chosen by whether the intent marks a
 * special sector room, and puts the contact fragment into R.id.content. Last, it calls
 * deleteElement with 3 and the artwork id, and sets the toolbar's spoken title. Each helper wraps
 * the intent again instead of storing it. Because binding is lateinit, getSnackbarAnchorView only
 * works once onCreate has inflated it.
 */
package com.garlator.artbasel.newfeature.ui.contactartwork

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker2
import app.base.BaseToolbarActivity
import app.binding.ContactArtworkBinding
import com.garlator.artbasel.intents.OVRArtworkContactIntent
import com.mch.artbasel.R
import app.di.viewmodel.getViewModel
import localization.AccessibilityStrings
import app.main.AccountHostCallbacks
import app.rooms.ContentViewModel
import app.scope.ViewModelStoreHolder
import app.labels2.LabelsViewModel

class ContactArtworkActivity : BaseToolbarActivity(), AccountHostCallbacks {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactArtworkBinding

    private val viewModel: ContentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, ContentViewModel::class, null)
    }
    private val appViewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    private fun getArtworkViewModel(): ContentViewModel = viewModel

    private fun showArtworkFragment() {
        val contactIntent = OVRArtworkContactIntent(intent)
        val fragment = ContactArtworkFragment.newInstance(contactIntent.artwork, contactIntent.isSpecialSectorRoom())
        // commitAllowingStateLoss lets the replace go through even after state has been saved; the
        // cost is that the transaction may be missing when the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    private fun trackArtworkContact() {
        val contactIntent = OVRArtworkContactIntent(intent)

        getArtworkViewModel().deleteElement(3, contactIntent.artwork.id.toString())

        // If the label has no #{artworkName} placeholder, replace leaves it unchanged.
        val headerTitleVoice = AccessibilityStrings.getLabel("salesEnquiryVoiceOverTitle")
            .replace("#{artworkName}", contactIntent.artwork.name.toString())

        setToolbarChildContentDescription(headerTitleVoice)
    }

    fun trackArtworkView(artworkId: String) {
        // Uses the same deleteElement call as trackArtworkContact, but with 4 instead of 3 and a
        // caller-supplied id.
        getArtworkViewModel().deleteElement(4, artworkId)
    }

    override fun setHeader(title: String?, contentDesc: String?) {
        // A null title becomes the text "null" through toString, while a null contentDesc becomes
        // an empty string.
        this.title = title.toString()
        setToolbarChildContentDescription(title.toString(), contentDesc.orEmpty())
    }

    override fun getSnackbarAnchorView(): View = binding.contentContainer

    override fun onBackPressed() {
        super.onBackPressed()
        // Calling finish after the default handling closes the activity even if the press was
        // consumed some other way.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContactArtworkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        applyDarkToolbarStyle()

        val isLandeTo = OVRArtworkContactIntent(intent).isSpecialSectorRoom()
        if (isLandeTo) {
            AnalyticsTracker2.trackLandeToContactFormScreen(this)
        } else {
            AnalyticsTracker2.trackOvrContactFormScreen(this)
        }
        showArtworkFragment()
        // Runs after setupToolbar, so the toolbar exists when its content description is set.
        trackArtworkContact()
    }
}
