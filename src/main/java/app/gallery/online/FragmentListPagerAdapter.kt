package app.gallery.online

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * FragmentStatePagerAdapter implementation that can hold any fragment objects.
 */
internal class FragmentListPagerAdapter(private val fragmentManager: FragmentManager, private val mFragmentsList: ArrayList<Fragment>) : FragmentStatePagerAdapter(fragmentManager) {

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
     * The listed fragments are the pages: the copies that the fragment manager restored for the
     * saved pages lack what the list's owner set on its instances, so they are removed, not shown.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        val bundle = (state as? Bundle)?.apply { classLoader = loader }
        val transaction = fragmentManager.beginTransaction()
        bundle?.keySet()?.filter { it.startsWith("f") }?.forEach { key ->
            fragmentManager.getFragment(bundle, key)?.let { transaction.remove(it) }
            bundle.remove(key)
        }
        transaction.commitNowAllowingStateLoss()
        super.restoreState(bundle, loader)
    }

    /**
     * We need to override this function to show the part of next(or previous) page
     */
    override fun getPageWidth(position: Int) = 0.9f
}
