/*
 * Inflates the map menu resource into the given menu and then builds a MapMenuController for that
 * menu.
 */
package online.braterio.teaser

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.lifecycle.Lifecycle
import com.mch.artbasel.R

object MapMenuFactory {
    fun create(
        context: Context?,
        menu: Menu,
        inflater: MenuInflater,
        lifecycle: Lifecycle,
    ): MapMenuController {
        // Inflation comes first so that the controller finds the map item when ON_CREATE reaches
        // it.
        inflater.inflate(R.menu.menu_show_map, menu)
        return MapMenuController.Builder {
            setContext { context }
            setMenu { menu }
            setLifecycle { lifecycle }
        }.invoke()
    }
}
