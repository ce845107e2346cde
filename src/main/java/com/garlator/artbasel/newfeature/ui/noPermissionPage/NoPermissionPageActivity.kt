/*
 * Hosts the no-permission and page-not-found screens under a toolbar. onCreate inflates the
 * layout, reads the page_type and page_404 intent extras, shows the header image, background and
 * toolbar, and sets the title from the generic-messages labels. When ErrorPageLabels.fetchLabels
 * runs its callback, the 404 path gives the header the MCH_Black color and shows
 * NoPageFoundFragment. The other path loads the blurred background chosen by pageType and shows
 * NoPermissionFragment. pageType can be read publicly but only set here, so the fragment reads the
 * value decided by this activity.
 */
package com.garlator.artbasel.newfeature.ui.noPermissionPage

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseToolbarActivity
import app.binding.OnboardingBinding
import app.errorpage.ErrorPageLabels
import app.errorpage.NoPageFoundFragment
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import app.labels.LabelScreen
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel
import jp.wasabeef.glide.transformations.BlurTransformation
import app.labels2.LabelsViewModel
import com.mch.artbasel.R

class NoPermissionPageActivity : BaseToolbarActivity() {
    /**
     * Koin-injected and used only for its labelsRepository when fetching the toolbar title.
     */
    val viewModel: LabelsViewModel by viewModel()

    private lateinit var binding: OnboardingBinding

    /**
     * True when the intent asks for the 404 page. It decides which header style and fragment the
     * label callback applies.
     */
    private var page404: Boolean = false

    /**
     * Stays SPECIAL_ROOM when the intent carries no page_type extra. NoPermissionFragment reads it
     * by casting its activity.
     */
    var pageType: NoPermissionFragment.PageType = NoPermissionFragment.PageType.SPECIAL_ROOM
        private set

    private fun replaceFragment(fragment: Fragment) {
        // The fully qualified class name serves as the back stack name, so each fragment class
        // maps to one name.
        val tag = fragment::class.java.name

        val fragmentManager = supportFragmentManager

        // An entry named with this class name is popped along with everything above it. The
        // replace runs only when nothing was popped.
        if (!fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
            fragmentManager.beginTransaction().apply {
                replace(R.id.layout_fragment_container, fragment)
                // commitNow applies the replace synchronously, so the fragment is attached before
                // the label callback returns.
                commitNow()
            }
        }
    }

    private fun loadBackgroundImage() {
        // The keys mirror NoPermissionFragment. Only ARTWORK_ROOM uses the artwork image; every
        // other type uses the room image.
        val imageUrl: String = when (pageType) {
            NoPermissionFragment.PageType.ROOM -> ErrorPageLabels.getLabel("roomInsufficientPermissionBackgroundImage")
            NoPermissionFragment.PageType.ARTWORK_ROOM -> ErrorPageLabels.getLabel("artworkInsufficientPermissionBackgroundImage")
            NoPermissionFragment.PageType.SPECIAL_ROOM -> ErrorPageLabels.getLabel("roomInsufficientPermissionBackgroundImage")
            else -> ErrorPageLabels.getLabel("roomInsufficientPermissionBackgroundImage")
        }

        // With no image label the background gets a plain grey fill, and imageTop keeps the color
        // it already had.
        if (imageUrl.isEmpty()) {
            binding.backgroundImage.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.MCH_Grey_500, null))
        } else {
            val imageView = binding.backgroundImage

            val width = imageView.context?.resources?.displayMetrics?.widthPixels
            val height = imageView.context?.resources?.displayMetrics?.heightPixels

            // The image is only loaded when the screen size is known
            if (width != null && height != null) {
                // Blurs with radius 50 at sampling 1 and resizes to the full screen in pixels, for
                // example 1080 by 2340 on a display of that size.
                CloudinaryRequestBuilder(url = imageUrl)
                    .enableAutoQuality()
                    .transform(BlurTransformation(50, 1))
                    .resize(width, height)
                    .into(imageView)
            }

            // Applied whenever a URL exists, even if the screen size was unknown and no image was
            // loaded.
            binding.imageTop.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.ab_grey_75, null))
        }
    }


    override fun getSnackbarAnchorView(): View {
        // Snackbars are anchored to the fragment container rather than to the whole window.
        return binding.fragmentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnboardingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // The cast throws if page_type holds any other Serializable type. A missing extra keeps
        // the default page type.
        intent.getSerializableExtra("page_type")?.let {
            pageType = it as NoPermissionFragment.PageType
        }

        // A missing extra means false, which selects the no-permission path.
        page404 = intent.getBooleanExtra("page_404", false)

        binding.imageTop.show()
        binding.backgroundImage.show()
        binding.toolbarLayout.show()

        // The same title is also passed on as the toolbar's accessibility description.
        val title = viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "errorTitleLabel")
        setTitle(title)
        setToolbarChildContentDescription(title, AccessibilityStrings.getString("deeplinkErrorVoiceOverTitle"))
        ErrorPageLabels.fetchLabels(this) {
            // After recreation the FragmentManager restores the fragment itself. The background
            // image and toolbar style are applied on every creation.
            if (page404) {
                applyLightToolbarStyleWithIcon(getDrawable(R.drawable.ic_navigation_back))
                binding.imageTop.setBackgroundColor(ContextCompat.getColor(this, R.color.MCH_Black))
                if (savedInstanceState == null) replaceFragment(NoPageFoundFragment())
            } else {
                loadBackgroundImage()
                if (savedInstanceState == null) replaceFragment(NoPermissionFragment())
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true keeps the options menu enabled, although no items are inflated into it.
        return true
    }
}
