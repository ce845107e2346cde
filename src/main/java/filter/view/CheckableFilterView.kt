/*
 * Checkbox filter row that keeps its own checked flag in step with the tick view. It reports taps
 * through invokeCallback, passing the filter type given to bind. buildSearchList turns the current
 * state into a one-item JSearch list for the filter model.
 */
package filter.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ViewFilterCheckboxBinding
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch

class CheckableFilterView : LinearLayout {
    private var checked = false
    private var binding: ViewFilterCheckboxBinding
    private var filterType: FilterTypes? = null

    var invokeCallback: ((FilterTypes?) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        binding = ViewFilterCheckboxBinding.inflate(LayoutInflater.from(this.context), this)
        orientation = VERTICAL

        // The state is toggled before the callback runs, so a callback that reads isChecked sees
        // the new value.
        binding.tick.setOnClickListener {
            setChecked(!checked)
            invokeCallback?.invoke(filterType)
        }
    }

    fun buildSearchList(filterTypes: FilterTypes): ArrayList<JSearch> {
        // The id is always "1" and the state travels in isChecked. For example, an unchecked row
        // still yields one item with isChecked false, not an empty list.
        val jsearch = JSearch("1", filterTypes.value)
        jsearch.isChecked = checked
        val list = ArrayList<JSearch>()
        list.add(jsearch)
        return list
    }

    fun hide() {
        binding.blankSpace.visibility = GONE
    }

    fun isChecked(): Boolean {
        return checked
    }

    fun bind(label: String, filterTypes: FilterTypes) {
        filterType = filterTypes
        binding.label.text = label
    }

    /**
     * Updates the view and the field together; setting only the field would leave the tick out of
     * step.
     */
    fun setChecked(c: Boolean) {
        binding.tick.isChecked = c
        checked = c
    }

    override fun onDetachedFromWindow() {
        // Dropping the callback on detach releases whatever the lambda captured.
        invokeCallback = null
        super.onDetachedFromWindow()
    }
}
