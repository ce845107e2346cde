/*
 * Info-sheet fragment that pages events through an EventPagerAdapter and loads one event by id
 * from a CatalogViewModel. newInstance stores the entity id and the opening-date id in the
 * arguments. onViewCreated reads them back and then observes the item LiveData before loadItem is
 * called, so the result reaches showMark.
 */
package event

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.callbacks.EventPagerAdapter
import app.catalog.viewmodel.CatalogViewModel
import app.di.viewmodel.getViewModel
import app.ext.argumentsOf
import app.fragments.BaseInfoSheetFragment
import app.scope.ViewModelStoreHolder
import com.garlator.artbasel.model.JEvent

class EventListFragment : BaseInfoSheetFragment<EventPagerAdapter, JEvent>() {

    private var openingDateId: Long = 0L
    private val viewModel: CatalogViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.create(this, this) }, CatalogViewModel::class, null)
    }
    private var eventId: String = ""

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_OPENING_DATE_ID = "ARG_opening_date_id"

        fun newInstance(entityId: String, openingDateId: Long): EventListFragment {
            return EventListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, entityId)
                    putLong(ARG_OPENING_DATE_ID, openingDateId)
                }
            }
        }
    }

    /**
     * Uses the child fragment manager, not the passed fm, so the pages belong to this fragment.
     */
    override fun createInfoSheetAdapter(fm: FragmentManager): EventPagerAdapter {
        return EventPagerAdapter(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty id and 0L.
        eventId = argumentsOf(this).getString(ARG_ID, "")
        openingDateId = argumentsOf(this).getLong(ARG_OPENING_DATE_ID, 0L)
        observeEvents()
    }

    private fun observeEvents() {
        val data = viewModel.getItemLiveData()
        // Each emission is cast to JEvent and shown; a null or non-JEvent value throws.
        data.observe(viewLifecycleOwner, { events -> showMark(events!! as JEvent) })
        // An empty id skips loading, so nothing is requested.
        if (!eventId.isEmpty()) {
            viewModel.loadItem(eventId, openingDateId)
        }
    }
}
