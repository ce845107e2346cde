/*
 * Shows a full-screen white error panel whose title and retry button text come from labels looked
 * up through the injected labels view model; each constructor inflates it, and callers attach the
 * retry handler afterwards.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.NetworkErrorBinding
import com.mch.artbasel.R
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkErrorView : ConstraintLayout, KoinComponent {

    private lateinit var mBinding: NetworkErrorBinding
    /**
     * Resolved from Koin on first access, during initViews; NONE skips locking, so it expects
     * access from one thread.
     */
    private val mLabelsVM: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    constructor(context: Context?) : super(context!!) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        // Passing this as parent attaches the layout here, and setRetryClickListener relies on
        // mBinding being set.
        mBinding = NetworkErrorBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val padding = context.resources.getDimensionPixelSize(R.dimen.margin_32dp)
        setPadding(padding, padding, padding, padding)

        // Lets the panel consume touches so views underneath it get none.
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.MCH_White))

        with(mBinding) {
            errorTitle.text = mLabelsVM.labelsRepository.getLabel("connectionErrorTitleLabel")
            errorActionButton.text = mLabelsVM.labelsRepository.getLabel("tryAgainGenericLabel")
        }
    }

    fun setRetryClickListener(clickListener: View.OnClickListener?) {
        mBinding.errorActionButton.setOnClickListener(clickListener)
    }
}
