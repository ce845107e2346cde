/*
 * Shows a connection-error dialog whose title, message and retry-button text come from label
 * lookups on the injected CatalogViewModel. Pressing retry notifies a listener and then dismisses
 * the dialog. A nested Builder collects the dialog id and optional flags in one argument Bundle
 * and attaches it to a new instance.
 */
package com.garlator.artbasel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.catalog.viewmodel.CatalogViewModel
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkErrorDialogFragment : BaseDialogFragment() {


    @BindView(R.id.dialog_title)
    lateinit var mDialogTitle: TextView

    @BindView(R.id.dialog_message)
    lateinit var mDialogMessage: TextView

    @BindView(R.id.dialog_button)
    lateinit var mRetryButton: Button

    /**
     * Koin delegate, resolved lazily on first access inside onCreateView.
     */
    private val viewModel by viewModel<CatalogViewModel>()

    private var clickListener: BaseDialogFragment.ButtonClickListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_network_error, container, false)
        ButterKnife.bind(this, root)
        // A fresh listener is created each time the view is created; it is called with a null
        // dialog and -1 as the button index.
        clickListener = BaseDialogFragment.ButtonClickListener()
        mDialogTitle.text = viewModel.getLabels().getLabel("connectionErrorTitleLabel")
        mDialogMessage.text = viewModel.getLabels().getLabel("connectionErrorDescLabel")
        mRetryButton.text = viewModel.getLabels().getLabel("tryAgainGenericLabel")
        mRetryButton.setOnClickListener { v ->
            clickListener?.onClick(null, -1)
            dismiss()
        }
        return root
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Each build call attaches the same Bundle instance, so fragments from one Builder share
     * arguments.
     */
    class Builder(dialogId: Int) {
        private val args = Bundle()

        init {
            args.putInt("dialogId", dialogId)
        }

        fun build(): NetworkErrorDialogFragment {
            val fragment = NetworkErrorDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns this so calls can be chained before build.
         */
        fun setContentViewId(contentViewId: Int): NetworkErrorDialogFragment.Builder {
            args.putInt("contentViewId", contentViewId)
            return this
        }

        fun setActivityClickListener(): NetworkErrorDialogFragment.Builder {
            args.putBoolean("activityClickListener", true)
            return this
        }
    }
}
