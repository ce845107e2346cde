/*
 * Shows an image from a URL argument and, when a link URL is present, opens that link in a web
 * view activity on tap. newInstance stores both strings as arguments, and onCreate reads them
 * back. onViewCreated waits until the image view has a non-zero width before loading, so the image
 * is resized to the view's laid-out size. Each resume reports the screen to analytics.
 */
package app.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import analytics.AnalyticsTracker2
import app.binding.FragmentPartnerDetailBinding
import app.imageloader.ImageLoader
import com.garlator.artbasel.intents.WebViewIntent

class WebViewFragment : BaseFragment() {
    private var imageUrl: String? = null
    private var url: String? = null

    private lateinit var mBinding: FragmentPartnerDetailBinding

    private fun onWebViewClick(view: View) {
        // This listener is attached only when url is non-empty.
        startActivity(WebViewIntent(activity, url))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, both fields stay null.
        arguments?.let {
            imageUrl = it.getString("image")
            url = it.getString("url")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentPartnerDetailBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackPartnerScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.partnerImage.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Layout passes with zero width are skipped, since resizing needs real dimensions.
                if (right - left > 0) {
                    // Removing the listener before loading means the image loads once, not on
                    // every later layout.
                    mBinding.partnerImage.removeOnLayoutChangeListener(this)

                    mBinding.root.context
                            .let {
                                ImageLoader(it)
                                        .disableCache()
                                        .loadUrl(imageUrl)
                                        .resize(mBinding.partnerImage.width, mBinding.partnerImage.height)
                                        .centerInside()
                            }
                            .into(mBinding.partnerImage)
                }
            }
        })

        // TextUtils.isEmpty is true for both null and an empty string, so the image is not
        // clickable then.
        if (!TextUtils.isEmpty(url)) {
            mBinding.partnerImage.setOnClickListener { view -> onWebViewClick(view) }
        }
    }

    companion object {
        /**
         * Either value may be null; it is stored as given.
         */
        fun newInstance(image: String?, url: String?): WebViewFragment {
            val bundle = Bundle()
            bundle.putString("image", image)
            bundle.putString("url", url)
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
