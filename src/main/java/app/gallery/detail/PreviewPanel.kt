package app.gallery.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.GalleryOverviewSectionBinding
import app.ext.hide
import app.ext.show
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import tabs.RefreshableTab

/**
 * Builds a section view with an optional title, an optional see-more button and an embedded preview fragment.
 */
class PreviewPanel : KoinComponent {
    /**
     * Label text displayed at the top of the content panel.
     */
    private var message: String = ""
    /**
     * Optional. If it is never set, createView attaches no fragment.
     */
    private lateinit var fragment: Fragment


    /**
     * Optional. Whether it is set decides if the see-more button is shown.
     */
    private lateinit var onSeeMoreClick: () -> Unit

    // Resolved lazily from the root dependency scope
    private val localizationService: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode has no locking, so the first access must happen on a single thread.
        getKoin().get<LabelsViewModel>(LabelsViewModel::class, null, null)
    }

    private fun bindSeeMoreButton(binding: GalleryOverviewSectionBinding) {
        if (this::onSeeMoreClick.isInitialized) {
            val seeMoreLabel = localizationService.labelsRepository.getLabel("seeMoreLabel")
            binding.seeMore.seeMoreTextView.text = seeMoreLabel
            binding.seeMore.root.show()
            binding.seeMore.root.setOnClickListener { view ->
                handleSeeMoreClick(view)
            }
        } else {
            binding.seeMore.root.hide()
        }
    }

    private fun handleSeeMoreClick(view: View) {
        onSeeMoreClick.invoke()
    }

    private fun attachFragment(binding: GalleryOverviewSectionBinding, fragmentManager: FragmentManager) {
        if (this::fragment.isInitialized) {
            (fragment as RefreshableTab).onWholeViewReady(binding.root)
            // commit() runs later, so the fragment is not yet in the container when createView
            // returns. Calling createView again adds the same fragment a second time.
            fragmentManager.beginTransaction().add(R.id.previewFragmentContainer, fragment).commit()
        }
    }

    private fun bindTitle(binding: GalleryOverviewSectionBinding) {
        // The message defaults to empty, so the title stays hidden unless setMessage gives
        // non-empty text.
        if (message.isEmpty()) {
            binding.titleText.hide()
        } else {
            binding.titleText.apply {
                text = message
                this.show()
            }
        }
    }

    /**
     * ****************************************************************************
     *
     * API
     *
     * ****************************************************************************
     */

    /**
     * Creates the view using the current properties of this panel manager.
     */
    fun createView(context: Context, fragmentManager: FragmentManager): View {
        val inflater = LayoutInflater.from(context)
        // There is no parent and no attach, so the caller decides where the root goes.
        val binding = GalleryOverviewSectionBinding.inflate(inflater, null, false)

        return binding.root.apply {
            // The root is returned hidden; none of the bind steps below shows it.
            hide()
            bindTitle(binding)
            bindSeeMoreButton(binding)
            attachFragment(binding, fragmentManager)
        }
    }

    /**
     * Sets the label text displayed at the top of the content panel.
     */
    fun setMessage(message: String): PreviewPanel {
        // Each setter returns this so calls can be chained before createView.
        this.message = message
        return this
    }

    /**
     * Sets the Fragment which will be used to populate the view.
     *
     * The fragment must implement [RefreshableTab]; it is
     * bound when the view is created.
     */
    fun setFragment(previewFragment: Fragment): PreviewPanel {
        this.fragment = previewFragment
        return this
    }

    /**
     * Triggered when the see-more button is pressed.
     * If not set, the button is not displayed.
     */
    fun setOnSeeMoreClick(click: () -> Unit): PreviewPanel {
        this.onSeeMoreClick = click
        return this
    }
}
