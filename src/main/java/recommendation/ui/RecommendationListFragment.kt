/*
 * Shows a paged list of recommenders for one city, category and place, in two modes chosen by
 * whether the parent fragment is a RecommendationDetailFragment. onViewCreated copies the
 * arguments into RecommendationViewModel and observes its LiveData with the inherited observer,
 * and results arrive through showItems and onErrorState. Inside the detail screen, pages hold 3
 * items, there is no divider or nested scrolling, and sizes and errors go to the parent.
 * Standalone, pages hold 30 and a NetworkErrorView covers an empty list on failure.
 */
package recommendation.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.ViewCompat
import app.selvorix.recommendation.RecommenderAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration as DividerDecoration
import app.selvorix.recommendation.RecommenderBaseAdapter
import app.di.viewmodel.getViewModel
import app.jalvovo.recommenders.CityRecommendersFragment
import app.recommendation.RecommendationDetailFragment
import app.scope.ViewModelStoreHolder
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.model.java.JVenueCategory
import com.garlator.artbasel.view.widget.NetworkErrorView
import org.parceler.Parcels

class RecommendationListFragment : CityRecommendersFragment() {

    private var networkErrorView: NetworkErrorView? = null
    private var hasMore: Boolean = false

    /**
     * Maps item id to the value each item reports through onItemClick. It is cleared whenever a
     * new item list arrives, so reports for the new list are counted from zero.
     */
    private val positions = HashMap<Int, Int>()

    private val viewModel22: RecommendationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelStoreHolder.from(this, this) },
            RecommendationViewModel::class,
            null)

    }

    private fun isInsideDetail(): Boolean {
        return (parentFragment is RecommendationDetailFragment)
    }

    /**
     * The count goes to setOffset, which stores it as the query limit: 3 inside the detail screen
     * and 30 standalone.
     */
    private fun getPageSize(): Int {
        return if (isInsideDetail()) {
            3 //number of items to fetch
        } else {
            30
        }
    }

    private fun clearErrorView() {
        if (networkErrorView != null) {
            mBinding.root.removeView(networkErrorView)
            networkErrorView = null
        }
    }

    override fun loadMore() {
        viewModel22.loadMore()
    }

    override fun showItems(items: List<JRecommender>) {
        setRefreshing(false)
        // An empty result leaves the current items, any error view and hasMore as they are.
        if (items.isEmpty()) return

        clearErrorView()
        // This is set before the items are replaced, so reports from the new list pass the current
        // value to the parent.
        hasMore = viewModel22.hasMoreToLoad()
        positions.clear()
        adapter.replaceItems(items)
    }

    override fun createItemDecoration(): DividerDecoration? {
        return if (isInsideDetail()) {
            null
        } else {
            return super.createItemDecoration()
        }
    }

    override fun onCreateAdapter(): RecommenderBaseAdapter {
        return if (isInsideDetail()) {
            RecommenderAdapter({ }, object : RecommenderAdapter.OnItemClickListener {

                override fun onItemClick(itemId: Int, position: Int) {
                    // A repeated report for the same id overwrites its entry, so the count grows
                    // only with distinct ids. For example, three items reporting 40, 50 and 60
                    // send 150 once the third arrives.
                    positions[itemId] = position
                    // once every item has reported, pass the summed value to the parent
                    if (positions.keys.size == adapter.itemCount) {
                        val sizeInDp = positions.values.sum()
                        (parentFragment as RecommendationDetailFragment)
                            .updateRecommendersLayout(sizeInDp, hasMore)
                    }
                }
            })
        } else {
            RecommenderAdapter({
            })
        }
    }

    override fun onErrorState() {
        // Inside the detail screen no error view is added; the parent is sent 0 and false instead.
        if (isInsideDetail()) {
            (parentFragment as RecommendationDetailFragment)
                .updateRecommendersLayout(0, false)
        } else {
            // At most one error view is added, and only when nothing is listed, so a failed later
            // page keeps existing items visible.
            if (networkErrorView == null
                && adapter.itemCount == 0) {
                networkErrorView = NetworkErrorView(requireContext()).apply {
                    setRetryClickListener {
                        onRetryClicked(it)
                    }
                }
                mBinding.root.addView(networkErrorView)
            }
        }
    }

    override fun refresh() {
        viewModel22.refresh()
    }

    private fun onRetryClicked(view: View) {
        clearErrorView()
        viewModel22.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isInsideDetail()) {
            ViewCompat.setNestedScrollingEnabled(mBinding.recyclerView, false)
        }

        val placeId = requireArguments().getString(ARG_PLACE_ID, "")
        val category: JVenueCategory? = Parcels.unwrap(requireArguments()
            .getParcelable<Parcelable>(ARG_CATEGORY))

        viewModel22.run {
            setCityLocation(city.locationAsString)
            // The !! throws if the category argument unwrapped to null.
            setCategory(category!!)
            setPlaceId(placeId!!)
            setOffset(this@RecommendationListFragment.getPageSize())
            liveData.observe(viewLifecycleOwner, dataObserver)
        }
    }

    companion object ListFragmentFactory {

        private const val ARG_CITY = "ARG_CITY"
        private const val ARG_PLACE_ID = "ARG_PLACE_ID"
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * Packs the city, category and place id into the arguments bundle. The city and category
         * are wrapped with Parceler and must be read back with Parcels.unwrap, as onViewCreated
         * does for the category.
         */
        fun newInstance(
            city: JCity?,
            category: JVenueCategory?,
            placeId: String?
        ): RecommendationListFragment {
            val fragment = RecommendationListFragment()
            val args = Bundle()
            args.putParcelable(ARG_CITY, Parcels.wrap(city))
            args.putParcelable(ARG_CATEGORY, Parcels.wrap(category))
            args.putString(ARG_PLACE_ID, placeId)
            fragment.arguments = args
            return fragment
        }
    }
}
