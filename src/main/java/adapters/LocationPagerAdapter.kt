/*
 * Base pager adapter that holds location marks, one page per entry, with the fragments left to
 * subclasses. Every change clears the list before filling it and then notifies. Because
 * getItemPosition always returns POSITION_NONE, each notification discards and rebuilds every
 * page. A null FragmentManager or a null list in setItems throws at the !! operator.
 */
package adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.garlator.artbasel.model.interfaces.JLocationMark

abstract class LocationPagerAdapter protected constructor(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

    protected val items = mutableListOf<JLocationMark?>()

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setLocation(location: JLocationMark?) {
        items.clear()
        // A null location is stored as is, giving exactly one page.
        items.add(location)
        notifyDataSetChanged()
    }

    fun setItems(newItems: List<JLocationMark?>?) {
        items.clear()
        items.addAll(newItems!!)
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItemPosition(`object`: Any) = PagerAdapter.POSITION_NONE
}
