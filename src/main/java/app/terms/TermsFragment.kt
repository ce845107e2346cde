/*
 * Shows the terms text with a checkbox that gates the submit button. Submitting sends a profile
 * update through UserProfileViewModel and keeps a loading state until its profile data or error
 * LiveData emits. On success the host either finishes with result code 122, when TnCActivity
 * reports it was opened from the splash, or hands off to OnboardingNavigator. On error, a
 * label-based message goes to the host's LoadingView, if the host is one.
 */
package app.terms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.account.UserProfileViewModel
import app.binding.LoadingButtonFormBinding
import app.fragments.BaseFragment
import app.ext.setHtmlText
import app.ext.setHtmlWithLinks
import app.labels2.LabelsViewModel
import app.loading.LoadingView
import app.onboarding.OnboardingNavigator
import app.onboarding.UserSession
import com.garlator.artbasel.feature.user.model.UpdateProfileRequest
import com.garlator.artbasel.newfeature.ui.onboarding.terms.TnCActivity
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsFragment : BaseFragment() {

    private val viewModel by viewModel<UserProfileViewModel>()
    private val configStore by viewModel<LabelsViewModel>()

    private lateinit var mBinding: LoadingButtonFormBinding

    private var listener: LoadingView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement LoadingView, and then errors are not shown.
        listener = context as? LoadingView
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tnc, container, false)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()

        // Keeps the submit button enabled exactly while the box is checked.
        mBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            mBinding.loadingButton.isEnabled = isChecked


        }
        mBinding.loadingButton.setOnClickListener {
            setLoading(true)
            val profileRequest = UpdateProfileRequest.createUpdateProfileRequestForTnC()
            viewModel.updateProfile(profileRequest)
        }
        observeState()

    }

    /**
     * Locks the checkbox during a request so consent cannot change mid-update, and leaves the
     * button's enabled state as it is.
     */
    private fun setLoading(isLoading: Boolean) {
        mBinding.checkBox.isEnabled = !isLoading
        if (isLoading) mBinding.loadingButton.showLoading()
        else mBinding.loadingButton.hideLoading()
    }

    private fun finishWithResult() {
        activity?.setResult(122)
        activity?.finish()
    }

    private fun observeState() {
        // Tied to the view lifecycle, so these observers stop when the view is destroyed and are
        // added again on each onViewCreated.
        viewModel.profileData.observe(viewLifecycleOwner, Observer {
            setLoading(false)
            // The host must be a TnCActivity, since this cast is unchecked and throws otherwise.
            if ((activity as TnCActivity).getFromSplash())
                finishWithResult()
            else activity?.let { OnboardingNavigator.finishWithSuccess(it) }

        })
        viewModel.profileError.observe(viewLifecycleOwner, Observer {
            listener?.showError(
                configStore.labelsRepository.getLabel(
                    "shortConnectionErrorMsg"
                )
            )
            // Turning loading off re-enables the checkbox so the user can retry.
            setLoading(false)
        })
    }


    private fun bindTexts() {
        // Labels here come from UserSession, while the error message reads from the
        // LabelsViewModel store.
        val store = UserSession

        mBinding.primaryText.setHtmlText(
            store.getLabel("termsAndConditionDescLabel")
        )
        mBinding.secondaryText.setHtmlWithLinks(store.getLabel("termsAndConditionCheckBox"))

        mBinding.loadingButton.text = store.getLabel("submitButtonLabel")
    }


}
