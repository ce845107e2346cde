/*
 * Shows a two-button bottom sheet for a collection action and leaves its texts, its confirm step
 * and any work on first show to subclasses. setupViews runs the steps in order: it unwraps the
 * CollectionBundle from the arguments, casts the binding, starts the label load and binds texts
 * and clicks. Only then does it call onPopupShown, so subclasses can use collectionBundle and
 * mBinding from that point. The primary button dismisses the sheet and reports DISMISS. The
 * secondary button runs onConfirm and shows a spinner whenever the collection view model reports
 * LOADING.
 */
package app.collection.sheet

import android.os.Parcelable
import android.view.View
import android.widget.Toast
import app.collection.CollectionViewModel
import app.di.viewmodel.getViewModel
import app.di2.KoinResolver
import app.ext.requireArguments as fragmentArguments
import app.ext.contextOf as fragmentContext
import app.fragments.BaseBottomSheetDialogFragment
import app.fragments.CollectionActionListener
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.resource.ResourceStatus
import app.scope.ViewModelStoreHolder
import app.binding.LoadingButtonsBinding
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.mch.artbasel.R
import org.parceler.Parcels

abstract class CollectionPopupFragment2 : BaseBottomSheetDialogFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_common_popup_bottom_sheet

    /**
     * When no listener has been set through setCallback, every mode change is skipped through the
     * safe call.
     */
    var bottomSheetCallback: CollectionActionListener? = null
    /**
     * Both lateinit fields are assigned in setupViews, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var collectionBundle: CollectionBundle
    lateinit var mBinding: LoadingButtonsBinding

    /**
     * NONE skips synchronization, so the first read must happen on one thread, as view setup does.
     * Both view models come from a store holder built from this fragment.
     */
    private val viewModelLazy: Lazy<LabelsViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }
    private val dataViewModelLazy: Lazy<CollectionViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, CollectionViewModel::class, null)
    }
    /**
     * The session is resolved only when userManager is first read.
     */
    private val userManagerLazy: Lazy<UserSession> = KoinResolver.lazyResolve(UserSession::class.java)

    val viewModel: LabelsViewModel by viewModelLazy
    val dataViewModel: CollectionViewModel by dataViewModelLazy
    val userManager: UserSession by userManagerLazy

    override fun setupViews() {
        // The key must match the one the creator used when wrapping the bundle, as
        // QrCollectionDialog.newInstance does.
        collectionBundle = Parcels.unwrap(
            fragmentArguments().getParcelable<Parcelable>("EXTRA_COLLECTION_BUNDLE")
        )
        // If the layout inflates a different binding type, this cast throws a ClassCastException.
        mBinding = binding as LoadingButtonsBinding
        // Each label emission binds the texts again, so labels that arrive after loadLabel replace
        // the ones bound right away below.
        viewModel.liveData.observe(viewLifecycleOwner) {
            bindTexts()
        }
        viewModel.loadLabel(LabelScreen.APP_COLLECTIONS)
        bindTexts()
        bindClickListeners()
        observeState()
        onPopupShown()
    }

    abstract fun onPopupShown()
    abstract fun onConfirm()
    abstract fun bindTexts()

    /**
     * Only the secondary (confirm) button shows progress, and the primary one stays usable.
     */
    private fun setLoading(
        isLoading: Boolean
    ) {
        with(mBinding.secondaryButton) {
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    private fun observeState() = with(dataViewModel) {
        liveData.observe(viewLifecycleOwner) {
            // Null emissions leave the spinner as it was. Any status other than LOADING, such as a
            // finished or failed load, hides it.
            if (it != null) {
                val loading = when (it.state) {
                    ResourceStatus.LOADING -> true
                    else -> false
                }
                setLoading(loading)
            }
        }
    }

    private fun bindClickListeners() = with(mBinding) {
        primaryButton.setOnClickListener(this@CollectionPopupFragment2::onCloseClick)
        secondaryButton.setOnClickListener(this@CollectionPopupFragment2::onConfirmClick)
    }

    /**
     * The sheet is dismissed before the listener hears DISMISS.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        bottomSheetCallback?.onCollectionModeChanged(CollectionMode.DISMISS)
    }

    private fun onConfirmClick(view: View) {
        onConfirm()
    }

    open fun setCallback(bottomSheetCallback: CollectionActionListener) {
        this.bottomSheetCallback = bottomSheetCallback
    }

    /**
     * The message text comes from the label repository, so it depends on labels already loaded for
     * the generic messages screen.
     */
    fun showError() {
        Toast.makeText(fragmentContext(),
            viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,"somethingWentWrongLabel"),
            Toast.LENGTH_SHORT).show()
    }
}
