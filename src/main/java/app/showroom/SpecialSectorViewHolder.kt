/*
 * Binds one SpecialSectorListData entry into the artwork info row. When the item carries a
 * jArtworkDetailed, it fills the title, a description with an expand/collapse label, artist,
 * prices, a tax note, attachments, an image gallery and an optional details button. All labels
 * come from configModule. Separately, the first "mobile" audio of a jEvent is rendered as HTML in
 * the soundcloud WebView, with a height based on the number of embedded iframes. Clicks on gallery
 * images and on the details button go to the shared EventClickListener.
 */
package app.showroom

import android.graphics.Bitmap
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.ArtworkInfoBinding
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show
import app.ui.holder.BaseViewHolder
import app.widgets.AndroidUtils
import artwork.details.ArtworkFormatter
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule
import com.garlator.artbasel.model.java.SpecialSectorListData
import com.garlator.artbasel.view.widget.ExpandableTextView

class SpecialSectorViewHolder(
    val configModule: LandeToConfigModule?,
    private var itemViewBinding: ArtworkInfoBinding,
    private val clickListener: EventClickListener,
    private val hideActionButton: Boolean
) : BaseViewHolder(itemViewBinding.root) {

    override fun bind(item: Any?) {
        bindSpecialSector(item as SpecialSectorListData)
    }

    fun bindSpecialSector(item: SpecialSectorListData) {
        val info = itemViewBinding
        info.apply {
            item.jArtworkDetailed?.let {
                layoutPartOne.show()
                layoutPartTwo.show()

                titleText.text = configModule?.title()
                artworkDescription.setHtmlText(it.description ?: "")
                configModule?.expandLabel()?.let { expStr ->
                    val underlinedLabel = SpannableString(expStr)
                    underlinedLabel.setSpan(UnderlineSpan(), 0, underlinedLabel.length, 0)
                    expandTv.text = underlinedLabel
                }

                // The Static state means the description needs no expand control, so the label is
                // hidden; any other state shows it.
                val updateExpandLabel = { info: ArtworkInfoBinding ->
                    if (info.artworkDescription.state == ExpandableTextView.ExpandState.Static) {
                        info.expandTv.hide()
                    } else {
                        info.expandTv.show()
                    }
                    Unit
                }
                // The label reads "collapse" while expanded and "expand" otherwise
                artworkDescription.onStateChange { _, newState ->
                    val textStr =
                            if (newState == ExpandableTextView.ExpandState.Expanded ||
                                    newState == ExpandableTextView.ExpandState.Expanding) {
                                // A label missing from configModule yields an empty string, which
                                // is still underlined.
                                configModule?.collapseLabel() ?: ""
                            } else {
                                configModule?.expandLabel() ?: ""
                            }

                    val underlinedLabel = SpannableString(textStr)
                    underlinedLabel.setSpan(UnderlineSpan(), 0, underlinedLabel.length, 0)
                    expandTv.text = underlinedLabel
                }

                fun onExpandClicked(view: View) {
                    artworkDescription.toggle(true)
                }

                expandTv.setOnClickListener {
                    onExpandClicked(it)
                }

                // A null or empty description hides both the text and its label. Otherwise both
                // are shown, and the label's visibility is re-checked 500 ms later through
                // updateExpandLabel.
                if(it.description.isNullOrEmpty()) {
                    artworkDescription.hide()
                    expandTv.hide()
                }
                else {
                    artworkDescription.show()
                    expandTv.show()
                    Handler().postDelayed(
                        {
                            updateExpandLabel(this)
                        }, 500)
                }

                detailTextTwo.text = AndroidUtils.instance.joinNonEmpty(", ",
                                                                        it.name,
                        ArtworkFormatter.instance.formatYears(it))
                subtitleText.text = it.artistName

                // A new GalleryListAdapter is created on every bind, so a recycled row does not
                // keep the previous item's images.
                val listAdapter = GalleryListAdapter(clickListener)
                commentsList.adapter = listAdapter
                listAdapter.replaceItems(it.images)

                detailTextTwo.text = AndroidUtils.instance.joinNonEmpty(", ",
                                                                        it.name,
                                                                        ArtworkFormatter.instance.formatYears(it))
                // When an artists list is present, it overrides the artistName set above. Null
                // names become empty entries, so [A, null] gives "A, ".
                it.artists?.let {
                    subtitleText.text = it.joinToString(", ") { artist -> artist?.mName ?: "" }
                }

                // priceText receives formatDetails, while detailTextOne receives formatPrice with
                // the reserved flag.
                priceText.text = root.context?.let { context -> ArtworkFormatter.instance.formatDetails(context, it) }
                detailTextOne.text = root.context?.let { context ->
                    ArtworkFormatter.instance.formatPrice(context, it, it.reservedArtworks == true)
                }
                val allPricesStr = configModule?.excludeTaxLabel()

                // The tax note shows only with a non-empty label, an unsold artwork and a positive
                // price in either currency. For example, priceInUsd 0.0 with priceInSecondCurrency
                // 1200.0 still shows it.
                val matchWithTax = allPricesStr?.isNotEmpty() == true &&
                        !it.isSold &&
                        (it.priceInSecondCurrency > 0.0 ||
                                it.priceInUsd > 0.0)
                if (matchWithTax) {
                    excludeTaxLabelTv.text = allPricesStr
                    excludeTaxLabelTv.show()
                } else {
                    excludeTaxLabelTv.hide()
                }

                artworkAttachments.loadAttachments(it.id.toString())
                if (hideActionButton) {
                    termsButton.visibility = View.GONE
                } else {
                    termsButton.text = configModule?.detailsButtonLabel()
                    fun onDetailsClick(view: View) {
                        clickListener.onArtworkSelected(it)
                    }
                    termsButton.setOnClickListener {
                        onDetailsClick(it)
                    }
                }
            }
            // The audio views are shown on every bind and hidden below only when the event's
            // mobile audio has no content. An item with no jEvent keeps them visible.
            audioGuideTv.show()
            soundcloud.show()
            item.jEvent?.let { event ->
                val audio = event.audios?.firstOrNull { q ->
                    q.tag == "mobile"
                }
                audioGuideTv.text = audio?.title
                // The WebView settings are reapplied on each bind that has an event, before any
                // content is loaded.
                setupWebView()

                if (audio?.content.isNullOrEmpty()) {
                   audioGuideTv.hide()
                   soundcloud.hide()
                }
                else {
                    val text = audio?.content ?: ""
                    // The HTML is passed base64-encoded, so characters such as # or % in the
                    // markup are not read as URL syntax by loadData.
                    val base64: String = Base64.encodeToString(text.toByteArray(), Base64.DEFAULT)
                    soundcloud.loadData(base64, "text/html; charset=utf-8", "base64")

                    // 32dp of height for each part split at "</iframe>"
                    var lines = audio?.content?.split("</iframe>")?.size ?: 0
                    // For example, content with two iframes splits into three parts, giving 96dp,
                    // which is 192px at density 2.0.
                    var heightDp = (lines) * 32
                    soundcloud.layoutParams.height = (heightDp * root.context?.resources?.displayMetrics?.density!!).toInt()
                }
            }
        }
    }
    /**
     * JavaScript and DOM storage are on for the embedded players and file access is off.
     */
    private fun setupWebView() {
        with (itemViewBinding.soundcloud) {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.loadsImagesAutomatically = true
            // Mixed content is always allowed, so players embedded in the HTML can load http
            // resources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // The client only forwards onPageStarted. Setting any WebViewClient keeps navigation
            // inside this WebView instead of handing links to another app.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
                    super.onPageStarted(view, url, bitmap)
                }
            }
        }
    }
}
