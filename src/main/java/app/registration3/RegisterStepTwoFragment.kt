/*
 * Second registration screen: it shows labels from UserSession, loads countries through
 * RegisterViewModel into a picker, and enables continue only while a country is picked and the
 * terms box is checked. Tapping continue builds a registration request from the name arguments,
 * the chosen country and both checkboxes, and hands it to the view model. The fragment then reacts
 * to the view model's liveData: loading shows the button spinner, success stores the profile and
 * opens the code-entry screen, and failures go to the hosting LoadingView.
 */
package app.registration3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.RegisterStepTwoBinding
import app.ext.requireArguments as argumentsBundle
import app.ext.getErrorMessage
import app.ext.setHtmlText
import app.ext.setHtmlWithLinks
import app.fragments.BaseFragment
import app.intents.EnterCodeIntents
import app.labels2.LabelsViewModel
import app.registration2.CountryToSearchMapper
import app.resource.ResourceStatus
import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCountry
import com.garlator.artbasel.feature.jalvovo.data.model.JsonUserRegistrationRequest
import com.garlator.artbasel.feature.jalvovo.data.model.Properties
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.model.HttpErrorMessage
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.garlator.artbasel.newfeature.ui.onboarding.registration.RegisterActivity
import com.garlator.artbasel.security.SecurityError
import com.garlator.artbasel.view.widget.singlechoice.SingleChoicePopupViewForCountry
import com.mch.artbasel.R
import localization.AccessibilityStrings
import app.onboarding.UserSession
import app.loading.LoadingView
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterStepTwoFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    private val viewModel: RegisterViewModel by viewModel()
    private val sharedViewModel: LabelsViewModel by viewModel()
    /**
     * Assigned in onCreateView, so every use here must come after that, as onViewCreated does.
     */
    private lateinit var binding: RegisterStepTwoBinding
    /**
     * Stays null when the host does not implement LoadingView; the safe calls then drop error
     * messages silently.
     */
    private var listener: LoadingView? = null

    /**
     * Stays null until the user picks a real row in the picker; it gates the continue button and
     * supplies the country id.
     */
    private var selectedCountry: JsonCountry? = null

    override fun getLayoutId() = R.layout.fragment_register_step_two

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? LoadingView
    }

    private fun setLoading(loading: Boolean) {
        if (loading) binding.continueButton.startLoading() else binding.continueButton.stopLoading()
    }

    private fun setupViews() {
        val session = UserSession
        val title = session.getLabel("registrationLabel")
        val termsLabel = session.getLabel("termsAndConditionLabel")

        activity?.title = title

        // Apply accessibility for the title
        val accessibilityStrings = AccessibilityStrings
        val stepTwoVoiceOver = accessibilityStrings.getLabel("loginStepTwoVoiceOverTitle")

        // The toolbar description and focus apply only when hosted by RegisterActivity; other
        // hosts just get the title.
        if (activity is RegisterActivity) {
            (activity as? RegisterActivity)?.setToolbarChildContentDescription(title, stepTwoVoiceOver)
            (activity as? RegisterActivity)?.focusToolbar()
        }

        binding.registrationLabel.setHtmlText(session.getLabel("registrationStepTwoLabel"))
        binding.titleText.text = session.getLabel("chooseCountryTitleLabel")
        binding.description.text = session.getLabel("registerCountryDescLabel")

        // Apply accessibility strategy for terms and conditions
        binding.termsLabel.setHtmlWithLinks(session.getLabel("termsAndConditionCheckBox"), termsLabel, stepTwoVoiceOver)

        // Trimmed so that stray whitespace around the label text is not shown.
        binding.newsletterLabel.text = session.getLabel("newsLetterSubscriptionLabel").trim()
        binding.continueButton.text = session.getLabel("continueButtonLabel")
        binding.eventTypeFilter.setLabel(session.getLabel("registerCountryTitleLabel"))
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner) { resource ->
            resource?.let {
                when (it.status) {
                    // On success the profile is cached, the snackbar type is set for the next
                    // screen, and the code-entry screen is opened as a sign-up rather than a
                    // login.
                    ResourceStatus.SUCCESS -> {
                        setLoading(false)
                        (it.data as JsonProfile?)?.let { profile ->
                            UserSession.setProfile(profile)
                        }
                        sharedViewModel.userService.setSnackBarType(SnackBarMassageType.IS_REGISTER)
                        val intent = context?.let { ctx ->
                            EnterCodeIntents.newIntent(ctx, isLoggingIn = false)
                        }
                        intent?.let { startActivity(it) }
                        // Finishes even when no intent was built because the context was null, so
                        // the user leaves the registration flow either way.
                        requireActivity().finish()
                    }
                    ResourceStatus.ERROR -> {
                        setLoading(false)
                        showError(it.securityError)
                    }
                    ResourceStatus.LOADING -> setLoading(true)
                    else -> {
                        setLoading(false)
                        listener?.showErrorMessage(sharedViewModel.labelsRepository.getLabel("somethingWentWrongLabel"))
                    }
                }
            }
        }

        // The country list arrives separately from the status stream, so the spinner is stopped
        // here as well.
        viewModel.countries.observe(viewLifecycleOwner) {
            setLoading(false)
            setupCountryPicker(it)
        }
    }

    /**
     * Maps the HTTP status of the failure to a label, with 401 and 403 getting their own texts,
     * and passes a separate list to getErrorMessage for retry-after cases.
     */
    private fun showError(securityError: SecurityError?) {
        val session = UserSession
        val errorMessageHolder = listOf(
            HttpErrorMessage(401, session.getLabel("loginErrorUserOrPassLabel")),
            HttpErrorMessage(403, session.getLabel("accountNotActivatedLabel")))
        val retryAfter = listOf(
            HttpErrorMessage(5, session.getLabel("loginReachedMaxAttemptLabel"))
        )
        // With no security error the message is an empty string, which is still shown and tracked.
        val errorMessage = securityError?.getErrorMessage(errorMessageHolder, retryAfter) ?: ""

        listener?.showErrorMessage(errorMessage)

        AnalyticsTracker2.trackLoginFailed(session.email, errorMessage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // Views and observers are set up first, so the country result can reach the picker.
        viewModel.loadCountries()
        // Names are read from the arguments at tap time; a missing key becomes an empty string, as
        // does a missing country id.
        binding.continueButton.setOnClickListener {
            listener?.clearError()
            val properties = arrayOf(
                Properties("firstName", argumentsBundle().getString("arg_first_name").orEmpty()),
                Properties("lastName", argumentsBundle().getString("arg_last_name").orEmpty()),
                Properties("cnCountryId", selectedCountry?.crmGuid.orEmpty()),
                Properties("termConditionAccepted", binding.termsCheckBox.isChecked),
                Properties("newsletterSubscribed", binding.newsletterCheckBox.isChecked)
            )
            val jsonUserRegistrationRequest = JsonUserRegistrationRequest(
                email = UserSession.email,
                extraAction = "",
                properties = properties.toList()
            )
            viewModel.registerUser(jsonUserRegistrationRequest)
        }
        // Only the terms box drives the button; the newsletter box is read only when continue is
        // tapped.
        binding.termsCheckBox.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateContinueButton()
    }

    /**
     * For example, a chosen country with the terms unchecked leaves the button disabled.
     */
    private fun updateContinueButton() {
        binding.continueButton.isEnabled = selectedCountry != null && binding.termsCheckBox.isChecked
    }

    private fun setupCountryPicker(receivedCountries: ArrayList<JsonCountry>) {
        val pickerView: SingleChoicePopupViewForCountry = binding.eventTypeFilter
        // Inserts the hint entry at index 0 of a copy, so the list the view model keeps for a
        // recreated view stays as received. Real countries therefore start at position 1.
        val countries = ArrayList(receivedCountries)
        countries.add(0, JsonCountry.withName(UserSession.getLabel("registerCountryHintLabel")))
        pickerView.setChoiceLabel(countries.firstOrNull()?.name)
        pickerView.setOptions(CountryToSearchMapper().apply(countries))
        // Position 0 is the hint row and is ignored, so picking it keeps the previous choice;
        // position 3 selects the third received country.
        pickerView.listener = { position ->
            if (position > 0) {
                selectedCountry = countries[position]
                pickerView.setChoiceLabel(selectedCountry?.name)
                pickerView.selection = position
                updateContinueButton()
            }
        }
    }

    /**
     * Must be called before the fragment is shown, since it replaces the whole arguments bundle
     * that the continue handler reads.
     */
    fun setNameArguments(firstName: String, lastName: String) {
        val bundle = Bundle()
        bundle.putString("arg_first_name", firstName)
        bundle.putString("arg_last_name", lastName)
        arguments = bundle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegisterStepTwoBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance() = RegisterStepTwoFragment()
    }

}
