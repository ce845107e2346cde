/*
 * Sets a header title from a fixed label key, read from a LabelsViewModel that Koin resolves.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterSectionTitleBinding
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent

class GalleryHeaderViewHolder(private val binding: FilterSectionTitleBinding)
    : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Resolved on the first bindHeader call with no locking, which is only safe under
     * single-threaded access.
     */
    private val serviceLazy: Lazy<LabelsViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LabelsViewModel::class, null, null)
    }
    private val service by serviceLazy

    fun bindHeader() {
        binding.titleText.text = service.labels.getLabelByKey("galleryFilterBySectorHeaderLabel")
    }
}
