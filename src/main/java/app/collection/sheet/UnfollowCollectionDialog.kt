/*
 * Asks the user to confirm stopping to follow a collection. Confirming requests the unsubscription
 * straight away, with no login check. The result comes through the unsubscribeResult observer,
 * closes the popup, and either reports COLLECTION_UNSUBSCRIBED_SUCCESS with the bundle or calls
 * showError.
 */
package app.collection.sheet

import android.os.Bundle
import app.labels.LabelScreen
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import org.parceler.Parcels

class UnfollowCollectionDialog : CollectionPopupFragment2() {

    override fun onConfirm() {
        // A null id from a missing collection is passed on as is.
        dataViewModel.unsubscribeCollection(collectionBundle.jCollection?.id)
    }

    override fun onPopupShown() {
        // The observer is tied to viewLifecycleOwner and registered only once the popup is shown.
        dataViewModel.unsubscribeResult.observe(viewLifecycleOwner) {
            onUnsubscribeResult(it)
        }
    }

    private fun onUnsubscribeResult(success : Boolean){
        // The popup closes whatever the outcome, before the callback or the error runs.
        dismiss()
        if(success) {
            bottomSheetCallback?.onCollectionModeChanged(CollectionMode.COLLECTION_UNSUBSCRIBED_SUCCESS, collectionBundle)

        } else {
            showError()
        }
    }

    override fun bindTexts() {
        mBinding.apply {
            descriptionText.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "unfollowCollectionPopupTitle")
            titleText.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "unfollowCollectionPopupMessage")
            secondaryButton.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "unfollowCollectionPopupBtnLabel")
            primaryButton.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "cancelButtonLabel")
        }
    }


    companion object Factory {
        fun newInstance(collectionBundle: CollectionBundle): UnfollowCollectionDialog {
            val f = UnfollowCollectionDialog()
            val args = Bundle()
            args.putParcelable(
                "EXTRA_COLLECTION_BUNDLE",
                Parcels.wrap(collectionBundle)
            )
            f.arguments = args
            return f
        }
    }
}
