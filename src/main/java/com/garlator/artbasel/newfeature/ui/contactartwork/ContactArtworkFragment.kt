/*
 * Runs a sales enquiry form for one artwork passed in the fragment arguments, prefilled from the
 * user profile that ContactViewModel loads. onViewCreated unwraps the artwork, fills labels in
 * initViews, then watches three ContactViewModel streams: submit state, profile and artwork state,
 * which carries invitations. The submit button checks the phone field, builds a JContactSubmit
 * from the form and hands it to the view model. Success records analytics and opens a success
 * screen, and the host finishes once that screen returns RESULT_OK. A failed submit or invitation
 * load shows a connection error dialog whose positive button calls viewModel.refresh().
 */
package com.garlator.artbasel.newfeature.ui.contactartwork

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.binding.FragmentContactArtworkBinding
import app.contact2.ContactViewModel
import app.ext.hide
import app.ext.requireArgs
import app.ext.setHtmlWithLinks
import app.ext.show
import app.fragments.BaseFragment
import app.fragments.ClickDialogFragment
import app.fragments.ConnectionErrorDialog
import app.intents.SuccessIntents
import app.imageloader.ImageLoader
import app.labels2.LabelsViewModel
import app.main.AccountHostCallbacks
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.AndroidUtils
import app.widgets.JobTitleFormatter
import app.widgets.SimpleTextWatcher
import app.widgets.TypefaceCache
import artwork.details.ArtworkFormatter
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.intents.EditProfileIntent
import localization.AccessibilityStrings
import analytics.AnalyticsTracker2
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JContactSubmit
import com.garlator.artbasel.model.java.JInvitation
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

/**
 * Acts as its own click listener for the submit button and as the click listener for the error
 * dialog raised in showConfirmDialog.
 */
open class ContactArtworkFragment : BaseFragment(), View.OnClickListener, ClickDialogFragment.ClickListener {

    companion object {
        /**
         * Argument key for the Parceler-wrapped JArtworkDetailed read back in onViewCreated.
         */
        private val FRAGMENT_ARTWORK_DETAILS = "FRAGMENT_ARTWORK_DETAILS"
        private val EXTRA_IS_SPECIAL_SECTOR_ROOM = "EXTRA_IS_SPECIAL_SECTOR_ROOM"
        /**
         * REQUEST_SUBMIT is the only code handleActivityResult acts on; REQUEST_ERROR is both the
         * dialog id and the target request code, and onButtonClick tests for that same value 1.
         */
        private const val REQUEST_SUBMIT = 2
        private const val REQUEST_EDIT_PROFILE = 1
        private const val REQUEST_ERROR = 1

        /**
         * A null isSpecialSectorRoom is stored as false, so the argument is always a plain boolean
         * when openSubmitSuccess reads it.
         */
        fun newInstance(artworkDetailed: JArtworkDetailed, isSpecialSectorRoom: Boolean?): ContactArtworkFragment  {
            val fragment = ContactArtworkFragment()
            val args = Bundle()
            args.putParcelable(FRAGMENT_ARTWORK_DETAILS, Parcels.wrap(artworkDetailed))
            args.putBoolean(EXTRA_IS_SPECIAL_SECTOR_ROOM, isSpecialSectorRoom == true)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled in onViewCreated before initViews; while null, submitRequest and openSubmitSuccess
     * fall back to id 0.
     */
    private var artwork: JArtworkDetailed? = null
    private var dialog: ConnectionErrorDialog? = null
    /**
     * Stays null when the host Activity does not implement AccountHostCallbacks, and then the
     * header is not set.
     */
    private var toolbarHost: AccountHostCallbacks? = null
    lateinit var mBinding: FragmentContactArtworkBinding
    val stringsProvider: LabelsViewModel by viewModel()

    val viewModel: ContactViewModel by viewModel()

    /**
     * Loaded in initViews before its first setCharCountText call; formatting the counter earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var charMaxLabel: String
    private var imageLoader = ImageLoader(context)
    /**
     * Holds the last phone number typed or taken from the profile, so it survives switching to
     * email, which clears the visible field.
     */
    private var telephone: String = ""
    private var submitSuccessLabel: String? = null
    private var messageSentLabel: String? = null

    /**
     * Counts the message after trimming, so "  hi  " shows 2; at 750 or more characters the
     * counter turns red and shows the R.string.query_limit text in place of the number.
     */
    private val descriptionWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null) {
                val trimmed = s.trim()
                val size = trimmed.length
                // At the limit the counter turns red and shows the limit text instead of the count
                if (size >= 750) {
                    context?.let {
                        mBinding.limitParaLabelTv.setTextColor(ContextCompat.getColor(it, R.color.Red))
                    }
                    setCharCountText(getString(R.string.query_limit))
                } else {
                    context?.let {
                        mBinding.limitParaLabelTv.setTextColor(ContextCompat.getColor(it, R.color.MCH_Grey_400))
                    }
                    setCharCountText(size.toString())
                }
            }
        }
    }

    /**
     * Attached only while a phone-based contact method is selected; every edit updates telephone
     * and clears the phone error.
     */
    private val phoneWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setPhoneText(s.toString())
            setPhoneError(false)
        }
    }

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    private var submitLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(REQUEST_SUBMIT, result)
        }

    private var editProfileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(REQUEST_EDIT_PROFILE, result)
        }

    /**
     * Observers are held as fields so each LiveData gets one stable instance tied to
     * viewLifecycleOwner.
     */
    private val submitStateObserver = Observer<Resource<*>> {
        onSubmitStateChanged(it)
    }

    private val profileObserver = Observer<Resource<*>> {
        onProfileLoaded(it)
    }

    private val invitationsObserver = Observer<Resource<*>> {
        onInvitationsChanged(it)
    }

    /**
     * Fills the R.string.maxlimitChar template with the current count, the limit text and the
     * charMaxLabel label.
     */
    private fun setCharCountText(count: String) {
        mBinding.limitParaLabelTv.text = getString(R.string.maxlimitChar, count, getString(R.string.query_limit), charMaxLabel)
    }

    private fun setPhoneText(it: String) {
        telephone = it
    }

    /**
     * true shows the error text and turns the phone label red; false hides the text and sets the
     * label back to black.
     */
    private fun setPhoneError(it: Boolean) {
        if (it) {
            mBinding.phoneErrorTv.show()
            context?.let {
                mBinding.phoneLabelTv.setTextColor(ContextCompat.getColor(it, R.color.Red))
            }
        } else {
            mBinding.phoneErrorTv.hide()
            context?.let {
                mBinding.phoneLabelTv.setTextColor(ContextCompat.getColor(it, R.color.MCH_Black))
            }
        }
    }

    /**
     * Any state other than SUCCESS counts as a failure and opens the connection error dialog.
     */
    private fun onInvitationsChanged(it: Resource<*>) {
        if (it.state == ResourceStatus.SUCCESS) {
            showInvitations(it.data as ArrayList<JInvitation>?)
        } else {
            showConfirmDialog()
        }
    }

    /**
     * A null invitation yields an empty string, which later keeps the invitation checkbox hidden.
     */
    private fun formatInvitation(invitation: JInvitation?): String {
        invitation?.let {
            return getString(
                R.string.invitation,
                it.packageName,
                it.showFullName
            )
        } ?: return ""
    }

    /**
     * All invitations are joined line by line, but only text before the first newline is kept; for
     * two invitations "A\nB\n" the checkbox shows "A". Non-empty text shows the checkbox already
     * checked, and empty text hides and unchecks it.
     */
    private fun showInvitations(invitations: ArrayList<JInvitation>?) {
        var text = ""
        invitations?.let {
            for (invitation in it) {
                val formatInvitation = formatInvitation(invitation)
                text += "$formatInvitation\n"
            }
        }
        if (text.length > 0) {
            text = text.substring(0, text.indexOf("\n"))
            text = text.trim()
        }
        mBinding.invitationCheckBox.text = text
        if (mBinding.invitationCheckBox.text.isNullOrEmpty()) {
            mBinding.invitationCheckBox.hide()
            mBinding.invitationCheckBox.isChecked = false
        } else {
            mBinding.invitationCheckBox.show()
            mBinding.invitationCheckBox.isChecked = true
        }
        updateAdditionalInfo(text)
    }

    /**
     * On SUCCESS the contact method is reset to email even when data is null; any other state
     * hides the name and email rows.
     */
    private fun onProfileLoaded(it: Resource<*>) {
        if (it.state == ResourceStatus.SUCCESS) {
            it.data?.let { data ->
                showProfile(data as JsonProfile)
            }
            updateContactMethod(R.id.preferred_email)
        } else {
            hideProfileFields()
        }
    }

    /**
     * Reveals the form and submit button, and stores the profile phone in telephone so it can be
     * restored when a phone method is chosen. The job title text goes on infoCheckBox, whose
     * visibility is decided later in updateAdditionalInfo.
     */
    private fun showProfile(profile: JsonProfile) {
        mBinding.layoutContent.show()
            mBinding.floatingLayout.floatingBtnTv.show()
        mBinding.nameTv.text = profile.getFullName()
        mBinding.emailTv.text = profile.email
        toggleFieldVisibility(mBinding.nameLabelTv, mBinding.nameTv)
        toggleFieldVisibility(mBinding.emailLabelTv, mBinding.emailTv)
        mBinding.phoneNumberEditText.setText(profile.telephone)
        telephone = profile.telephone ?: ""
        val jobdescription =
            JobTitleFormatter.instance.format(profile.jobTitle, profile.companyName)
        mBinding.infoCheckBox.text = jobdescription
    }

    /**
     * Precondition: the artwork must hold at least one image, since images[0] is read directly. An
     * http image URL is rewritten to https, and a null URL becomes an empty string.
     */
    private fun showArtworkDetails() {
        artwork?.let {
            mBinding.artworkTitleTv.text = AndroidUtils.instance.joinNonEmpty(", ", it.name, ArtworkFormatter.instance.formatYears(it))
            mBinding.artistNameTv.text = getString(R.string.by_artist, stringsProvider.labelsRepository.loadLabel("byContactLabel"), it.artistName)
            val first = it.images[0]
            val url = first.url?.replace("http://", "https://") ?: ""
            imageLoader.loadUrl(url)
                    .resizeWidth(resources.getDimensionPixelOffset(R.dimen.dp_160))
                    .centerCrop()
                    .placeholderColor(first.color)
                    .into(mBinding.artworkImageView)
        }
    }

    /**
     * Picks one analytics event from the special sector flag, then opens the success screen
     * through submitLauncher, whose RESULT_OK ends the host.
     */
    private fun openSubmitSuccess() {
        val activity = activity
        if (activity is ContactArtworkActivity) {
            activity.trackArtworkView(artwork?.id.toString())
        }
        var isOutsideVersion = requireArgs().getBoolean(EXTRA_IS_SPECIAL_SECTOR_ROOM)
        var artworkId = artwork?.id ?: 0L
        if (isOutsideVersion) {
            AnalyticsTracker2.trackLandeToSalesEnquirySuccess(artworkId)
        } else {
            AnalyticsTracker2.trackOvrSalesEnquirySuccess(artworkId)
        }

        val context = context
        if (context != null) {
            val intent =
                    SuccessIntents.newIntent(context, submitSuccessLabel, messageSentLabel)
            submitLauncher.launch(intent)
        }
    }

    /**
     * LOADING starts the button spinner; SUCCESS and every other state stop it, and any state
     * besides those two also shows the error dialog.
     */
    private fun onSubmitStateChanged(it: Resource<*>) {
        when (it.state) {
            ResourceStatus.LOADING -> {
                mBinding.floatingLayout.floatingBtnTv.startLoading()
            }
            ResourceStatus.SUCCESS -> {
                openSubmitSuccess()
                mBinding.floatingLayout.floatingBtnTv.stopLoading()
            }
            else -> {
                mBinding.floatingLayout.floatingBtnTv.stopLoading()
                showConfirmDialog()
            }
        }
    }

    /**
     * Order matters here: charMaxLabel is loaded before the counter is first set to "0". The
     * submit button row is shown only when the submit label is non-empty.
     */
    open fun initViews() {
        var voiceOverText = AccessibilityStrings.instance.getLabel("salesEnquiryVoiceOverTitle")
        toolbarHost?.setHeader(stringsProvider.labelsRepository.loadLabel("artworkContactFormTitle"), voiceOverText)

        mBinding.preferredContactTv.text = stringsProvider.labelsRepository.loadLabel("preferredContactMethod")
        mBinding.preferredEmail.text = stringsProvider.labelsRepository.loadLabel("preferedContactEmail")
        mBinding.preferredPhoneCall.text = stringsProvider.labelsRepository.loadLabel("preferedContactPhone")
        mBinding.preferredTextMessage.text = stringsProvider.labelsRepository.loadLabel("preferedContactTextMessage")
        mBinding.detailsLabelTv.text = stringsProvider.labelsRepository.loadLabel("detailLabelText")
        mBinding.phoneLabelTv.text = stringsProvider.labelsRepository.loadLabel("phoneFieldText")
        mBinding.includeTaxLabelTv.text = stringsProvider.labelsRepository.loadLabel("phoneFieldTooltip")
        mBinding.phoneNumberEditText.hint = stringsProvider.labelsRepository.loadLabel("phoneHintLabel")
        mBinding.inquiringTitleLabelTv.text = stringsProvider.labelsRepository.loadLabel("inquiringArtworkText")
        mBinding.nameLabelTv.text = stringsProvider.labelsRepository.loadLabel("nameLabel")
        mBinding.emailLabelTv.text = stringsProvider.labelsRepository.loadLabel("contactEmailLabel")
        mBinding.additionalInfoLabelTv.text = stringsProvider.labelsRepository.loadLabel("additionalInfoLabel")
        mBinding.questionArtworkLabelTv.text = stringsProvider.labelsRepository.loadLabel("personalMessageText")
        mBinding.contactBoxEt.hint = stringsProvider.labelsRepository.loadLabel("moreInformationLabel")

        showArtworkDetails()

        charMaxLabel = stringsProvider.labelsRepository.loadLabel("charMaxLabel")
        setCharCountText("0")

        mBinding.contactBoxEt.addTextChangedListener(descriptionWatcher)
        mBinding.concernTermsTv.setHtmlWithLinks(stringsProvider.labelsRepository.loadLabel("termsAndConditionsMessage"))
        mBinding.floatingLayout.floatingBtnTv.text =  stringsProvider.labelsRepository.loadLabel("submitLabel")
        if (stringsProvider.labelsRepository.loadLabel("submitLabel").isNotEmpty()){
            mBinding.floatingLayout.btnFlayout.show()
        }

        submitSuccessLabel = stringsProvider.labelsRepository.loadLabel("submitSuccessLabel")
        messageSentLabel = stringsProvider.labelsRepository.loadLabel("messageSentToGalleryLabel")

        mBinding.preferredEmail.typeface = TypefaceCache.instance.getTitleTypeface(resources)

        // The checked option is drawn in the title typeface and every other RadioButton child in
        // the regular one, then the phone field is updated for the new choice.
        mBinding.preferredRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val checkedButton = group.findViewById<View>(group.checkedRadioButtonId) as RadioButton
            checkedButton.typeface = TypefaceCache.instance.getTitleTypeface(resources)

            for (i in 0 until group.childCount) {
                val radioButton = group.getChildAt(i) as? RadioButton ?: continue
                if (!radioButton.isChecked) {
                    radioButton.typeface = TypefaceCache.instance.getRegularTypeface(resources)
                }
            }

            updateContactMethod(checkedId)
        }

        updateContactMethod(R.id.preferred_email)
    }

    /**
     * The watcher is removed before setText so that programmatic text does not overwrite
     * telephone. Choosing email clears and disables the field but keeps telephone, so switching
     * back to phone restores the earlier number.
     */
    private fun updateContactMethod(checkedId: Int) {
        if (checkedId == R.id.preferred_email) {
            mBinding.phoneNumberEditText.removeTextChangedListener(phoneWatcher)
            mBinding.phoneNumberEditText.setText("")
            mBinding.phoneDisableView.show()
            mBinding.phoneNumberEditText.isEnabled = false
            setPhoneError(false);
        } else {
            mBinding.phoneNumberEditText.removeTextChangedListener(phoneWatcher)
            mBinding.phoneNumberEditText.setText(telephone)
            mBinding.phoneNumberEditText.addTextChangedListener(phoneWatcher)
            mBinding.phoneDisableView.hide()
            mBinding.phoneNumberEditText.isEnabled = true
        }
    }

    /**
     * Computes hasData from the checkbox texts as they stand on entry, then sets the invitation
     * text. With no job title and no invitation, the whole section is hidden and both boxes are
     * unchecked; otherwise infoCheckBox is shown and checked only when it has text.
     */
    private fun updateAdditionalInfo(invitationText: String) {
        val hasJobTitle = mBinding.infoCheckBox.text?.isNotEmpty() == true
        val hasInvitation = mBinding.invitationCheckBox.text?.isNotEmpty() == true
        val hasData = hasJobTitle || hasInvitation
        mBinding.invitationCheckBox.text = invitationText
        if (hasData) {
            mBinding.additionalInfoLl.show()
            mBinding.infoCheckBox.apply {
                if (text?.isNotEmpty() == true) {
                    show(this)
                    isChecked = true
                } else {
                    hide(this)
                    isChecked = false
                }
            }
        } else {
            mBinding.additionalInfoLl.hide()
            mBinding.infoCheckBox.isChecked = false
            mBinding.invitationCheckBox.isChecked = false
        }
    }

    /**
     * A label and its value show only when both have text; if either is empty, both are hidden.
     */
    private fun toggleFieldVisibility(textViewLabel: TextView?, textViewValue: TextView?) {
        if (textViewLabel?.text?.isNotEmpty() == true && textViewValue?.text?.isNotEmpty() == true) {
            textViewLabel?.show()
            textViewValue?.show()
        } else {
            textViewLabel?.hide()
            textViewValue?.hide()
        }
    }

    private fun hideProfileFields() {
        mBinding.nameLabelTv.hide()
        mBinding.nameTv.hide()
        mBinding.emailLabelTv.hide()
        mBinding.emailTv.hide()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contact_artwork
    }

    /**
     * Reacts only to the positive button of the dialog with id 1, which is the id
     * showConfirmDialog uses.
     */
    override fun onButtonClick(dialogId: Int, which: Int, data: Parcelable?) {
        if (dialogId == 1 && which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.refresh()
        }
    }

    /**
     * Email never fails; a phone call or text message choice with a blank number fails and shows
     * the phone error.
     */
    private fun validatePhone(): Boolean {
        var isValid = true

        val isEmailSelected = mBinding.preferredRadioGroup.checkedRadioButtonId == R.id.preferred_email

        if (!isEmailSelected
                && mBinding.phoneNumberEditText.text.isNullOrBlank()
        ) {
            isValid = false
            setPhoneError(true)
        }

        return isValid
    }

    /**
     * Reads the form as it stands, with the message trimmed. The phone number is sent only for
     * non-email methods, and any radio id other than the two phone ids maps to "EMAIL".
     */
    fun buildContactSubmit(): JContactSubmit {
        val submit = JContactSubmit()
        submit.allowJobTitle = mBinding.infoCheckBox.isChecked
        submit.allowShowHistory = mBinding.invitationCheckBox.isChecked
        submit.text = mBinding.contactBoxEt.text.toString().trim()
        if (mBinding.preferredRadioGroup.checkedRadioButtonId != R.id.preferred_email) {
            submit.contactNumber = mBinding.phoneNumberEditText.text.toString().trim()
        }

        // Assign preferred contact option
        val preferredContactOption = when (mBinding.preferredRadioGroup.checkedRadioButtonId) {
            R.id.preferred_phone_call -> "PHONE_CALL"
            R.id.preferred_text_message -> "TEXT_MESSAGE"
            else -> "EMAIL"
        }
         submit.preferredContactOption = preferredContactOption
        return submit
    }


    /**
     * Uses artwork id 0 when no artwork is set; the result comes back through the submit state
     * stream.
     */
    open fun submitRequest() {
        val submit = buildContactSubmit()
        submit.artworkId = artwork?.id ?: 0
        viewModel.submitArtworkContact(submit)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolbarHost = context as? AccountHostCallbacks
    }

    open fun finishHost() {
        activity?.finish()
    }

    /**
     * The submit button submits only after validatePhone passes.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.floating_btn_tv -> if (validatePhone()) submitRequest()
            R.id.additional_info_label_tv -> editProfileLauncher.launch(EditProfileIntent(requireActivity(), stringsProvider.labelsRepository.loadLabel("updateProfileLabel")))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentContactArtworkBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * The submit button stays hidden until showProfile reveals it. The artwork must be unwrapped
     * before initViews, since showArtworkDetails reads it, and loadProfile runs only after the
     * observers are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.floatingLayout.floatingBtnTv.setOnClickListener(this)
        mBinding.floatingLayout.floatingBtnTv.hide()
        artwork = Parcels.unwrap<JArtworkDetailed>(requireArgs().getParcelable<Parcelable?>(FRAGMENT_ARTWORK_DETAILS))
        initViews()
        viewModel.getContactSubmitState().observe(viewLifecycleOwner, submitStateObserver)
        viewModel.getProfileState().observe(viewLifecycleOwner, profileObserver)
        viewModel.getArtworkState().observe(viewLifecycleOwner, invitationsObserver)
        viewModel.loadProfile()
    }

    /**
     * Sets this fragment as the dialog target with REQUEST_ERROR so that its button clicks reach
     * onButtonClick.
     */
    fun showConfirmDialog() {
        dialog = AndroidUtils.instance.createSpanFor(REQUEST_ERROR)
                .setContentViewId(mBinding.rootFrame.id)
                .build()

        dialog?.setTargetFragment(this, REQUEST_ERROR)
        dialog?.let {
            it.showDialog(fragmentManager)
        }
    }

    /**
     * Only a RESULT_OK from the success screen finishes the host; any other request code or result
     * is ignored.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        val resultCode = result.resultCode
        if (requestCode == REQUEST_SUBMIT) {
            if (resultCode == RESULT_OK) {
                finishHost()
            }
        }
    }

}
