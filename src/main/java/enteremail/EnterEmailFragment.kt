package enteremail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.auth3.AuthViewModel
import app.fragments.BaseFragment
import app.intents.AccountRecoveryIntents
import app.loading.LoadingView
import app.onboarding.UserSession
import app.resource.Resource
import app.resource.ResourceStatus
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.newfeature.ui.onboarding.enterpassword.EnterPasswordActivity
import com.garlator.artbasel.newfeature.ui.onboarding.registration.RegisterActivity
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

/**
 * The e-mail step of sign-in. The basic profile of the address decides the way on: a known
 * address goes to the password screen, an unknown one (404) to registration, a deleted one to its
 * recovery. The e-mail screen's launch extras are handed on to the first two, which read the same keys.
 */
class EnterEmailFragment : BaseFragment() {

    private val viewModel: AuthViewModel by viewModel()
    private var email = ""
    private lateinit var titleView: TextView
    private lateinit var emailInput: EditText
    private lateinit var continueButton: Button

    override fun getLayoutId(): Int = R.layout.fragment_enter_email

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById<TextView>(R.id.enterEmailTitle)!!
        emailInput = view.findViewById<EditText>(R.id.enterEmailInput)!!
        continueButton = view.findViewById<Button>(R.id.enterEmailContinue)!!
        updateTitles()
        continueButton.setOnClickListener { submit() }
        viewModel.liveData.observe(viewLifecycleOwner) { onStateChanged(it) }
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let { if (it.requiredRecovery) openRecovery(it) else openNextStep(it, EnterPasswordActivity::class.java) }
        }
        // The link that recovers a deleted account stored its address (AccessUriHandler): looked up at once.
        if (savedInstanceState == null && UserSession.token == "recoverDeletedUserAccount") {
            UserSession.setToken("")
            emailInput.setText(UserSession.email)
            submit()
        }
    }

    fun updateTitles() {
        if (view == null) return
        titleView.text = UserSession.getLabel("enterEmailLabel")
        emailInput.hint = UserSession.getLabel("emailLabel")
        continueButton.text = UserSession.getLabel("continueButtonLabel")
    }

    private fun submit() {
        email = emailInput.text.toString().trim()
        (activity as? LoadingView)?.clearError()
        viewModel.fetchBasicProfile(email)
    }

    private fun onStateChanged(resource: Resource<*>) {
        continueButton.isEnabled = resource.state != ResourceStatus.LOADING
        if (resource.state != ResourceStatus.ERROR) return
        if ((resource.securityError?.getThrowable() as? HttpException)?.code() == 404) {
            // No account has this address yet: registration starts with it.
            openNextStep(JsonProfile().also { it.email = email }, RegisterActivity::class.java)
        } else {
            (activity as? LoadingView)?.showErrorMessage(UserSession.getLabel("invalidEmailLabel"))
        }
    }

    private fun openRecovery(profile: JsonProfile) {
        startActivity(AccountRecoveryIntents.newIntent(requireContext(), profile.email ?: email, profile.id, profile.firstName))
    }

    private fun openNextStep(profile: JsonProfile, next: Class<*>) {
        UserSession.setProfile(profile)
        startActivity(Intent(requireActivity().intent).setClass(requireContext(), next))
    }
}
