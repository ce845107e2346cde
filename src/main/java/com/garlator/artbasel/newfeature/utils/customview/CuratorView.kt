/*
 * Displays a curator's name under a fixed curator-pick subtitle and opens the curator's profile in
 * a web view when tapped. setData fills in the name and toggles visibility. setClickEvent installs
 * a listener that builds the profile URL at tap time through buildProfileUrl and openProfile. The
 * two calls are independent, so callers pass the curator to each.
 */
package com.garlator.artbasel.newfeature.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import app.binding.CuratorViewBinding
import app.ext.hide
import app.ext.show
import app.labels2.LabelsViewModel
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.json.model.JsonCurator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CuratorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    FrameLayout(context, attrs),
    KoinComponent {

    private val labelsVm: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        inject<LabelsViewModel>().value
    }

    private val binding = CuratorViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.subtitleText.text = labelsVm.labelsRepository.getLabel("curatorPickLabel")
        hide()
    }

    fun setData(curator: JsonCurator?) {
          // A null curator hides the view and leaves the previous name text in place.
          if (curator != null) {
            binding.titleText.text = curator.fullName
            show()
          } else {
              hide()
          }
    }

    fun getCuratorNameView() = binding.titleText

    fun getCuratorTitleView() = binding.subtitleText

    // Relative profile paths are resolved against the site host
    private fun buildProfileUrl(curator: JsonCurator?): String {
        // Example: "/p/ann" gets the site host prepended directly, and "p/ann" gets the host plus
        // a slash. A full valid URL is used unchanged, while a null curator or empty reference
        // yields "".
        var url = ""
        if (curator != null) {
            val ref = curator.profileUrl ?: ""
            if (ref.isNotEmpty()) {
                url = when {
                    URLUtil.isValidUrl(ref) -> {
                        ref
                    }
                    ref.startsWith("/") -> {
                        "https://www.exhibition.example" + ref
                    }
                    else -> {
                        "https://www.exhibition.example" + "/" + ref
                    }
                }
            }
        }
        return url
    }

    private fun openProfile(curator: JsonCurator?, view: View) {
        val url = buildProfileUrl(curator)
        // An empty URL means there is no profile, so taps do nothing.
        if (url.isNotBlank()) {
            view.context.startActivity(WebViewIntent(view.context, url))
        }
    }

    fun setClickEvent(curator: JsonCurator?) {
        setOnClickListener {
            openProfile(curator,it)
        }
    }

}
