package vipcard.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages are taken from items by position.
 */
internal class FragmentListPagerAdapter(fm: FragmentManager, private val items: List<Fragment>) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return items[position]
    }

    override fun getCount(): Int {
        // One page is reported for each item in the list.
        return items.size
    }
}
