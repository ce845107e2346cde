/*
 * Choice filter row that stores the filter type from bind and fills the base label and choice
 * text. On selection it passes that type to invokeCallback, which is cleared when the view
 * detaches.
 */
package filter.view

import android.content.Context
import com.garlator.artbasel.feature.ovr.filters.FilterTypes

class ChoiceFilterView : BaseFilterView {
    private var filterType: FilterTypes? = null

    var invokeCallback: ((FilterTypes?) -> Unit)? = null

    /**
     * Only the context constructor exists, so layout inflation, which needs a
     * context-and-attributes constructor, cannot create this view.
     */
    constructor(context: Context?) : super(context)

    override fun onSelected() {
        invokeCallback?.invoke(filterType)
    }

    fun bind(label: String, choice: String, filterTypes: FilterTypes) {
        filterType = filterTypes
        setLabel(label)
        setChoiceLabel(choice)
    }

    override fun onDetachedFromWindow() {
        invokeCallback = null
        super.onDetachedFromWindow()
    }
}
