/*
 * Shows the account recovery screen and starts recovery with the user data supplied by the host
 * activity. onViewCreated reads that data, fills the texts, subscribes to the recovery result and
 * wires both buttons. Tapping recover shows a loading state and calls the view model. When the
 * observed result arrives, the loading stops, and a true result stacks WorkingOnItFragment on top
 * with a back stack entry so that back returns here.
 */
package app.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garlator.artbasel.newfeature.ui.onboarding.accountRecovery.AccountRecoveryActivity
import app.auth3.AuthViewModel
import app.binding.AccountRecoveryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountRecoveryFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier, for example through setButtonLoading, throws
     * because it is lateinit.
     */
    lateinit var binding: AccountRecoveryBinding

    private val viewModel: AuthViewModel by viewModel()

    /**
     * Stays null when the host is not AccountRecoveryActivity; the first element is also handed to
     * WorkingOnItFragment as its email, and the third is the name in the welcome line.
     */
    private var userInfo: Triple<String?, String?, String?>? = null

    // region ONCLICK HANDLERS
    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun onRecoverClicked(v: View) {
        setButtonLoading(true)
        viewModel.recoverAccount(
                userInfo?.first,
                userInfo?.second
        )
    }
    // endregion

    // region LIVE DATA OBSERVERS
    private fun observeLoading() {
        viewModel.accountRecovered.observe(viewLifecycleOwner) {
            setButtonLoading(false)
            // A false result only ends the loading state and leaves this screen as it is.
            if (it) {
                showWorkingOnIt()
            }
        }
    }
    // endregion

    // region UI UPDATES
    fun bindTexts() {
        // title
        activity?.setTitle(viewModel.translate("recoverAccountScreenTitle"))

        // welcome texts
        val welcomeText = viewModel.translate("recoveryWelcomeTitle")
        // With no name, the line becomes the welcome text followed by a space and "!".
        val username = userInfo?.third.orEmpty()
        binding.welcomeText.text = "$welcomeText $username!"
        binding.titleText.text = viewModel.translate("recoverAccountTitle")
        binding.subtitleText.text = viewModel.translate("recoverAccountSubTitle")

        // buttons
        binding.recoveryButton.setText(viewModel.translate("recoverAccountBtnLabel"))
        binding.cancelButton.setText(viewModel.translate("recoverAccountCancelBtnLabel"))
    }
    // endregion

    // region HELPERS
    fun setButtonLoading(isShow: Boolean) {
        if (isShow) {
            binding.recoveryButton.showLoading()
        } else {
            binding.recoveryButton.hideLoading()
        }
    }

    private fun showWorkingOnIt() {
        activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(binding.contentContainer.id, WorkingOnItFragment.newInstance(userInfo?.first), "PARAM_EMAIL")
                ?.addToBackStack("PARAM_EMAIL")
                ?.commit()
    }
    // endregion

    // region LIFECYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountRecoveryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before bindTexts, which reads the name from userInfo.
        userInfo = (activity as? AccountRecoveryActivity)?.getRecoveryData()
        bindTexts()
        // Observing with viewLifecycleOwner stops updates once this view is destroyed.
        observeLoading()

        // click listeners
        binding.cancelButton.setOnClickListener { onBackClicked(it) }
        binding.recoveryButton.setOnClickListener { onRecoverClicked(it) }
    }
    // endregion
}
