/*
 * Serves a ViewPager's pages from a list of AdapterObj, each giving a page's fragment and title.
 * The list is kept by reference, so changes made through getAdapterObjs show up in later count,
 * item and title lookups.
 */
package app.myevents.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * [FragmentStatePagerAdapter] backed by a list of [AdapterObj].
 */
class AdapterObjPagerAdapter(fm: FragmentManager, adapterObjList: ArrayList<AdapterObj>) : FragmentStatePagerAdapter(fm) {

    private val adapterObjs: ArrayList<AdapterObj> = adapterObjList

    fun getFragmentAt(i: Int): Fragment = adapterObjs[i].fragment

    fun getAdapterObjs() = adapterObjs

    override fun getCount() = adapterObjs.size

    override fun getItem(i: Int) = adapterObjs[i].fragment

    override fun getPageTitle(i: Int) = adapterObjs[i].pageTitle

    /**
     * Fragments are matched by equality against each entry; one no longer in the list gets
     * POSITION_NONE, which makes the pager drop its page on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = adapterObjs.indexOfFirst { (fragment) -> fragment == `object` }
        return if (index == -1) {
            POSITION_NONE
        } else {
            index
        }
    }
}
