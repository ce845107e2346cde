/*
 * Tells MenuSectionActivity which drawer section to show, stored as a Serializable extra under
 * KEY_LINK_TO.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import com.garlator.artbasel.feature.content.ui.MenuSectionActivity
import app.main.DrawerPosition

class MenuSectionIntent : Intent {

    /**
     * The trailing cast to a non-null DrawerPosition throws if the extra is missing or null, so
     * the intent must carry a value.
     */
    val drawerPosition: DrawerPosition
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra("KEY_LINK_TO", DrawerPosition::class.java)

        } else {
            getSerializableExtra("KEY_LINK_TO") as? DrawerPosition
        } as DrawerPosition

    constructor(packageContext: Context?, drawerPosition: DrawerPosition?) : super(packageContext, MenuSectionActivity::class.java) {
        putExtra("KEY_LINK_TO", drawerPosition)
    }

    constructor(intent: Intent?) : super(intent)
}
