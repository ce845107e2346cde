package com.garlator.artbasel.view.widget

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener for screens that only react to a tab being selected: unselect and reselect do
 * nothing.
 */
interface TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?)

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
