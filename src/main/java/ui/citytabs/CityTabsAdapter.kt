/*
 * Builds a five-page pager for one city: near me, events, catalogue, recommendations and stories.
 * The pages are created once at construction and passed to BasePagerAdapter through replacePages.
 * Each tab title comes from the labels repository of a Koin-resolved LabelsViewModel. The title is
 * chosen by the runtime type of the fragment at that position.
 */
package ui.citytabs

import androidx.fragment.app.FragmentManager
import analytics.AnalyticsTracker2.EntryPoint
import app.callbacks.EventsCatalogueFragment
import app.selteno.SelvoRixFragment
import app.norterio.CityRecommendationsHostFragment
import app.event.ui.EventListFragment
import app.event.ui.withEventSource
import app.event.ui.withEventType
import app.fragments.BasePageFragment
import app.labels2.LabelsViewModel
import app.placedetails.BasePagerAdapter
import stories.StoriesFragment
import catalog.list.CatalogFragment
import catalog.list.GalleryFragment
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.model.JEventType
import gallery.GalleryItemsFragment
import org.koin.core.component.KoinComponent

class CityTabsAdapter(
    fm: FragmentManager,
    private val mCity: JCity
) : BasePagerAdapter(fm), KoinComponent {

    // Resolved lazily from the Koin root scope on first use.
    private val service by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LabelsViewModel::class, null, null) as LabelsViewModel
    }

    /**
     * The list order fixes each tab's position. Nothing here touches service, so the lazy lookup
     * waits until the first title is requested.
     */
    init {
        replacePages(listOf(
            createNearMeFragment(),
            createEventsFragment(),
            createCatalogFragment(),
            createRecommendationsFragment(),
            createStoriesFragment()
        ))
    }

    private fun createNearMeFragment(): BasePageFragment<*, *> =
        SelvoRixFragment.newInstance(mCity)

    /**
     * Builds an event type with category 0 and this city's id, then tags the list with the
     * GLOBAL_GUIDE entry point. run returns the result of that chain as the page.
     */
    private fun createEventsFragment(): BasePageFragment<*, *> =
        EventListFragment().run {
            val eventType = JEventType().apply {
                category = 0
                cityId = mCity.id
            }
            withEventType(eventType)
                .withEventSource(EntryPoint.GLOBAL_GUIDE)
        }

    /**
     * Wraps a GalleryItemsFragment in a CatalogFragment with the argument 2 and a configuration
     * scoped to this city.
     */
    private fun createCatalogFragment(): BasePageFragment<*, *> =
        CatalogFragment.initFragment(
            GalleryItemsFragment(),
            2,
            CatalogConfiguration(city = mCity)
        )

    private fun createRecommendationsFragment(): BasePageFragment<*, *> =
        CityRecommendationsHostFragment.newInstance(mCity)

    /**
     * Stories are keyed only by the city id, while the other factories receive the whole city.
     */
    private fun createStoriesFragment(): BasePageFragment<*, *> =
        StoriesFragment.FACTORY.create(mCity.id)

    /**
     * Calls getItem for the position and matches the fragment's type. A near-me city shows the
     * near-me label and any other city the all label. A fragment of none of the listed types gets
     * an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence =
        when (val fragment = getItem(position)) {
            is SelvoRixFragment -> if (mCity.nearMe) {
                service.getLabelsRepository().getLabel("nearMeTabTitleLabel")
            } else {
                service.getLabelsRepository().getLabel("allTabTitleLabel")
            }

            is EventsCatalogueFragment -> {
                service.getLabelsRepository().getLabel("eventsAndExhibitionTabTitleLabel")
            }
            is GalleryFragment -> {
                service.getLabelsRepository().getLabel("galleriesTabTitleLabel")
            }
            is CityRecommendationsHostFragment -> {
                service.getLabelsRepository().getLabel("recommendationsTabTitleLabel")
            }
            is StoriesFragment -> {
                service.getLabelsRepository().getLabel("storiesTabTitleLabel")
            }
            else -> ""
        }
}
