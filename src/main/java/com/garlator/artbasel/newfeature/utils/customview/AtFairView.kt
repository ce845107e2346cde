/*
 * Shows a fixed view-at-fair indicator whose title comes from the labels repository. It starts
 * hidden, and setData shows it only when the flag is exactly true.
 */
package com.garlator.artbasel.newfeature.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.FairViewBinding
import app.ext.hide
import app.ext.show
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AtFairView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), KoinComponent{

    private val labelsVm: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        inject<LabelsViewModel>().value
    }

    private val binding = FairViewBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        // The label is read once, while the view is being constructed, which also resolves the
        // injected labels view model.
        binding.title.text = labelsVm.labelsRepository.getLabel("viewAtFairIndicatorLabel")
        hide()
    }

    fun setData(isViewAtFair: Boolean?) {
        // Null and false both hide the indicator.
        if (isViewAtFair == true) {
            show()
        } else {
            hide()
        }
    }
}
