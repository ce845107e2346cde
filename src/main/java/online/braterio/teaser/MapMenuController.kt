/*
 * Adds behaviour to a map item in an options menu and ties it to a lifecycle. The Builder stores
 * the result of each setter lambda at once, and invoking it creates the controller, gives it the
 * lifecycle and registers it as an observer. On ON_CREATE the item gets a label title and a text
 * action view whose click asks the host to open the map; on ON_DESTROY the controller unregisters.
 */
package online.braterio.teaser

import android.content.Context
import android.view.Menu
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callbacks.ActivityCallbacks
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent as DiComponent
import menu.TextMenuItemRenderer
import app.labels2.LabelsViewModel

class MapMenuController private constructor(
    private val context: Context?,
    private val menu: Menu,
) : LifecycleObserver, DiComponent {
    // resolved from the dependency container on first use
    private val labels: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LabelsViewModel>(LabelsViewModel::class, null, null)
    }

    private lateinit var lifecycle: Lifecycle

    class Builder private constructor() {
        private var context: Context? = null
        private lateinit var menu: Menu
        private lateinit var lifecycle: Lifecycle

        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        /**
         * Throws UninitializedPropertyAccessException if setMenu or setLifecycle was never called,
         * while context may stay null.
         */
        operator fun invoke(): MapMenuController {
            val controller =
                MapMenuController(context = context, menu = menu)
            // This is assigned before addObserver because destroy reads it, and a lifecycle
            // already past CREATED delivers ON_CREATE to the new observer during addObserver.
            controller.lifecycle = lifecycle
            lifecycle.addObserver(controller)
            return controller
        }

        fun setContext(context: Builder.() -> Context?) {
            this.context = context()
        }

        fun setMenu(menu: Builder.() -> Menu) {
            this.menu = menu()
        }

        fun setLifecycle(lifecycle: Builder.() -> Lifecycle) {
            this.lifecycle = lifecycle()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        lifecycle.removeObserver(this)
    }

    fun setMenuItemVisible(visible: Boolean) {
        menu.findItem(R.id.menu_item_map)?.isVisible = visible
    }

    /**
     * Returns early, binding nothing, when the menu lacks R.id.menu_item_map, for example if the
     * menu resource was not inflated into it first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun inflate() {
        // bind menu item
        val mapItem = menu.findItem(R.id.menu_item_map) ?: return
        mapItem.title = labels.labelsRepository.getLabel("eventAndExhibitionMapLabel")
        val mapActionView =
            TextMenuItemRenderer()
                .setContext(context)
                .setItem(mapItem)
                .setOnClick { onMapClicked(it) }
                .build()
        mapItem.actionView = mapActionView
    }

    /**
     * A null context, or one that is not ActivityCallbacks, makes the click do nothing.
     */
    private fun onMapClicked(view: View) {
        (context as? ActivityCallbacks)?.openMap()
    }
}
