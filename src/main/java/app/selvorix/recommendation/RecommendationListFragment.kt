/*
 * Info sheet that pages through the recommendations of one city and marks them on a map. Its
 * arguments carry the city, an entity id and a location. createInfoSheetAdapter builds the pager
 * adapter from the city and copies the id and location into fields. onViewCreated then watches the
 * catalog view model, hands each result to showMarks and starts a load when there is an id.
 */
package app.selvorix.recommendation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentManager
import app.catalog.viewmodel.CatalogViewModel
import app.fragments.BaseInfoSheetFragment
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class RecommendationListFragment : BaseInfoSheetFragment<RecommendationPagerAdapter, JRecommendation>() {

    private val viewModel by viewModel<CatalogViewModel>()
    private var entityId = ""
    private var location = ""

    /**
     * Reading arguments here also fills entityId and location as a side effect. newInstance
     * accepts a null city, but city!! then throws.
     */
    override fun createInfoSheetAdapter(fm: FragmentManager) = requireArguments().run {
        val city = Parcels.unwrap<JCity>(getParcelable<Parcelable>("ARG_CITY"))
        entityId = getString("ARG_ID", "")
        location = getString("ARG_LOCATION", "")
        RecommendationPagerAdapter(city!!, childFragmentManager)
    }

    private fun observeRecommendations() {
        // Each emission is forced non-null and cast to a list before it reaches showMarks, so a
        // null value throws.
        viewModel.getItemsLiveData().observe(viewLifecycleOwner) {
            showMarks(it!! as List<*>)
        }
        // The observer is registered before the load starts. An empty id, whether never set or
        // passed empty, skips the load entirely.
        if (entityId.isNotEmpty()) viewModel.loadCatalogPage(location, entityId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRecommendations()
    }

    companion object {

        fun newInstance(city: JCity?, entityId: String, location: String): RecommendationListFragment {
            return RecommendationListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_CITY", Parcels.wrap(city))
                    putString("ARG_ID", entityId)
                    putString("ARG_LOCATION", location)
                }
            }
        }

    }
}
