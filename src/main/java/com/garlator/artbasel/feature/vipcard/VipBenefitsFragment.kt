/*
 * Shows one VIP benefits entry passed in through the fragment arguments: its title, an HTML
 * description in a WebView, a card image sized to the view, and a pick-up date row when the
 * repository can format one. newInstance wraps the model with Parceler under the "card" key.
 * onCreate unwraps it, onCreateView inflates the binding, and onViewCreated fills the views from
 * that model. Link taps inside the description are sent to a separate WebView screen instead of
 * loading in place.
 */
package com.garlator.artbasel.feature.vipcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.VipCardInfoBinding
import app.di.viewmodel.getViewModel
import app.ext.contextOf
import app.ext.hide
import app.ext.onSizeKnown
import app.fragments.BaseFragment
import app.imageloader.ImageLoader
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.scope.ViewModelStoreHolder
import analytics.AnalyticsTracker2
import app.vipcard.VipCardRepository
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsList
import com.garlator.artbasel.intents.WebViewIntent
import org.parceler.Parcels
import kotlin.LazyThreadSafetyMode

class VipBenefitsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so it can only be used from onViewCreated onward, which includes
     * loadDescriptionHtml.
     */
    private lateinit var mBinding: VipCardInfoBinding
    /**
     * Null when the fragment has no "card" argument; onViewCreated then skips all content and only
     * wires the close button.
     */
    private var benefitsList: VipBenefitsList? = null

    // Resolved on first use, with this fragment as the store owner
    private val labelsViewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        benefitsList = Parcels.unwrap(arguments?.getParcelable("card"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = VipCardInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackVipCardInfoScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        benefitsList?.let {
            mBinding.fullNameText.setText(it.title)
            // Configures the WebView before loading, so the client and settings apply to the first
            // page.
            loadDescriptionHtml(it.description)
            // The image is loaded once the view's width is known
            mBinding.cardMaskImage.onSizeKnown { width, _ ->
                ImageLoader(context).loadUrl(it.imageURL).pngFormat().resize(width, 0).into(mBinding.cardMaskImage)
            }

            // Always hidden on this screen, whatever the entry contains.
            mBinding.showLogoImage.hide()

            // The inner it is the formatted date string and shadows the entry; the pick-up row and
            // its label are shown only when the repository returns non-null for this id.
            VipCardRepository.formatValidationDate(it.id, activity!!)?.let {
                mBinding.pickUpDateLayout.visibility = View.VISIBLE
                mBinding.pickUpDateText.text = it
                mBinding.pickUpTitleText.text = labelsViewModel.labelsRepository.loadLabel(LabelScreen.APP_VIP_CARD_MODULE, "titleLabel")
            }
        }
        // Set outside the let so the screen can be closed even when no entry was passed.
        mBinding.closeLayout.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }


    private fun loadDescriptionHtml(html: String?) {
        mBinding.descriptionWebView.apply {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.loadsImagesAutomatically = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from navigating itself; every link is instead
                // opened through WebViewIntent as its own screen.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    startActivity(WebViewIntent(this@VipBenefitsFragment.contextOf(), url))
                    return true;
                }
            }
            // A null description leaves the WebView set up but with nothing loaded.
            html?.let {
                loadDataWithBaseURL("", it, "text/html", "UTF-8", null)
            }
        }
    }

    companion object {
        fun newInstance(vipCard: VipBenefitsList): VipBenefitsFragment {
            return VipBenefitsFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onCreate, or the model unwraps as null.
                    putParcelable("card", Parcels.wrap(vipCard))
                }
            }
        }
    }

}
