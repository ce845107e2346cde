/*
 * Shows the first recommenders for a city, category and place inside a
 * RecommendationDetailFragment and reports the outcome to that parent. onAttach unwraps the city.
 * onViewCreated builds the adapter, configures RecommendationViewModel with a page size of 3 and
 * observes its LiveData, and onStart starts the model. Non-empty successful pages go to the
 * LoadingAdapter; once every row has reported a value, their sum and hasMore go to the parent,
 * while an error sends 0 and false.
 */
package recommendation.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.LoadingAdapter
import app.binding.RecommendedByBinding
import app.selvorix.recommendation.RecommenderAdapter
import app.di.viewmodel.getViewModel
import app.fragments.BaseFragment
import app.recommendation.RecommendationDetailFragment
import app.resource.Resource
import app.resource.ResourceStatus
import app.scope.ViewModelStoreHolder
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.model.java.JVenueCategory
import com.mch.artbasel.R
import org.parceler.Parcels

class RecommendedByFragment : BaseFragment() {

    private val viewModel21: RecommendationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelStoreHolder.from(this, this) },
            RecommendationViewModel::class,
            null)
    }

    private lateinit var binding: RecommendedByBinding
    private lateinit var adapter: LoadingAdapter
    /**
     * Set in onAttach, which runs before onViewCreated reads its location.
     */
    private lateinit var city: JCity
    /**
     * Copied from the view model on each non-empty success and passed to the parent with the
     * summed value.
     */
    private var hasMore: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommended_by2
    }

    fun createAdapter(): RecommenderAdapter {
        return RecommenderAdapter(
            { view -> onRetryClick(view) },
            object : RecommenderAdapter.OnItemClickListener {

                // This map lives inside the listener, so each adapter built by setupRecyclerView
                // starts with an empty map.
                private val positions = HashMap<Int, Int>()

                override fun onItemClick(itemId: Int, position: Int) {
                    // A repeated report for one id overwrites it, so the sum is sent when the
                    // number of distinct ids equals the row count. For example, rows reporting 40,
                    // 50 and 60 send 150.
                    positions[itemId] = position
                    // once every item has reported, pass the summed value to the parent
                    if (positions.keys.size == adapter.itemCount) {
                        val sizeInDp = positions.values.sum()
                        (parentFragment as RecommendationDetailFragment)
                            .updateRecommendersLayout(sizeInDp, hasMore)
                    }
                }

            }
        )
    }

    private fun onRetryClick(view: View) {
    }

    private val dataObserver = Observer<Resource<*>> {
        handleState(it)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleState(state: Resource<*>) {
        when (state.state) {
            ResourceStatus.SUCCESS -> {
                // Null or empty data ends handling without changing the list or telling the
                // parent.
                val data = state.data as List<JRecommender>? ?: return
                if (data.isEmpty()) return

                hasMore = viewModel21.hasMoreToLoad()
                // The unchecked cast relies on the view model's data being a list of JRecommender.
                adapter.setItems(data as MutableList<JRecommender>)
            }
            ResourceStatus.ERROR -> {
                notifyParentError()
            }
            else -> {
            }
        }
    }

    private fun notifyParentError() {
        (parentFragment as RecommendationDetailFragment)
            .updateRecommendersLayout(0, false)
    }

    private fun getInitialPageSize(): Int {
        return 3
    }

    private fun setupRecyclerView() {
        // This must run before the observer is attached, because handleState writes to adapter.
        adapter = createAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        city = Parcels.unwrap(requireArguments().getParcelable<Parcelable>(ARG_CITY))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecommendedByBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart; the model was configured in onViewCreated, which comes before
        // onStart.
        viewModel21.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        val placeId = requireArguments().getString(ARG_PLACE_ID, "")
        val category: JVenueCategory? = Parcels.unwrap(requireArguments()
            .getParcelable<Parcelable>(ARG_CATEGORY))

        viewModel21.run {
            setCityLocation(city.locationAsString)
            // The !! throws when the category argument is null, even though newInstance accepts a
            // null category.
            setCategory(category!!)
            setPlaceId(placeId!!)
            // Fixed at 3, so the query limit here is always 3 items.
            setOffset(getInitialPageSize())
            liveData.observe(viewLifecycleOwner, dataObserver)
        }
    }

    companion object Factory {

        private const val ARG_CITY = "ARG_CITY"
        private const val ARG_CATEGORY = "ARG_CATEGORY"
        private const val ARG_PLACE_ID = "ARG_PLACE_ID"

        /**
         * Writes the arguments that onAttach and onViewCreated read back; the city and category
         * are wrapped with Parceler to fit in the bundle.
         */
        fun newInstance(
            city: JCity,
            category: JVenueCategory?,
            placeId: String
        ): RecommendedByFragment {
            val fragment = RecommendedByFragment()
            val args = Bundle()
            args.putParcelable(ARG_CITY, Parcels.wrap(city))
            args.putParcelable(ARG_CATEGORY, Parcels.wrap(category))
            args.putString(ARG_PLACE_ID, placeId)
            fragment.arguments = args
            return fragment
        }
    }
}
