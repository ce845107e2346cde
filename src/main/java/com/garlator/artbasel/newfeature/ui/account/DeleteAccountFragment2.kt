/*
 * Lets the user pick why they want to delete their account, from several radio options plus a last
 * option that opens a free-text field with a live character counter. Screen texts come from the
 * labels repository, and the title joins the profile's first name with a label. The radio group
 * listener keeps reason and the free-text views in step. Continue passes either the chosen
 * option's text or the typed text to DeleteAccountActivity.showConfirmation, or shows an error if
 * nothing is chosen. resetReason clears the choice and uses ignoreCheckChange so the listener
 * skips its next call.
 */
package com.garlator.artbasel.newfeature.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.account.UserProfileViewModel
import app.binding.FragmentDeleteAccountBinding
import com.garlator.artbasel.feature.user.model.JsonProfile
import app.ext.hide
import app.ext.isVisible
import app.ext.show
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.widgets.AndroidUtils
import app.widgets.SimpleTextWatcher
import com.mch.artbasel.R
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment2 : BaseFragment() {
    private lateinit var mBinding: FragmentDeleteAccountBinding


    /**
     * Counter suffix read in bindTexts; showCharCount must not run before it is set, since the
     * property is lateinit.
     */
    private lateinit var charMaxLabel: String


    private val labelsViewModel by viewModel<LabelsViewModel>()
    private val userProfileViewModel by viewModel<UserProfileViewModel>()
    // Reason handed to the activity when continuing
    private var reason: String = ""

    /**
     * Button last reported by the radio group listener; resetReason unchecks it through this
     * reference.
     */
    private var selectedRadio: RadioButton? = null

    /**
     * Consumed by the else branch of the radio group listener, which clears it again without
     * touching reason or the views.
     */
    private var ignoreCheckChange = false // Flag to ignore the next check change (set when the selection is reset)

    companion object {
        fun newInstance() = DeleteAccountFragment2()
    }

    /**
     * Formats the counter from the current count, the fixed limit of 100 and the label suffix.
     */
    private fun showCharCount(count: String) {
        mBinding.maxCharsDesc.text = getString(R.string.maxlimitChar, count, 100, charMaxLabel)
    }

    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Update the character counter and highlight it once the limit is reached
            if (s != null) {
                // Counts trimmed text, so leading and trailing spaces are not counted.
                val n = s.trim().length
                // The shown count never goes above 100: 120 trimmed characters still show "100",
                // but in red.
                if (n >= 100) {
                    context?.let {
                        mBinding.maxCharsDesc.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.Red,
                            ),
                        )
                    }
                    showCharCount("100")
                } else {
                    context?.let {
                        mBinding.maxCharsDesc.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.MCH_Grey_400,
                            ),
                        )
                    }
                    showCharCount(n.toString())
                }
            }
        }
    }


    /**
     * Every text is read from the APP_ACCOUNT label screen.
     */
    private fun bindTexts() = with(labelsViewModel.labelsRepository) {
        mBinding.deleteAccountSubTitle.text = getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountSubTitle")
        mBinding.rbOneTV.text = getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountReasonOne")
        mBinding.rbTwoTV.text = getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountReasonTwo")
        mBinding.rbThreeTV.text = getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountReasonThree")
        mBinding.rbFourTV.text = getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountReasonFour")
        mBinding.rbAnotherTV.text = getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountReasonAnother")
        mBinding.errorMessageLable.text = getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountReasonNotSelected")
        mBinding.reasonTitleTv.text = getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountAnotherReasonTitle")
        mBinding.anotherReasonDescTv.hint = (getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountAnotherReasonHint"))

        mBinding.continueBtn.text = (getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountContinueCTA"))
        mBinding.cancelBtn.text = (getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountCancelCTA"))
        // Set before the showCharCount call and before the watcher is added, so neither can reach
        // the lateinit field unset.
        charMaxLabel = getLabel(LabelScreen.APP_ACCOUNT, "charLimitLabel")

        showCharCount("0")

        mBinding.anotherReasonDescTv.addTextChangedListener(textWatcher)
    }


    private fun observeProfile() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; the title is
        // rebuilt on each emission as "firstName, title label".
        userProfileViewModel.profileData.observe(viewLifecycleOwner, { item ->
            val title =
                "${(item as? JsonProfile)?.firstName}, ${
                    labelsViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_ACCOUNT,
                        "deleteAccountTitle"
                    )
                }"
            mBinding.deleteAccountTitle.text = title
        })
        // Called after the observer is registered, so the fetched profile reaches the title.
        userProfileViewModel.fetchProfile()
    }

    fun resetReason() {
        // Clear the selected option and hide the free-text reason input
        selectedRadio?.let {
            ignoreCheckChange = true
            it.isChecked = false
        }
        hide(mBinding.errorMessageLable)
        hide(mBinding.reasonTitleTv)
        hide(mBinding.anotherReasonDescTv)
        hide(mBinding.maxCharsDesc)
        // Clearing the field also runs the watcher, which resets the counter to 0.
        mBinding.anotherReasonDescTv.editableText.clear()
        // With reason empty and the field hidden, Continue shows the error until a new option is
        // picked.
        reason = ""

        // Hide soft keyboard if visible
        AndroidUtils.hideKeyboardFromView(requireActivity(), mBinding.anotherReasonDescTv)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as DeleteAccountActivity).setSkipEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        // The cast is checked here, but onResume and both button handlers cast without a check.
        if (this.activity is DeleteAccountActivity) {
            val labelDesc = AccessibilityStrings.getLabel("deleteAccountReasonVoiceOverTitle")
            (this.activity as? DeleteAccountActivity)?.showDescription(labelDesc)
            (this.activity as? DeleteAccountActivity)?.focusToolbar()
        }
        observeProfile()
        hide(mBinding.errorMessageLable)
        mBinding.continueBtn.setOnClickListener {
            // Hide keyboard (if any) and proceed
            AndroidUtils.hideKeyboardFromView(requireActivity(), mBinding.anotherReasonDescTv)

            // Nothing picked gives an empty reason and a hidden field, so only the error shows.
            if (reason.isEmpty() && !mBinding.anotherReasonDescTv.isVisible()) {
                show(mBinding.errorMessageLable)
            } else {
                // An empty reason with the field visible means the last option is chosen, so the
                // typed text is used, even if it is empty.
                if (reason.isEmpty()) {
                    reason = mBinding.anotherReasonDescTv.text.toString()
                }
                val act = requireActivity() as DeleteAccountActivity
                act.showConfirmation(reason)
            }
        }
        mBinding.cancelBtn.setOnClickListener {
            // Hide keyboard (if any) and proceed
            AndroidUtils.hideKeyboardFromView(requireActivity(), mBinding.anotherReasonDescTv)
            // Let the activity close the screen
            val act = requireActivity() as DeleteAccountActivity
            act.closeScreen()
        }

        mBinding.radioGroup1.setOnCheckedChangeListener { group, id ->
            // Hide the error label and store the chosen reason; the last option asks for a free-text reason
            if (!ignoreCheckChange) {
                hide(mBinding.errorMessageLable)
                // Looks up the checked button by the id the group reports.
                selectedRadio = group.findViewById(id)
                reason = selectedRadio?.text.toString()

                if (selectedRadio?.id == mBinding.rbAnotherTV.id) {
                    // The option's own text is dropped here so Continue takes the typed text
                    // instead.
                    reason = ""
                    show(mBinding.anotherReasonDescTv)
                    show(mBinding.reasonTitleTv)
                    show(mBinding.maxCharsDesc)
                    // Clearing on each switch means text typed earlier is not kept when the user
                    // reselects this option.
                    mBinding.anotherReasonDescTv.editableText.clear()
                } else {
                    hide(mBinding.anotherReasonDescTv)
                    hide(mBinding.reasonTitleTv)
                    hide(mBinding.maxCharsDesc)
                    // Keeps old free text out of the next visit to the field, which starts empty.
                    mBinding.anotherReasonDescTv.editableText.clear()
                    AndroidUtils.hideKeyboardFromView(
                        requireActivity(),
                        mBinding.anotherReasonDescTv
                    )
                }
            } else {
                // Resets the flag so only the one callback caused by resetReason is skipped.
                ignoreCheckChange = false
            }
        }

        mBinding.anotherReasonDescTv.setOnClickListener {
            // Ensure keyboard is shown when user taps the input
            AndroidUtils.showKeyboard(requireActivity())
        }
    }
}
