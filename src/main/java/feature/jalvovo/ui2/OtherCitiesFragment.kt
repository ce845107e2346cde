/*
 * Shows the other cities for one recommender inside a recommendations screen. newInstance packs
 * the city and recommender with Parceler, and onViewCreated unwraps them, sets up the list and
 * asks RecommendationViewModel for recommendations. The LiveData observer stores each result in
 * cities and calls updateCities, which fills the adapter and sizes the list. Tapping a city opens
 * a RecommendationIntent for that city and the same recommender.
 */
package feature.jalvovo.ui2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OtherCitiesBinding
import app.ext.argumentsOf
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment
import app.jalvovo.recommendations.RecommendationsFragment2
import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.intents.RecommendationIntent
import com.mch.artbasel.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import jalvovo.cities.CityAdapter
import com.garlator.artbasel.listeners.OnRecyclerItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class OtherCitiesFragment : BaseFragment() {

    private lateinit var mBinding: OtherCitiesBinding

    private val jalvoVoViewModel: RecommendationViewModel by viewModel()
    private val localizationViewModel: LabelsViewModel by viewModel()

    private var recommender: JRecommender? = null

    private var adapter: CityAdapter? = null
    private var cities: List<JCity>? = null

    /**
     * The listener finds the tapped row's adapter position from its view, then looks the city up
     * in the adapter that this method's result is later stored in.
     */
    private fun createAdapter(): CityAdapter {
        return CityAdapter(object : OnRecyclerItemClickListener {
            override fun onItemClick(itemView: View, clickedView: View) {
                val position = mBinding.recyclerView.getChildAdapterPosition(itemView)
                val city = adapter?.getItem(position) as JCity?

                val context = contextOf()
                context?.let {
                    // Request code 12 marks this start for onActivityResult. It only runs with a
                    // non-null context, and it relies on both city and recommender being present.
                    startActivityForResult(
                        RecommendationIntent(it, city!!, recommender!!),
                        12
                    )
                }
            }

            override fun onClick(view: View) {
                // Only item clicks are handled
            }

        })
    }

    private fun setupRecycler() {
        // Must run before the observer fires, since updateCities only reaches the list through
        // adapter.
        adapter = createAdapter()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(contextOf())
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.artbasel_veryLight)
                .marginResId(R.dimen.margin_16dp)
                .build()
        )
    }

    fun updateCities(empty: Boolean = false) {
        // Nothing happens while cities is null. A non-empty list always updates the screen. An
        // empty list updates it only when empty is true, which clears the adapter and still shows
        // the label.
        cities?.let { cities ->
            if (!cities.isNullOrEmpty() || empty) {
                show(mBinding.cityName.cityNameText)

                adapter?.setItems(cities)

                // The height only changes when the parent is RecommendationsFragment2. If the
                // parent reports empty and there are at least 4 cities, the list gets the fixed
                // dp_200 height. So 5 cities under an empty parent are capped, while 3 cities wrap
                // their content.
                if (requireParentFragment() is RecommendationsFragment2) {
                    val parentEmpty = (requireParentFragment() as? RecommendationsFragment2)?.isEmpty()
                    val layoutParams = mBinding.recyclerView.layoutParams
                    if (parentEmpty == true && cities.size >= 4) {
                        layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dp_200)
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    mBinding.recyclerView.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = OtherCitiesBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.cityName.cityNameText.text = localizationViewModel.labels.getValueFor("otherCitiesLabel")
        // The label stays hidden until updateCities has a list to show.
        hide(mBinding.cityName.cityNameText)

        setupRecycler()

        // The observer is registered before loadRecommendations so the first result reaches
        // updateCities. The loading and error states carry no data, which leaves cities null.
        jalvoVoViewModel.liveData.observe(viewLifecycleOwner) {
            cities = it.data as List<JCity>?
            updateCities()
        }

        // Both arguments are unwrapped from the keys newInstance stored, and the !! below assumes
        // both were set.
        recommender = Parcels.unwrap(argumentsOf().getParcelable<Parcelable>("ARG_RECOMMENDER"))

        val city: JCity? = Parcels.unwrap(argumentsOf().getParcelable<Parcelable>("ARG_CITY"))

        jalvoVoViewModel.loadRecommendations(recommender!!.id, city!!)

    }

    companion object {

        /**
         * Builds the arguments under the same keys onViewCreated reads. ARG_IS_MY_RECOMMENDATION
         * is stored alongside them.
         */
        fun newInstance(
            isMyRecommendation: Boolean,
            city: JCity,
            recommender: JRecommender
        ): OtherCitiesFragment {
            val fragment = OtherCitiesFragment()

            val args = Bundle()
            args.putParcelable(
                "ARG_CITY",
                Parcels.wrap(city)
            )
            args.putBoolean("ARG_IS_MY_RECOMMENDATION", isMyRecommendation)

            args.putParcelable(
                "ARG_RECOMMENDER",
                Parcels.wrap(recommender)
            )

            fragment.arguments = args

            return fragment
        }
    }

}
