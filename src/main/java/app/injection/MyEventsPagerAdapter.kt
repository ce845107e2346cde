/*
 * Supplies the two pages of the events screen: an event list with the given filters and a private
 * invitations page, each tagged with an event type category. Page titles come from the labels
 * repository with the regular typeface applied. instantiateItem keeps the list in step with the
 * fragments the manager actually shows, so refreshInvitations reaches the live page.
 */
package app.injection

import android.content.res.Resources
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.event.ui.withEventFilters
import app.event.ui.withEventSource
import app.event.ui.withEventType
import app.labels2.LabelsViewModel
import app.widgets.TypefaceCache
import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.event.filters.EventFilters
import app.myevents.ui.EventListFragment
import app.myevents.ui.PrivateInvitationFragment
import com.garlator.artbasel.feature.event.myevents.PrivateInvitationMainPage
import com.garlator.artbasel.model.JEventType
import io.github.inflationx.calligraphy3.CalligraphyUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class MyEventsPagerAdapter(
    res: Resources,
    fm: FragmentManager,
    filters: EventFilters?
) : FragmentPagerAdapter(fm), KoinComponent {

    private val localizer: LabelsViewModel by inject()
    private val typeface: Typeface? = TypefaceCache.getRegularTypeface(res)
    /**
     * Order matters: index 0 is the browse list and index 1 the invitations page, matching the
     * titles array in getPageTitle.
     */
    private val fragments: MutableList<Fragment> = mutableListOf(
        EventListFragment().withEventType(JEventType().apply { category = 4 }).withEventFilters(filters),
        PrivateInvitationMainPage().withEventSource(AnalyticsTracker2.EntryPoint.INVITATIONS).withEventType(JEventType().apply { category = 5 })
    )

    fun refreshInvitations() {
        // Index 1 may hold either invitations page type, and each has its own refresh method.
        if (fragments[1] is PrivateInvitationMainPage) {
            (fragments[1] as PrivateInvitationMainPage).refreshPrivateInvitations()
        } else {
            (fragments[1] as PrivateInvitationFragment).refreshEvents()
        }
        notifyDataSetChanged()
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // The base class may return a fragment restored by the manager instead of the one built
        // here, so the list slot is overwritten with it.
        fragments[position] = fragment
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence = localizer.run {
        CalligraphyUtils.applyTypefaceSpan(arrayOf(labelsRepository.getLabel(EVENTS_BROWSE_TAB_KEY), labelsRepository.getLabel(EVENTS_INVITATIONS_TAB_KEY))[position], typeface)
    }

    companion object {
        private const val EVENTS_BROWSE_TAB_KEY = "eventsAndExhibitionsBrowseTabTitleLabel"
        private const val EVENTS_INVITATIONS_TAB_KEY = "eventsAndExhibitionsInvitationsTabTitleLabel"
    }
}
