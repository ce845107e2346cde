/*
 * Binds a title and description module to two text views through setHtmlOrHide, and zeroes the
 * title's padding on every side when the description is null or blank.
 */
package content.viewholder

import android.view.View
import android.widget.TextView
import app.ext.setHtmlOrHide
import com.garlator.artbasel.feature.content.data.TitleDescriptionModule
import com.mch.artbasel.R
import content.ContentModule
import content.ui.ItemViewHolder

class TextContentViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.content_item_title)
    private val descriptionView: TextView = itemView.findViewById(R.id.content_item_description)

    override fun bind(contentModule: ContentModule) {
        // The cast throws ClassCastException if the adapter passes any other module type.
        val titleDescriptionModule = contentModule as TitleDescriptionModule

        titleView.setHtmlOrHide(titleDescriptionModule.title)
        // Null, empty and whitespace-only descriptions all count as missing here.
        if (titleDescriptionModule.description.isNullOrBlank()) {
            titleView.setPadding(0, 0, 0, 0)
        }
        descriptionView.setHtmlOrHide(titleDescriptionModule.description)
    }
}
