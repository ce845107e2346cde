/*
 * Hosts one city's recommendation tab, swapping a recommenders list and a recommendations list in
 * one child container. onAttach reads the city from the arguments that newInstance builds,
 * onViewCreated opens the recommenders list, and toggleRecommendations flips between the two while
 * mode tracks which one is shown. Signals from the child lists either flip the view, ask the
 * parent city page to refresh its tabs, or turn off the activity's tabs.
 */
package app.norterio

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RecommendationTabBinding
import app.callbacks.ActivityCallbacks
import app.fragments.BasePageFragment
import app.jalvovo.recommenders.CityRecommendersFragment
import app.jalvovo.recommendations.RecommendationsFragment
import app.placedetails.EventListView
import app.presenter.CityRecommendationsPresenter
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment
import com.mch.artbasel.R
import tabs.RecommendationTabListener
import org.parceler.Parcels
import viewmodel3.LocationDetailContract

open class CityRecommendationsHostFragment : BasePageFragment<LocationDetailContract, CityRecommendationsPresenter>(), RecommendationTabListener, EventListView,
    LocationDetailContract {

    /**
     * 1 means the recommenders list is shown and 2 the recommendations list; it starts at 1 to
     * match the list that onViewCreated opens.
     */
    private var mode = 1
    private var listener: ActivityCallbacks? = null
    protected lateinit var city: JCity
    private lateinit var binding: RecommendationTabBinding

    override fun refreshParent() {
        (parentFragment as? CityDetailFragment)?.refreshTabs()
    }

    override fun onRecommendationsEmpty() {
    }

    /**
     * From mode 1 it moves to 2 and shows recommendations; from any other value it goes back to 1
     * and shows recommenders.
     */
    override fun toggleRecommendations() {
        if (mode == 1) {
            mode = 2
            showRecommendations()
        } else {
            mode = 1
            showRecommenders()
        }
    }

    override fun reloadRecommenders() {
        flagPageVisible()
    }

    /**
     * Both the view request and the close request only flip the list, so each one shows whichever
     * list is not on screen.
     */
    override fun onViewRecommendationClicked() = toggleRecommendations()

    override fun onCloseRequested() = toggleRecommendations()

    // A recommenders list with nothing of others' to show has the city page check its tabs again.
    override fun onOnlyMyRecommendation() = refreshParent()

    override fun onNoRecommenders() = refreshParent()

    override fun disableListener() {
        listener?.setTabsEnabled(false)
    }

    override fun createPresenter(): CityRecommendationsPresenter {
        return CityRecommendationsPresenter()
    }

    override fun getMvpView(): CityRecommendationsHostFragment {
        return this
    }

    /**
     * Finds the recommenders list by the tag that showRecommenders gives it, so it expects that
     * list to be in the container, and returns that list's hasNoRecommendations.
     */
    fun isRecommendersReady(): Boolean {
        val fragment = childFragmentManager.findFragmentByTag("CityRecommendersFragment")
        return (fragment as CityRecommendersFragment).hasNoRecommendations()
    }

    /**
     * Swaps out the content of the interior section of this view.
     */
    open fun showRecommendations() {
        childFragmentManager.beginTransaction().replace(
            R.id.recommendation_container,
            RecommendationsFragment.newInstance(city),
            "CityRecommendationsFragment"
        ).commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here rather than in onCreateView so that city is set before onViewCreated opens the
        // first list; the key and the wrapping match newInstance.
        city = Parcels.unwrap(requireArguments().getParcelable<Parcelable>("ARG_CITY"))
        // The host activity must implement ActivityCallbacks; disableListener uses it to turn the
        // activity's tabs off.
        listener = context as ActivityCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecommendationTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRecommenders()
    }

    open fun showRecommenders() {
        childFragmentManager.beginTransaction().replace(
            R.id.recommendation_container,
            CityRecommendersFragment.newInstance(city, true),
            "CityRecommendersFragment"
        ).commit()
    }

    companion object {
        fun newInstance(city: JCity): CityRecommendationsHostFragment {
            val fragment = CityRecommendationsHostFragment()
            val args = Bundle()
            // Wrapped with Parceler so that onAttach can unwrap it under the same key.
            args.putParcelable("ARG_CITY", Parcels.wrap(city))
            fragment.arguments = args
            return fragment
        }
    }
}
