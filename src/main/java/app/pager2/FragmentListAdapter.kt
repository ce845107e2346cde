/*
 * Serves a mutable list of fragments to a ViewPager, and each add or clear notifies the pager.
 * getItem expects a position below the list size.
 */
package app.pager2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentListAdapter(private val fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Insertion order is page order.
     */
    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    fun clearFragments() {
        fragments.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    // Makes the pager recreate every page when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
