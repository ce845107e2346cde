/*
 * Shows one VIP card. newInstance wraps the card with Parceler into the fragment arguments,
 * onCreate unwraps it, onCreateView inflates the layout and binds the views with ButterKnife, and
 * onViewCreated fills them. Filling the views in onViewCreated relies on that lifecycle order,
 * since the views are bound only in onCreateView. Each image is loaded only once its view's width
 * is known. The pick-up block is made visible only when the repository returns a formatted date,
 * and its title comes from the labels view model.
 */
package com.garlator.artbasel.feature.vipcard

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.ext.onSizeKnown
import app.vipcard.VipCardRepository
import com.garlator.artbasel.feature.vipcard.model.VipCard
import app.fragments.BaseFragment
import com.garlator.artbasel.intents.WebViewIntent
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.imageloader.ImageLoader
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class VipCardInfoFragment : BaseFragment() {

    @BindView(R.id.description_web_view)
    lateinit var descriptionWebView: WebView

    @BindView(R.id.cardMaskImageView)
    lateinit var cardMaskImageView: ImageView

    @BindView(R.id.showLogoImageView)
    lateinit var showLogoImageView: ImageView

    @BindView(R.id.full_name_text_View)
    lateinit var fullNameTextView: TextView

    @BindView(R.id.pick_up_date_container)
    lateinit var pickUpDateContainer: LinearLayout

    @BindView(R.id.pick_up_date_text_view)
    lateinit var pickUpDateTextView: TextView

    @BindView(R.id.pick_up_title_text_view)
    lateinit var pickUpTitleTextView: TextView

    /**
     * Set once in onCreate from the arguments; when it is null, onViewCreated fills nothing and
     * every view keeps its inflated state.
     */
    private var card: VipCard? = null

    private val viewModel: LabelsViewModel by viewModel()

    companion object {
        fun newInstance(card: VipCard): VipCardInfoFragment {
            val fragment = VipCardInfoFragment()

            val args = Bundle()
            // The key "card" must match the one read back in onCreate, or the card comes back
            // missing.
            args.putParcelable("card", Parcels.wrap(card))

            fragment.arguments = args
            return fragment
        }
    }

    private fun loadDescription(description: String?) {
        // JavaScript and DOM storage are both turned off, so the description is rendered as static
        // HTML.
        descriptionWebView.settings.javaScriptEnabled = false
        descriptionWebView.settings.domStorageEnabled = false
        // Links inside the description open in the app's own web view screen
        descriptionWebView.webViewClient = object : WebViewClient() {
            // Returning true after starting the activity keeps this web view from navigating
            // itself, so the description stays in place after a link tap.
            override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
                startActivity(WebViewIntent(requireActivity(), s))
                return true
            }
        }

        // A null description loads nothing and leaves the web view blank.
        description?.let { html -> descriptionWebView.loadData(html, "text/html", "UTF-8") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Reads the same "card" key that newInstance writes.
        card = Parcels.unwrap<VipCard>(arguments?.getParcelable<Parcelable>("card"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vip_card_info, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.trackVipCardInfoScreen(this@VipCardInfoFragment)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        card?.let { card ->
            fullNameTextView.text = card.holderName

            loadDescription(card.info)

            // The load is deferred until layout gives the view a width; that width is passed to
            // resize with a height of 0.
            cardMaskImageView.onSizeKnown { width, _ ->
                ImageLoader(context).load(card.imageURL).resize(width, 0).into(cardMaskImageView)
            }

            showLogoImageView.onSizeKnown { width, _ ->
                ImageLoader(context).load(card.showLogoImageURL).resize(width, 0).into(showLogoImageView)
            }

            // A null result means there is no pick-up date, and the container then keeps whatever
            // visibility the layout gives it.
            val pickUpDate = VipCardRepository.formatValidationDate(card.id, activity!!)
            if (pickUpDate != null) {
                pickUpDateContainer.visibility = View.VISIBLE
                pickUpDateTextView.text = pickUpDate
                // The title text is looked up under the "titleLabel" key of the VIP card label
                // screen.
                pickUpTitleTextView.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "titleLabel")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
