/*
 * Shows a single VIP card taken from the fragment arguments: the holder's name, the card info as
 * HTML in a WebView, the card image scaled to the view's width, and a pick-up date row if the
 * repository formats one for the card id. newInstance stores the card with Parceler under "card".
 * onCreate restores it, onCreateView inflates the binding, and onViewCreated binds the card to the
 * views. Links in the info HTML open through WebViewIntent rather than inside the embedded view.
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
import com.garlator.artbasel.feature.vipcard.model.VipCard
import com.garlator.artbasel.intents.WebViewIntent
import org.parceler.Parcels
import kotlin.LazyThreadSafetyMode

class VipCardFragment2 : BaseFragment() {
    /**
     * Created in onCreateView; onViewCreated and loadDescriptionHtml rely on that step having run
     * first.
     */
    private lateinit var mBinding: VipCardInfoBinding
    /**
     * Stays null if the fragment was built without a "card" argument, leaving the card views
     * untouched.
     */
    private var vipCard: VipCard? = null

    // Resolved on first use, with this fragment as the store owner
    private val labelsViewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        vipCard = Parcels.unwrap(arguments?.getParcelable("card"))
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

        vipCard?.let {
            mBinding.fullNameText.setText(it.holderName)
            // Sets up the WebView client and settings before any HTML is loaded.
            loadDescriptionHtml(it.info)
            // The image is loaded once the view's width is known
            mBinding.cardMaskImage.onSizeKnown { width, _ ->
                ImageLoader(context).loadUrl(it.imageURL).pngFormat().resize(width, 0).into(mBinding.cardMaskImage)
            }

            // The logo view is hidden for every card.
            mBinding.showLogoImage.hide()

            // Here it is the formatted date, shadowing the card; a null result keeps the pick-up
            // row and label from being filled or made visible.
            VipCardRepository.formatValidationDate(it.id, activity!!)?.let {
                mBinding.pickUpDateLayout.visibility = View.VISIBLE
                mBinding.pickUpDateText.text = it
                mBinding.pickUpTitleText.text = labelsViewModel.labelsRepository.loadLabel(LabelScreen.APP_VIP_CARD_MODULE, "titleLabel")
            }
        }
        // Wired even when vipCard is null, so back navigation still works.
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
                // True tells the WebView not to load the URL; the link opens in a separate screen
                // built by WebViewIntent.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    startActivity(WebViewIntent(this@VipCardFragment2.contextOf(), url))
                    return true;
                }
            }
            // When info is null the WebView keeps its settings but shows nothing.
            html?.let {
                loadDataWithBaseURL("", it, "text/html", "UTF-8", null)
            }
        }
    }

    companion object {
        fun newInstance(vipCard: VipCard): VipCardFragment2 {
            return VipCardFragment2().apply {
                arguments = Bundle().apply {
                    // Uses the same key that onCreate reads back with Parcels.unwrap.
                    putParcelable("card", Parcels.wrap(vipCard))
                }
            }
        }
    }

}
