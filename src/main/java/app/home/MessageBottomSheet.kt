/*
 * Shows a full-height bottom sheet with an optional HTML description and an optional action
 * button, whose texts travel in the fragment arguments. newInstance writes the strings under fixed
 * keys, and setupViews reads them back under the same keys, so the two sets of keys must stay in
 * step. Pressing the action button calls the registered DismissCallback, if there is one, and then
 * dismisses the sheet.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CommanMessageSheetBinding
import app.ext.requireArguments as argumentsBundle
import app.ext.setHtmlText
import app.ext.show
import app.fragments.BaseBottomSheetDialogFragment
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import dialog.DismissCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Any of the three values may be null; a null description or label leaves the matching
         * view untouched.
         */
        fun newInstance(title: String?, desc: String?, ctaLabel: String?): MessageBottomSheet {
            val messageBottomSheet = MessageBottomSheet()
            val bundle = Bundle()
            bundle.putString("EXTRA_MESSAGE_DIALOG_TITLE", title)
            bundle.putString("EXTRA_MESSAGE_DIALOG_DESC", desc)
            bundle.putString("EXTRA_MESSAGE_DIALOG_CTA_LABEL", ctaLabel)
            messageBottomSheet.arguments = bundle
            return messageBottomSheet
        }
    }

    private val viewModel by viewModel<LabelsViewModel>()

    lateinit var mBinding: CommanMessageSheetBinding
    private var title: String? = null
    private var desc: String? = null
    private var ctaLabel: String? = null
    private var callback: DismissCallback? = null

    private fun notifyCallbackAndDismiss() {
        // The callback runs before the dismissal; with no callback set, the sheet only closes.
        callback?.onDismiss()
        dismiss()
    }

    /**
     * The callback is held only in a field, not in the arguments bundle.
     */
    fun setBottomSheetCallback(bottomSheetCallback: DismissCallback) {
        callback = bottomSheetCallback
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comman_message_full_screen_bottom_sheet
    }

    /**
     * Uses mBinding, so it relies on onCreateView having assigned it first.
     */
    override fun setupViews() {
        title = argumentsBundle().getString("EXTRA_MESSAGE_DIALOG_TITLE")
        desc = argumentsBundle().getString("EXTRA_MESSAGE_DIALOG_DESC")
        ctaLabel = argumentsBundle().getString("EXTRA_MESSAGE_DIALOG_CTA_LABEL")

        // Both a null and an empty description skip this block.
        if (desc != null && desc!!.isNotEmpty()) {
            mBinding.coomanDialogDesc.show()
            mBinding.coomanDialogDesc.setHtmlText(desc!!)
        }

        // Only null is checked, so an empty label still shows the button.
        if (ctaLabel != null) {
            mBinding.positiveAction.show()
            mBinding.positiveAction.text = ctaLabel
        }
        mBinding.positiveAction.setOnClickListener {

            notifyCallbackAndDismiss()
        }
    }

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The peek height equals the full screen height in pixels, matching isFullHeight.
        val screenHeight = requireActivity().resources.displayMetrics.heightPixels
        setPeekHeight(screenHeight)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CommanMessageSheetBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
