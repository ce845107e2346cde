/*
 * Serves a fixed list of already-built fragments to a ViewPager. Titles come from a
 * caller-supplied function, and changes to the list are shown by rebuilding every page.
 */
package app.roomdescription

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.fragments.BaseFragment

class OvrRoomPagerAdapter(val fragments: ArrayList<BaseFragment>, fm: FragmentManager, private val pageTitleProvider: (fragment: Fragment) -> String) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence = pageTitleProvider(fragments[position])

    /**
     * Marks every page as changed, so notifyDataSetChanged recreates pages after list edits.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
