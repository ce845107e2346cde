/*
 * Shows a bottom sheet form for creating a new collection or editing an existing one, with a name
 * field limited to 30 characters and a description limited to 500. The mode and any existing
 * collection come from a parcelled CollectionBundle in the fragment arguments. Localized labels
 * come from the labels view model, and the form is re-bound each time they arrive. Saving builds a
 * name/description property request and sends it to the collection view model. Its edit or create
 * result dismisses the sheet and reports the outcome to the optional listener.
 */
package app.collection.sheet

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.collection.CollectionViewModel
import app.ext.requireArguments as fragmentArguments
import app.ext.contextOf as fragmentContext
import app.ext.invisible
import app.ext.show
import app.fragments.BaseBottomSheetDialogFragment
import app.fragments.CollectionActionListener
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.resource.ResourceStatus
import app.widgets.AndroidUtils
import app.widgets.SimpleTextWatcher
import app.widgets.TypefaceCache
import app.binding.InputFormBinding
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.collections.CreateCollectionRequest
import com.garlator.artbasel.model.collections.JCollection
import com.garlator.artbasel.model.collections.Properties
import com.garlator.artbasel.util.snackbar.CustomTypefaceSpan
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class CreateCollectionSheet : BaseBottomSheetDialogFragment() {

    /**
     * Filled in setupViews from the arguments, so it must not be read before that runs.
     */
    private lateinit var collectionBundle: CollectionBundle
    /**
     * Guards the one-time prefill in edit mode, because bindViews runs again on every label
     * emission and would otherwise overwrite what the user has typed.
     */
    private var fieldsPrefilled = false
    lateinit var mBinding: InputFormBinding
    /**
     * Stays null until setCallback is called; while it is null, results and clicks notify no
     * listener.
     */
    private var callback: CollectionActionListener? = null
    private val localizationViewModel: LabelsViewModel by viewModel()
    private val collectionsViewModel: CollectionViewModel by viewModel()

    companion object Factory {

        // Wraps the bundle with Parceler under the same key that setupViews reads, so the sheet
        // should be built here rather than with the bare constructor.
        fun newInstance(collectionBundle: CollectionBundle): CreateCollectionSheet {
            val sheet = CreateCollectionSheet()
            val bundle = Bundle()
            bundle.putParcelable(
                "EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle)
            )
            sheet.arguments = bundle
            return sheet
        }
    }

    // region Fragment Lifecycle
    override fun getLayoutId() = R.layout.fragment_create_collection_bottom_sheet

    override fun setupViews() {
        collectionBundle = Parcels.unwrap<CollectionBundle>(fragmentArguments().getParcelable("EXTRA_COLLECTION_BUNDLE"))
        mBinding = getBinding() as InputFormBinding
        fieldsPrefilled = false

        // The observer is registered before the load request so a fresh label emission re-binds
        // the texts, while the direct bindViews call fills the form at once with whatever labels
        // are already available.
        localizationViewModel.liveData.observe(viewLifecycleOwner) { bindViews() }
        localizationViewModel.loadLabel(LabelScreen.APP_COLLECTIONS)
        bindViews()
        observeResults()
    }

    // endregion
    private fun bindViews() = with(mBinding) {
        val screen = LabelScreen.APP_COLLECTIONS

        inputLayout.hint = localizationViewModel.labelsRepository.getLabel(screen, "nameLabel")
        // The hint text is the number 30 followed by the localized limit label, matching the limit
        // checked in the name watcher and in updateSaveButton.
        hintOne.text = "30 ${localizationViewModel.labelsRepository.getLabel(screen, "nameLimitLabel")}"

        messageText.text = localizationViewModel.labelsRepository.getLabel(screen, "descriptionLabel")
        inputOne.hint = localizationViewModel.labelsRepository.getLabel(screen, "hintOnDescription")
        hintTwo.text = "500 ${localizationViewModel.labelsRepository.getLabel(screen, "descriptionCharacterLimit")}"

        primaryButton.text = localizationViewModel.labelsRepository.getLabel(screen, "cancelButtonLabel")

        val spannable = SpannableString(
            localizationViewModel.labelsRepository.getLabel(
                screen,
                "deleteLabelOnPopUp"
            )
        )

        val span = UnderlineSpan()

        // Underline and the title typeface both span the whole delete label, from index 0 to its
        // length, with no span flags.
        spannable.setSpan(span, 0, spannable.length, 0)
        spannable.setSpan(
            CustomTypefaceSpan(
                "",
                TypefaceCache.getTitleTypeface(
                    resources
                )
            ), 0, spannable.length, 0
        )

        labelTwo.text = spannable

        inputTwo.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence, startIndex: Int, count: Int, after: Int) {
                // The elvis binds before the comparison, so a null text counts as length 0.
                // Trimming means a name of 31 letters padded with spaces still trips the limit,
                // while 30 letters plus trailing spaces does not.
                if (inputTwo.text?.trim()?.length ?: 0 > 30) {
                    hintOne.text = localizationViewModel.labelsRepository.getLabel(screen, "nameErrorMessage")
                    hintOne.setTextColor(ContextCompat.getColor(inputTwo.context, R.color.Text_Red))
                } else {
                    hintOne.text = "30 ${localizationViewModel.labelsRepository.getLabel(screen, "nameLimitLabel")}"
                    hintOne.setTextColor(ContextCompat.getColor(inputTwo.context, R.color.MCH_Grey_400))
                }

                updateSaveButton()
            }
        })

        inputOne.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence, startIndex: Int, count: Int, after: Int) {

                // Only the colour of the description hint changes here; its text stays the
                // 500-character label.
                if (inputOne.text?.trim()?.length ?: 0 > 500) {
                    hintTwo.setTextColor(ContextCompat.getColor(inputOne.context, R.color.Text_Red))
                } else {
                    hintTwo.setTextColor(ContextCompat.getColor(inputTwo.context, R.color.MCH_Grey_400))
                }

                updateSaveButton()
            }
        })

        imageView.setOnClickListener(::onDismissClicked)
        primaryButton.setOnClickListener(::onCloseClicked)
        secondaryButton.setOnClickListener(::onSaveClicked)

        // In edit mode the fields are prefilled and the delete link is shown. In any other mode
        // the delete link is made invisible and the create texts are used.
        when (collectionBundle.collectionMode) {
            CollectionMode.EDIT_MODE -> {

                if (!fieldsPrefilled) {
                    fieldsPrefilled = true
                    inputTwo.setText(collectionBundle.jCollection?.name)
                    inputOne.setText(collectionBundle.jCollection?.description)
                    // Places the cursor after the prefilled name; a missing name gives position 0.
                    inputTwo.setSelection(collectionBundle.jCollection?.name?.length ?: 0)
                }
                labelTwo.show()
                labelTwo.setOnClickListener(::onDeleteClicked)

                labelOne.text = localizationViewModel.labelsRepository.getLabel(screen, "collectionEditPopupLabel")
                secondaryButton.text = localizationViewModel.labelsRepository.getLabel(screen, "saveButtonLabel")
            }
            else -> {

                labelOne.text =
                    localizationViewModel.labelsRepository.getLabel(screen, "createNewCollectionPopUpLabel")
                secondaryButton.text =
                    localizationViewModel.labelsRepository.getLabel(screen, "createButtonLabel")
                labelTwo.invisible()
            }
        }
    }

    private fun observeResults() {
        // A true result updates the bundle's collection with the current field text and reports
        // EDITED. A false result shows a generic error toast and leaves the sheet open.
        collectionsViewModel.editResult.observe(viewLifecycleOwner) {
            setLoading(false)
            if (it) {
                dismiss()

                // These copies use the raw field text, whereas the request built in onSaveClicked
                // used trimmed values.
                collectionBundle.jCollection?.name = mBinding.inputTwo.text.toString()
                collectionBundle.jCollection?.description = mBinding.inputOne.text.toString()
                callback?.onCollectionModeChanged(CollectionMode.EDITED, collectionBundle)
            } else {
                Toast
                    .makeText(
                        fragmentContext(),
                        localizationViewModel.labelsRepository.getLabel(
                            LabelScreen.APP_GENERIC_MESSAGES,
                            "somethingWentWrongLabel"
                        ),
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }
        }

        // In the shown code, only this create stream turns the button spinner on. SUCCESS wraps
        // the returned collection in a new bundle and reports CREATED. Every other state just
        // stops the spinner.
        collectionsViewModel.liveData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.state) {
                    ResourceStatus.SUCCESS -> {
                        setLoading(false)
                        val collection = it.data as JCollection?
                        dismiss()
                        callback?.onCollectionModeChanged(
                            CollectionMode.CREATED,
                            CollectionBundle(collection)
                        )
                    }
                    ResourceStatus.LOADING -> setLoading(true)
                    else -> setLoading(false)
                }
            }
        }
    }

    /**
     * Loading state is shown only as a spinner on the save button.
     */
    private fun setLoading(isLoading: Boolean) {
        when (isLoading) {
            true -> mBinding.secondaryButton.startLoading()
            else -> mBinding.secondaryButton.stopLoading()
        }
    }

    // region onClick handlers
    private fun onDismissClicked(view: View) {
        dismiss()
        AndroidUtils.hideKeyboardFromView(requireContext(), mBinding.inputTwo)
        // Both close paths report DISMISS without a bundle, so the listener cannot tell which
        // control was used.
        callback?.onCollectionModeChanged(CollectionMode.DISMISS)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        AndroidUtils.hideKeyboardFromView(requireContext(), mBinding.inputTwo)
        callback?.onCollectionModeChanged(CollectionMode.DISMISS)
    }

    private fun onSaveClicked(view: View) {
        AndroidUtils.hideKeyboardFromView(requireContext(), mBinding.inputTwo)
        // Both values are trimmed, so surrounding whitespace is never sent, in line with the
        // trimmed lengths used for validation.
        val name = mBinding.inputTwo.text.toString().trim()
        val description = mBinding.inputOne.text.toString().trim()

        val request = CreateCollectionRequest(
            listOf(
                Properties("name", name),
                Properties("description", description)
            )
        )

        // The mode picks the endpoint. Edit passes the existing collection's id, which is null if
        // the bundle has no collection, and create sends only the request.
        if (collectionBundle.collectionMode == CollectionMode.EDIT_MODE) {
            collectionsViewModel.editCollection(collectionBundle.jCollection?.id, request)
        } else {
            collectionsViewModel.createCollection(request)
        }
    }

    private fun onDeleteClicked(view: View) {
        // Deletion is not performed here; the sheet closes and hands the bundle to the listener in
        // DELETE_COLLECTION_MODE.
        dismiss()
        callback?.onCollectionModeChanged(CollectionMode.DELETE_COLLECTION_MODE, collectionBundle)
    }

    // endregion
    override fun isFullHeight() = true

    fun setCallback(bottomSheetCallback: CollectionActionListener) {
        this.callback = bottomSheetCallback
    }

    // Enabled unless the name is over 30 or empty, or the description is over 500 characters
    private fun updateSaveButton() {
        // For example, a 12-character name with a 600-character description is disabled, and a
        // name of only spaces trims to empty and is disabled too. If the name text itself is null,
        // the empty check falls back to false and does not disable the button.
        mBinding.secondaryButton.isEnabled = !((mBinding.inputTwo
            .text?.trim()?.length ?: 0 > 30) || mBinding.inputOne.text?.trim()?.length ?: 0 > 500 || mBinding.inputTwo.text?.trim()?.isEmpty() ?: false)
    }
}
