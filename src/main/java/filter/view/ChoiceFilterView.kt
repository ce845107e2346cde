package filter.view

import android.content.Context
import com.garlator.artbasel.feature.ovr.filters.FilterTypes

class ChoiceFilterView : BaseFilterView {
    private var filterType: FilterTypes? = null

    var invokeCallback: ((FilterTypes?) -> Unit)? = null

    constructor(context: Context?) : super(context)

    /**
     * Before bind is called, the callback receives null.
     */
    override fun onSelected() {
        invokeCallback?.invoke(filterType)
    }

    fun bind(label2: String, choice2: String, filterTypes: FilterTypes) {
        filterType = filterTypes
        setLabel(label2)
        setChoiceLabel(choice2)
    }

    override fun onDetachedFromWindow() {
        // After a detach the callback must be set again, or clicks do nothing.
        invokeCallback = null
        super.onDetachedFromWindow()
    }
}
