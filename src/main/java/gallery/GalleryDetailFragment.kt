/*
 * Shows one gallery's details in an info sheet backed by a GalleryPagerAdapter. The id set by
 * newInstance under "ARG_ID" is read in onViewCreated, then observeGallery subscribes to the
 * catalog view model's gallery data and asks it to load that gallery only if the id is non-empty.
 */
package gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.garlator.artbasel.model.java.JGalleryDetailed
import app.ext.argumentsOf
import app.fragments.BaseInfoSheetFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.catalog.viewmodel.CatalogViewModel

class GalleryDetailFragment : BaseInfoSheetFragment<GalleryPagerAdapter, JGalleryDetailed>() {

    private val viewModel by viewModel<CatalogViewModel>()
    /**
     * Empty until onViewCreated reads the argument, and stays empty if the argument is missing,
     * which skips the load.
     */
    private var entityId = ""

    companion object {
        fun newInstance(entityId: String): GalleryDetailFragment {
            val fragment = GalleryDetailFragment()
            val args = Bundle()
            args.putString("ARG_ID", entityId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun observeGallery() {
        // A null emission, or one that is not a JGalleryDetailed, throws here.
        viewModel.getGalleryLiveData().observe(viewLifecycleOwner) { gallery -> showMark(gallery!! as JGalleryDetailed) }
        if (entityId.isNotEmpty()) {
            viewModel.loadGalleryDetails(entityId)
        }
    }

    override fun createInfoSheetAdapter(fm: FragmentManager): GalleryPagerAdapter {
        return GalleryPagerAdapter(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entityId = argumentsOf(this).getString("ARG_ID", "")
        observeGallery()
    }
}
