/*
 * Presents a bottom sheet about a deep-link permission, filling its four texts from the labels
 * repository under the generic-messages screen. Both buttons share this fragment as their click
 * listener. onClick dismisses the sheet first and then tells the HomeCallbacks listener, if one is
 * set, either to open settings or to cancel.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DeeplinkPermissionBottomSheetBinding
import app.fragments.BaseBottomSheetDialogFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermissionBottomSheet : BaseBottomSheetDialogFragment(), View.OnClickListener {

    companion object

    private val viewModel by viewModel<LabelsViewModel>()
    lateinit var mBinding: DeeplinkPermissionBottomSheetBinding

    private var listener: HomeCallbacks? = null

    /**
     * Unless this is called before a button is pressed, a press only dismisses the sheet.
     */
    fun setBottomSheetInterface(bottomSheetInterface: HomeCallbacks) {
        listener = bottomSheetInterface
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_deeplink_permission_bottom_sheet
    }

    /**
     * Each text is a separate lookup by label key within APP_GENERIC_MESSAGES.
     */
    override fun setupViews() {
        mBinding.messageText.setText(viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
                "appPermissionDeeplinkTitleLabel"))
        mBinding.titleText.setText(viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
                "appPermissionDeeplinkMessage"))
        mBinding.negativeButton.setText(viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
                "appPermissionDeeplinkAcceptButtonLabel"))
        mBinding.positiveButton.setText(viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
                "appPermissionDeeplinkCancelButtonLabel"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DeeplinkPermissionBottomSheetBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The listeners are attached here, after onCreateView has assigned mBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.positiveButton.setOnClickListener(this)
        mBinding.negativeButton.setOnClickListener(this)
    }

    /**
     * Dispatch depends on the clicked view's id: only openSettingCTA leads to onOpenSettings,
     * while cancelCTA, any other id and a null view all end in onCancel.
     */
    override fun onClick(v: View?) {
        when {
            v?.id == R.id.cancelCTA -> {
                dismiss()
                listener?.onCancel()
            }
            v?.id == R.id.openSettingCTA -> {
                dismiss()
                listener?.onOpenSettings()
            }
            else -> {
                dismiss()
                listener?.onCancel()
            }
        }
    }
}
