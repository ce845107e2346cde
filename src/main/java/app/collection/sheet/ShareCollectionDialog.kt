/*
 * Offers to share a collection's link, then hands it to the system share sheet. onConfirm starts a
 * chooser with a plain-text send intent holding the collection's share URL. It then closes the
 * dialog and reports DISMISS to the listener. onPopupShown does nothing here, because no request
 * result needs to be observed.
 */
package app.collection.sheet

import android.content.Intent
import android.os.Bundle
import app.labels.LabelScreen
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import org.parceler.Parcels

/**
 *The fragment for showing sharing of the collection
 */
class ShareCollectionDialog : CollectionPopupFragment2()
{
    /**
     * This handles the share option and triggers the intent chooser for sharing content
     */
    private fun shareCollection() {
        val sharingIntent = Intent()
        sharingIntent.action=Intent.ACTION_SEND
        // shareUrl is read through a safe call, so with no collection the text extra is null.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, collectionBundle.jCollection?.shareUrl)
        sharingIntent.type = "text/plain"
        // The chooser always shows the app picker, titled with a global label.
        startActivity(
            Intent.createChooser(
                sharingIntent,
                viewModel.labelsRepository.getGlobalLabel("ovrPreviewListShareText")
            )
        )
    }
    override fun onConfirm()
    {
        shareCollection()
        // Only DISMISS is reported because the dialog cannot know whether the user finished
        // sharing.
        dismiss()
        bottomSheetCallback?.onCollectionModeChanged(CollectionMode.DISMISS)
    }

    override fun onPopupShown()
    {

    }

    /**
     * Bind the labels for text
     */
    override fun bindTexts()
    {
        with(mBinding)
        {
            // The secondary button continues to share and the primary button cancels.
            descriptionText.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"shareCollectionPopupLabel")
            titleText.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"socialMediaShareOptionArtworkMsg")
            secondaryButton.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"continuePopupBtnLabel")
            primaryButton.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"cancelButtonLabel")
        }
    }
    /**
     * Creates the dialog for the given collection and sets its arguments
     */
    companion object
    {
        fun newInstance(collectionBundle: CollectionBundle): ShareCollectionDialog {
            val fragment = ShareCollectionDialog()
            val args = Bundle()
            args.putParcelable("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
            fragment.arguments = args
            return fragment
        }
    }
}
