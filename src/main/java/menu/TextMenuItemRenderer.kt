/*
 * Renders a menu item as a TextView that shows its title in the title typeface, with the item's
 * icon after the text. setTextStyle can replace the text appearance before createView runs.
 */
package menu

import android.content.Context
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import app.widgets.TypefaceCache
import com.mch.artbasel.R

class TextMenuItemRenderer : MenuItemRenderer() {
    private var textStyle = R.style.ArtBaselTextStyle_Label_White

    override fun createView(item: MenuItem?, context: Context?): View {
        val textView = TextView(context)
        // Both item and context must be non-null; either being null throws.
        textView.text = item!!.title
        textView.setTextAppearance(context, textStyle)
        textView.typeface = TypefaceCache.getTitleTypeface(context!!.resources)
        textView.gravity = Gravity.CENTER_VERTICAL
        // Sets 16dp of end padding on the right and an 8dp gap between the text and the icon.
        textView.setPadding(0, 0, context.resources.getDimensionPixelSize(R.dimen.margin_16dp), 0)
        val drawablePadding = context.resources.getDimensionPixelSize(R.dimen.margin_8dp)
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, item.icon, null)
        textView.compoundDrawablePadding = drawablePadding
        return textView
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setTextStyle(@StyleRes textStyle: Int): MenuItemRenderer {
        this.textStyle = textStyle
        return this
    }
}
