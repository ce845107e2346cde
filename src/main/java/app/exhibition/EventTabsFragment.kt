/*
 * Hosts a two-page tab pager for an event, a details page and an artworks page, titled with labels
 * from the LabelsViewModel. createPagerAdapter builds TabsPagerAdapter on the child fragment
 * manager, and the adapter's init block reads detailsFragment, which builds a new
 * EventDetailsFragment2 from the activity's intent. The titles array and the pages list share
 * index order, so title 0 belongs to details and title 1 to artworks.
 */
package app.exhibition

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.exhibition.EventDetailArguments.withEvent
import app.exhibition.EventDetailArguments.withEventId
import app.ext.childManagerOf
import app.fragments.BasePageFragment
import app.labels2.LabelsViewModel
import app.placedetails.BasePagerAdapter
import com.garlator.artbasel.intents.EventDetailsIntent
import com.mch.artbasel.R
import feature.jalvovo.ui.BaseTabFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventTabsFragment : BaseTabFragment() {

    private val viewModel: LabelsViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_viewpager
    }

    override fun createPagerAdapter(): TabsPagerAdapter {
        return TabsPagerAdapter(
            childManagerOf(),
            arrayOf(
                viewModel.labelsRepository.getLabel("exhibitionTabDetailLabel"),
                viewModel.labelsRepository.getLabel("exhibitionTabArtworksLabel")
            )
        )
    }

    /**
     * Each read creates a new fragment.
     */
    private val detailsFragment: EventDetailsFragment2
        get() {
            val intent = EventDetailsIntent(activity?.intent)
            val event = intent.event
            // When the intent carries no event object, only its id is passed on.
            return if (event == null) {
                withEventId(EventDetailsFragment2(), intent.id)
            } else {
                withEvent(EventDetailsFragment2(), event)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mBinding here comes from BaseTabFragment.
        mBinding.tabsview.setBackgroundResource(R.drawable.tab_layout_gradient_background)
    }

    inner class TabsPagerAdapter(fm: FragmentManager, private val titles: Array<String> ) : BasePagerAdapter(fm) {
        init {
            replacePages(listOf<BasePageFragment<*, *>>(
                detailsFragment,
                ExhibitionArtworksFragment()
            ))
        }

        /**
         * Position must be 0 or 1, matching the two titles passed in.
         */
        override fun getPageTitle(position: Int): String {
            return titles[position]
        }
    }
}
