/*
 * Collects a first and last name as the first registration step and passes them, trimmed, to
 * RegisterStepTwoFragment. A shared text watcher keeps the continue button enabled only while both
 * fields hold non-blank text. The continue button and the GO keyboard action both lead to the same
 * navigation. On-screen texts come from UserSession labels, and the description depends on a flag
 * read from the host RegisterActivity.
 */
package app.registration3

import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import analytics.AnalyticsTracker2
import app.binding.RegisterStepOneBinding
import app.ext.getTrimmedText
import app.ext.setHtmlText
import app.fragments.BaseFragment
import localization.AccessibilityStrings
import app.onboarding.UserSession
import app.widgets.AndroidUtils
import app.widgets.SimpleTextWatcher
import com.garlator.artbasel.newfeature.ui.onboarding.registration.RegisterActivity
import com.mch.artbasel.R

class RegistrationStepOneFragment : BaseFragment(), TextView.OnEditorActionListener {

    /**
     * Filled in onViewCreated from the host activity before bindTexts runs, because bindTexts uses
     * it to choose the description label.
     */
    private var invitedFlag = false
    private lateinit var binding: RegisterStepOneBinding
    /**
     * One watcher is attached to both fields, so editing either one rechecks both; a field that
     * contains only spaces counts as empty.
     */
    private val nameTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            val hasText =
                binding.firstNameEditText.getTrimmedText().isNotEmpty() && binding.lastNameEditText.getTrimmedText().isNotEmpty()
            binding.continueBtn.isEnabled = hasText
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_register_step_one

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegisterStepOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaches the shared watcher so it stops updating the button through the binding after the
     * view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.firstNameEditText.removeTextChangedListener(nameTextWatcher)
        binding.lastNameEditText.removeTextChangedListener(nameTextWatcher)
    }


    /**
     * Returns true for every action ID, so the field consumes all editor actions, but only GO
     * hides the keyboard and moves on.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            AndroidUtils.hideKeyboardFromView(requireContext(), binding.lastNameEditText)
            goToNextStep()
        }
        return true
    }


    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackOnboardingRegisterScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a RegisterActivity, since this cast throws otherwise.
        invitedFlag = (activity as RegisterActivity).getFromLogin()
        binding.firstNameEditText.requestFocus()
        binding.firstNameEditText.addTextChangedListener(nameTextWatcher)
        binding.lastNameEditText.addTextChangedListener(nameTextWatcher)

        binding.lastNameEditText.setOnEditorActionListener(this)
        bindTexts()
        binding.continueBtn.setOnClickListener {
            goToNextStep()
        }
    }


    /**
     * The screen is replaced inside layout_fragment_container and added to the back stack, so
     * pressing back returns to this step with its view rebuilt.
     */
    private fun goToNextStep() {
        val fragment = RegisterStepTwoFragment.newInstance()
        fragment.setNameArguments(
            binding.firstNameEditText.getTrimmedText(),
            binding.lastNameEditText.getTrimmedText()
        )
        parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.layout_fragment_container, fragment)
            .commit()
    }

    private fun showPersonDetailsLabel() {
       binding.emailPrefix.text =
            UserSession.instance.getLabel("personDetailsLabel")
    }


    /**
     * Sets the activity title and then gives the same title to the toolbar's content description,
     * paired with an accessibility label.
     */
    private fun bindTexts() {
        val u = UserSession.instance
        val actionBarTitle = u.getLabel("registrationLabel")
        activity?.title = actionBarTitle

        val actionBarDescription =
            AccessibilityStrings.getLabel("loginStepOneVoiceOverTitle")
        // The safe casts repeat the type check, so the toolbar calls are skipped if the host is
        // another activity.
        if (activity is RegisterActivity) {
            (activity as? RegisterActivity)?.setToolbarChildContentDescription(
                actionBarTitle,
                actionBarDescription
            )
            (activity as? RegisterActivity)?.focusToolbar()
        }
        showPersonDetailsLabel()
        // For example, when getFromLogin returned true, the description uses
        // registrationDescForInvitation; otherwise it uses registrationDesc.
        if (invitedFlag) {
            binding.description.text = u.getLabel("registrationDescForInvitation")
        } else {
            binding.description.text = u.getLabel("registrationDesc")
        }
        binding.registrationStepOneLabel.setHtmlText(u.getLabel("registrationStepOneLabel"))
        binding.firstNameInputLayout.hint = u.getLabel("registerFirstNameHint")
        binding.lastNameInputLayout.hint = u.getLabel("registerLastNameHint")
        binding.continueBtn.text = u.getLabel("continueButtonLabel")
    }

}
