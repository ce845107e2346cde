package menu

import android.content.Context
import android.view.MenuItem
import android.view.View

/**
 * Builds the action view of a menu item: a subclass draws the view for the item (createView),
 * and build() hands the clicks on the view to the listener. The setters return the renderer so
 * that calls chain; the callers name them in several forms.
 */
abstract class MenuItemRenderer {
    private var context: Context? = null
    private var item: MenuItem? = null
    private var clickListener: ((View) -> Unit)? = null

    abstract fun createView(item: MenuItem?, context: Context?): View

    fun withContext(context: Context?): MenuItemRenderer = apply { this.context = context }
    fun setContext(context: Context?) = withContext(context)
    fun context(context: Context?) = withContext(context)

    fun withMenuItem(item: MenuItem?): MenuItemRenderer = apply { this.item = item }
    fun setItem(item: MenuItem?) = withMenuItem(item)
    fun item(item: MenuItem?) = withMenuItem(item)
    fun menuItem(item: MenuItem?) = withMenuItem(item)

    fun withClickListener(listener: (View) -> Unit): MenuItemRenderer = apply { clickListener = listener }
    fun setOnClick(listener: (View) -> Unit) = withClickListener(listener)
    fun onClick(listener: (View) -> Unit) = withClickListener(listener)
    fun clickListener(listener: (View) -> Unit) = withClickListener(listener)

    fun build(): View {
        val view = createView(item, context)
        clickListener?.let { listener -> view.setOnClickListener { listener(it) } }
        return view
    }
}
