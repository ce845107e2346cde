/*
 * Hosts a ViewPager whose pages are child fragments supplied by FragmentListAdapter. addFragment
 * appends pages, and clearFragments removes every child fragment, empties the adapter and installs
 * a fresh one.
 */
package app.pager2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.EventMapInfoPagerBinding
import app.fragments.BaseFragment

class ArtworkPagerFragment : BaseFragment() {

    private lateinit var binding: EventMapInfoPagerBinding
    private var pagerAdapter: FragmentListAdapter? = null

    private fun setupPager() {
        pagerAdapter = FragmentListAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
    }

    fun addFragment(fragment: Fragment) {
        // Does nothing until setupPager has created the adapter in onViewCreated.
        pagerAdapter?.addFragment(fragment)
    }

    fun clearFragments() {
        val fragments = childFragmentManager.fragments
        val transaction = childFragmentManager.beginTransaction()
        for (f in fragments) {
            transaction.remove(f)
        }
        // Allowed even after the host's state is saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss()
        pagerAdapter?.clearFragments()
        pagerAdapter?.notifyDataSetChanged()
        // A new adapter replaces the old one, which needs binding to be set, so this must run only
        // after onCreateView.
        setupPager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = EventMapInfoPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPager()
        binding.viewPager.setSaveFromParentEnabled(false)
        // A negative margin makes neighbouring pages overlap the current one by 60 px, and three
        // pages on each side stay attached.
        binding.viewPager.setPageMargin(-60)
        binding.viewPager.setOffscreenPageLimit(3)
    }
}
