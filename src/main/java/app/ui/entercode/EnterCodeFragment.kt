/*
 * Shows the screen telling the user that a code was emailed, and lets them ask for the email
 * again. The texts come from UserSession labels and from the hosting EnterCodeActivity, and differ
 * between registration and login. A tap on the description asks the view model to resend, and the
 * LiveData result appears as a snackbar. The fragment must be hosted by an EnterCodeActivity, and
 * it holds a LoadingView listener only while attached.
 */
package app.ui.entercode

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.auth3.AuthViewModel
import app.binding.NestedScrollBinding
import app.collections.SnackbarData
import app.ext.hide
import app.ext.setHtmlOrHide
import app.ext.setHtmlText
import app.ext.show
import app.ext.underline
import app.fragments.BaseFragment
import app.loading.LoadingView
import app.onboarding.UserSession
import app.resource.Resource
import app.resource.ResourceStatus
import analytics.AnalyticsTracker2
import com.garlator.artbasel.newfeature.ui.onboarding.entercode.EnterCodeActivity
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterCodeFragment : BaseFragment() {

    private lateinit var mBinding: NestedScrollBinding
    private var listener: LoadingView? = null

    private val viewModel by viewModel<AuthViewModel>()

    /**
     * One observer instance is kept and registered against the view's lifecycle.
     */
    private val observer = Observer<Resource<*>> {
        onResendState(it)
    }

    private fun onResendState(resource: Resource<*>) {
        // Only SUCCESS and ERROR show anything. ERROR always shows the same fixed text whatever
        // the failure was, and every other state is ignored.
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                // When the fragment has no activity, no snackbar is built.
                activity?.let {
                    SnackbarData.SnackbarBuilder(it)
                            .withTitle(UserSession.getLabel("resendEmailMessageLabel"))
                            .build()
                }
            }
            ResourceStatus.ERROR -> {
                activity?.let {
                    SnackbarData.SnackbarBuilder(it)
                            .withTitle("Too Many Requests")
                            .build()
                }
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_enter_code
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves listener null when the host doesn't implement LoadingView.
        listener = (context as? LoadingView)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing it keeps the fragment from holding the activity after detach.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackOnboardingSignInScreen(this)
    }

    private fun observeViewModel() {
        // viewLifecycleOwner ends the observation when the view is destroyed, so a recreated view
        // doesn't add a second active observer. It is only valid once the view exists, so this is
        // called from onViewCreated.
        viewModel.liveData.observe(viewLifecycleOwner, observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // !! throws if the layout's root view has no NestedScrollBinding.
        mBinding = DataBindingUtil.bind<NestedScrollBinding>(view)!!
        bindTexts()

        mBinding.descriptionView.setOnClickListener {
            onResendClicked(it)
        }

        observeViewModel()
    }

    private fun onResendClicked(view: View) {
        val userSession = UserSession

        // The id and email are read from UserSession at the moment of the click.
        viewModel.sendCodeOnEmail(userSession.id, userSession.email)
    }

    private fun bindTexts() {
        val userSession = UserSession

        mBinding.footerView.setHtmlText(userSession.getLabel("registrationStepThreeLabel"))
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        var description = (activity as EnterCodeActivity).getDescription()
        // Every "#{email}" placeholder in the activity's description is replaced with the session
        // email before it is rendered as HTML.
        description = description.replace("#{email}", userSession.email)
        mBinding.subtitleView.setHtmlOrHide(description)

        mBinding.descriptionView.text = userSession.getLabel("emailNotReceivedLabel")
        mBinding.descriptionView.underline()

        // Registration gets its own title and shows the footer with the step label, while login
        // hides the footer.
        if ((activity as EnterCodeActivity).isRegistration()) {
            mBinding.titleView.text = userSession.getLabel("accessGenericEmailPrefixRegisterLabel")
            mBinding.footerView.show()
        } else {
            mBinding.footerView.hide()
            mBinding.titleView.text = userSession.getLabel("accessGenericEmailPrefixLoginLabel")
        }
    }
}
