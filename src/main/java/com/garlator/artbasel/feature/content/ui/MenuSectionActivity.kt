package com.garlator.artbasel.feature.content.ui

import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import app.main.AccountHostCallbacks
import app.main.DrawerContentProvider
import com.garlator.artbasel.intents.MenuSectionIntent
import content.ui.ModuleFragmentCallback

/**
 * Shows a drawer section (a fair page, My Events, the global guide...) on a screen of its own,
 * opened from a content tile, a show shortcut or a deep link (MenuSectionIntent): the fragment
 * that the drawer shows for that position, with the title it reports.
 */
class MenuSectionActivity : SingleFragmentActivity(), ModuleFragmentCallback, AccountHostCallbacks {

    override fun getFragmentTag(): String = MenuSectionIntent(intent).drawerPosition.name

    override fun createFragment(): Fragment =
        DrawerContentProvider().createFragment(MenuSectionIntent(intent).drawerPosition).first!!

    override fun setHeader(title: String?, contentDesc: String?) {
        this.title = title
    }
}
