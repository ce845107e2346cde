/*
 * Binds a CatalogItemInfo's gallery into a full-width row of the grid: name, cities, HTML
 * description, active shows, booth spaces when the map is live, and a list of directors that a
 * checkable button opens and closes. Booth taps and director taps go out through the constructor
 * callbacks, with the gallery and booth name or the director's email. The contacts label comes
 * from a LabelsViewModel fetched through Koin the first time it is needed.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.GalleryDetailsBinding
import app.ext.setHtmlText
import app.ext.show
import app.labels2.LabelsViewModel
import app.widgets.FontHelper
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JGalleryDirector
import com.garlator.artbasel.model.java.JMapSettings
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

class GalleryViewHolder(
        private val binding: GalleryDetailsBinding,
        private val onBoothClick: (JGalleryDetailed?, String?) -> Unit,
        private val onContactClick: (String) -> Unit,
        private val mapSettings: JMapSettings?) : BaseViewHolder(binding.root), KoinComponent {

    // Resolved from the root Koin scope on first use
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LabelsViewModel>(LabelsViewModel::class, null, null)
    }

    override fun bind(item: Any?) {
        bindGallery(item as CatalogItemInfo)
    }

    fun bindGallery(item: CatalogItemInfo) {
        // Makes the row span every column of a staggered grid, before the null check below, so
        // even an item without a gallery spans full width.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
        // With no gallery the views keep whatever a previous bind put there.
        val gallery = item.gallery ?: return

        binding.galleryName.text = gallery.name
        binding.galleryLocation.text = gallery.cities
        binding.galleryDescription.setHtmlText(gallery.description ?: "")

        val galleryShowList = gallery.galleryShowList
        // Hidden first so a recycled row loses old shows; made visible only if showActiveShows
        // added at least one child.
        binding.galleryShows.visibility = View.GONE
        if (galleryShowList != null) {
            binding.galleryShows.showActiveShows(galleryShowList)
            if (binding.galleryShows.childCount > 0) {
                binding.galleryShows.show()
            }
        }

        mapSettings?.let { mapSettings ->
            if (mapSettings.isMapLive()) {
                gallery.spaces?.let { spaces ->
                    binding.galleryBooths.showSpaces(gallery.id, spaces) { _, boothName -> onBoothClick(gallery, boothName) }
                }
            }
        }
        // Booths show only when showSpaces, run when the map is live, left children in the
        // container.
        if (binding.galleryBooths.childCount > 0) {
            binding.galleryBooths.show()
        }

        binding.galleryContactsButton.text = viewModel.labelsRepository.getLabelByKey("contactsLabel")
        binding.galleryContactsButton.setOnClickListener { v -> toggleBooths(v) }
        // Cleared before adding so a recycled row does not pile up directors from earlier binds.
        binding.galleryContactsList.removeAllViews()

        gallery.directors?.forEach { it ->
            FontHelper.createDefaultTextView(itemView.context, R.style.TextViewButton_Contact).apply {
                text = "${it.firstname} ${it.lastname}"
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_envelope, 0)
                setOnClickListener { v -> emailDirector(it, v) }
                binding.galleryContactsList.addView(this)
            }
        }

        // The button appears only when at least one director was added.
        if (binding.galleryContactsList.childCount > 0) {
            binding.galleryContactsButton.visibility = View.VISIBLE
        } else {
            binding.galleryContactsButton.visibility = View.GONE
        }
    }

    private fun toggleBooths(view: View) {
        // Flips the button's checked state and shows the contacts list only while checked.
        binding.galleryContactsButton.isChecked = !binding.galleryContactsButton.isChecked
        binding.galleryContactsList.visibility = if (binding.galleryContactsButton.isChecked) View.VISIBLE else View.GONE
    }

    private fun emailDirector(director: JGalleryDirector, view: View) {
        // A director without an email does nothing when tapped.
        director.email?.let { email ->
            onContactClick.invoke(email)
        }
    }
}
