/*
 * Pager adapter that creates an EventDetailFragment for each position from the inherited items,
 * cast to JEvent.
 */
package app.callbacks

import adapters.LocationPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlator.artbasel.model.JEvent
import event.EventDetailFragment

class EventPagerAdapter(fm: FragmentManager): LocationPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = EventDetailFragment.newInstance(items[position] as JEvent)
}
