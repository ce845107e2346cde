/*
 * Detail screen for one recommendation, with a collapsing toolbar and a floating button. On first
 * creation it builds the detail fragment from the intent's city and recommendation. It asks for
 * the place-details labels and adds the fragment only once the label LiveData reports true. As
 * GalleryHost, the fragment pushes a loaded photo into the toolbar image and sets the button's
 * visibility, text and target URL. A button tap opens that URL.
 */
package com.garlator.artbasel.feature.jalvovo.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.base.ui.BaseActivity
import app.binding.CollapsingToolbarActivityBinding
import app.ext.hide
import app.ext.show
import feature.jalvovo.ui.GalleryHost
import app.labels.LabelScreen
import app.recommendation.RecommendationDetailFragment
import app.widgets.AndroidUtils
import com.garlator.artbasel.intents.RecommendationDetailIntent
import com.mch.artbasel.R

class RecommendationDetailActivity : BaseActivity(), GalleryHost {

    private lateinit var binding: CollapsingToolbarActivityBinding
    private lateinit var fragment: RecommendationDetailFragment
    /**
     * Holds the last non-empty URL passed to updateFloatingButton; null until then, so tapping the
     * button earlier does nothing.
     */
    private var shareUrl: String? = null

    override fun shouldUseToolbar(): Boolean {
        return true
    }

    override fun onPhotoLoaded(photo: Bitmap) {
        showToolbarImage(photo)
    }

    override fun getSnackbarAnchorView(): View {
        return binding.content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollapsingToolbarActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on first creation; after recreation the fragment manager restores the fragment that
        // was already added.
        if (savedInstanceState == null) {
            val intent = RecommendationDetailIntent(intent)
            fragment = RecommendationDetailFragment.newInstance(intent.getCity()!!, intent.getRecommendation()!!)
            mainViewModel.loadLabel(LabelScreen.APP_PLACE_DETAILS)
            mainViewModel.liveData.observe(this) {
                if (it.data == true) {
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.content, fragment)
                        .commit()
                }
            }
        }
        binding.floatingButtonLayout.floatingButton.setOnClickListener {
            shareUrl?.let { AndroidUtils.openWebsite(this@RecommendationDetailActivity, Uri.parse(it)) }
        }
    }

    override fun updateFloatingButton(
        show: Boolean,
        url: String?,
        message: String?
    ) {
        val layout = binding.floatingButtonLayout
        if (show) {
            layout.container.show()
            layout.floatingButton.text = message
            // An empty or null URL keeps the URL from an earlier call instead of clearing it, so
            // the button may still open an older link.
            if (!url.isNullOrEmpty()) {
                shareUrl = url
            }
        } else {
            // Hiding the button leaves shareUrl unchanged, so showing it again without a URL
            // reuses the stored one.
            layout.container.hide()
        }
    }
}
