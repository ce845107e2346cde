/*
 * Extends the city list with searching. Each query change stores the query in the view model and
 * refreshes it, and the empty state swaps the list for a no-matching-results label. The label text
 * comes from the labels view model's repository. It is placed in the empty view once the view is
 * created and stays hidden until a result comes back empty.
 */
package jalvovo.cities

import android.os.Bundle
import android.view.View
import app.labels2.LabelsViewModel
import app.search2.Searchable
import app.widgets.FontHelper
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.google.gson.Gson
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchCityListFragment : CityListFragment(), Searchable {

    companion object {
        fun newInstance(nearMeCity: JsonCity?) = SearchCityListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_NEAR_ME_CITY, nearMeCity)
            }
        }
    }

    private val searchViewModel by viewModel<LabelsViewModel>()

    private fun onSearchRefresh() {
        viewModel.refresh()
    }

    private fun showNoMatchingResults() {
        val view = FontHelper.createDefaultTextView(context, R.style.ArtBaselTextStyle)
        view.text = searchViewModel.labelsRepository.getLabel("noMatchingResultLabel")
        mBinding.emptyView.addView(view)
        // The label stays hidden until updateEmptyState finds an empty result.
        mBinding.emptyView.visibility = View.INVISIBLE
    }

    override fun updateEmptyState(isEmpty: Boolean) {
        when {
            isEmpty -> {
                mBinding.recyclerView.visibility = View.INVISIBLE
                mBinding.emptyView.visibility = View.VISIBLE
            }
            !isEmpty -> {
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.emptyView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onQueryChanged(query: CharSequence?) {
        // Null queries are ignored; an empty query still refreshes the list.
        if (query != null) {
            mBinding.swipeRefreshLayout.isRefreshing = true
            viewModel.setQuery(query)
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nearMeCityJson = requireArguments().getParcelable<JsonCity?>(ARG_NEAR_ME_CITY)
        // Sets the near-me city again after the base class has done so, using the same JSON
        // conversion.
        viewModel.setNearMeCity(Gson().fromJson(Gson().toJson(nearMeCityJson), JCity::class.java))
        mBinding.swipeRefreshLayout.setOnRefreshListener { onSearchRefresh() }
        showNoMatchingResults()
    }
}
