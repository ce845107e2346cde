package app.gallery.online

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * FragmentStatePagerAdapter implementation that can hold any fragment objects.
 */
internal class FragmentListPagerAdapter(fragmentManager: FragmentManager, private val mFragmentsList: ArrayList<Fragment>) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return mFragmentsList.size
    }

    /**
     * Fragments are built up front and returned by index. The state adapter may ask for the same
     * one again.
     */
    override fun getItem(position: Int): Fragment {
        return mFragmentsList[position]
    }

    /**
     * We need to override this function to show the part of next(or previous) page
     */
    override fun getPageWidth(position: Int) = 0.9f
}
