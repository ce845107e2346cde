/*
 * Base for catalog list holders: it caches one placeholder drawable per holder and reads labels
 * from a LabelProvider that must be set through setLabelsRepository before getLabel or
 * getLabelByKey runs, or the lateinit field throws.
 */
package app.ui.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.ext.loadPlaceholder
import app.labels.LabelProvider
import app.labels.LabelScreen

abstract class BaseViewHolder(itemView: View) : BindableViewHolder(itemView) {

    /**
     * Shared by both create methods, so whichever runs first fixes the drawable that every later
     * call on this holder returns.
     */
    private var placeholder: Drawable? = null

    private lateinit var mLabelsRepository: LabelProvider

    protected fun createGrayPlaceholder(): Drawable? {
        if (placeholder == null) {
            placeholder = ColorDrawable(Color.parseColor("#DADADA"))
        }

        return placeholder
    }

    protected fun createPlaceholder(width: Int, height: Int): Drawable? {
        if (placeholder == null) {
            placeholder = itemView.context.loadPlaceholder(width, height)
        }

        return placeholder
    }

    fun getLabel(labelsEnum: LabelScreen, key: String) =
        mLabelsRepository.getLabel(labelsEnum, key)

    fun getLabelByKey(key: String) = mLabelsRepository.getLabelByKey(key)

    fun setLabelsRepository(labelsRepository: LabelProvider) {
        mLabelsRepository = labelsRepository
    }
}
