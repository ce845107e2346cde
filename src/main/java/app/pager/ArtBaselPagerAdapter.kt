/*
 * Feeds a view pager from a list of fragments that the caller owns, so that list sets both the
 * page order and the page count. Each page title comes from a function the caller passes in,
 * applied to that page's fragment. getItemPosition lets the pager drop pages whose fragment has
 * left the list.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.collection.ArtBaselFragment
import com.garlator.artbasel.model.enums.ArtBaselType

class ArtBaselPagerAdapter(
        fm: FragmentManager,
        private val fragments: ArrayList<Fragment>,
        private val titleProvider: (Fragment) -> CharSequence?
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The cast is unchecked, so a key that is not a Fragment throws. A fragment missing from the
     * list maps to POSITION_NONE, which makes the pager remove its page; any other fragment is
     * placed at its current index.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOf(`object` as Fragment)
        return if (index == -1) POSITION_NONE else index
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleProvider(fragments[position])
    }

    /**
     * Returns the live list, so changing it changes the adapter's pages.
     */
    fun getFragments(): ArrayList<Fragment> {
        return fragments
    }

    fun getFragment(index: Int): Fragment {
        return fragments[index]
    }

    /**
     * When firstOnly is true, the first fragment is returned whatever its type. Otherwise the
     * first ArtBaselFragment with a matching type is returned. Other fragments give a null type,
     * which never equals the non-null argument. An empty list gives null.
     */
    fun findFragment(firstOnly: Boolean = false, artBaselType: ArtBaselType): Fragment? {
        for (fragment in fragments) {
            if (firstOnly) return fragment
            val fragType = (fragment as? ArtBaselFragment)?.artBaselType
            if (artBaselType == fragType) return fragment
        }
        return null
    }

}
