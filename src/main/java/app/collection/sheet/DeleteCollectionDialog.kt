/*
 * Confirms and carries out deletion of either a whole collection or selected items in it, based on
 * the mode stored in the collection bundle. onConfirm sends the matching request through
 * dataViewModel, and onPopupShown observes the two result streams. Each result closes the dialog,
 * then reports the outcome to bottomSheetCallback or shows a generic error toast. bindTexts picks
 * the title and description from the follower count first and the mode second. newInstance stores
 * the bundle in the fragment's arguments with Parceler.
 */
package app.collection.sheet

import android.os.Bundle
import android.widget.Toast
import app.ext.contextOf
import app.labels.LabelScreen
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.collections.DeleteItemsInCollectionRequest
import com.mch.artbasel.R
import org.parceler.Parcels

/**
 *The fragment for showing deletion of collection or items in the collection
 */
class DeleteCollectionDialog : CollectionPopupFragment2()
{
    override fun onConfirm()
    {
        // Only DELETE_COLLECTION_ITEMS_MODE removes single items; every other mode falls through
        // to deleting the whole collection.
        if(collectionBundle.collectionMode==CollectionMode.DELETE_COLLECTION_ITEMS_MODE)
        {
            // The request is built from the entity type, the comma-separated ids and the id set;
            // the cast checks only that the value is a HashSet, not its element types.
            dataViewModel.deleteItemsInCollection(collectionBundle.jCollection?.id,
                @Suppress("UNCHECKED_CAST")
                DeleteItemsInCollectionRequest.createRequestForEntities(collectionBundle.artBaselType,collectionBundle.commaSeparatedIds,collectionBundle.commaSeparatedPairIds as HashSet<Triple<ArtBaselType, String, String?>>?))
        }
        else
        {
            dataViewModel.deleteCollection(collectionBundle.jCollection?.id)
        }
    }

    override fun onPopupShown()
    {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
        // the dialog is dismissed before the outcome is reported, whether it succeeded or not.
        dataViewModel.deleteItemsResult.observe(viewLifecycleOwner) { success ->
            dismiss()
            if (success) {
                // On success the bundle is passed back so the listener knows which collection lost
                // items.
                bottomSheetCallback?.onCollectionModeChanged(CollectionMode.COLLECTION_ITEMS_DELETED,collectionBundle)
            }
            else
            {
                // On failure no mode change is reported; only a localized generic error message is
                // shown.
                Toast.makeText(contextOf(this), viewModel.labelsRepository.getLabel(
                    LabelScreen.APP_GENERIC_MESSAGES, "somethingWentWrongLabel"), Toast.LENGTH_SHORT).show()
            }
        }
        // Same pattern for deleting the whole collection, reported as COLLECTION_DELETED.
        dataViewModel.deleteCollectionResult.observe(viewLifecycleOwner) { success ->
            dismiss()
            if (success) {
                bottomSheetCallback?.onCollectionModeChanged(CollectionMode.COLLECTION_DELETED,collectionBundle)
            }
            else
            {
                Toast.makeText(contextOf(this), viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "somethingWentWrongLabel"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Bind the labels for text
     */
    override fun bindTexts()
    {
        val mode=collectionBundle.collectionMode
        val binding=mBinding
        val jCollection=collectionBundle.jCollection
        val followersCount=jCollection?.numFollowers
        // A positive follower count takes priority over the mode; for example, with numFollowers 3
        // the title reads "3 <follower label>", three line breaks, then the formatted question and
        // "?". A null or 0 count uses the mode-based texts.
        if(followersCount!=null&&followersCount>0)
        {
            binding.descriptionText.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
                "unfollowCollectionPopupTitle")
            val labelFollower = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "deleteFollowedCollectionAlertMsgLabel")

            val labelStringFormat   =getString(R.string.invitation,
                viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "deleteAlertMessageLabel"),jCollection?.name )
            val finalString="$followersCount $labelFollower\n\n\n$labelStringFormat?"
            binding.titleText.text= finalString
        }
        else
        {
            binding.descriptionText.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"deleteCollectionPopUp")
            // Only the whole-collection mode names the collection in the question; item deletion
            // uses a fixed label.
            if(mode==CollectionMode.DELETE_COLLECTION_MODE)
            {
                binding.titleText.text=getString(R.string.invitation,viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
                    "deleteAlertMessageLabel"),jCollection?.name )+"?"
            }
            else
            {
                binding.titleText.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
                    "deleteItemsAlertMessageLabel")
            }
        }
        with(binding)
        {
            // The secondary button carries the delete label and the primary button the cancel
            // label.
            secondaryButton.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"deleteButtonLabel")
            primaryButton.text=viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"cancelButtonLabel")
        }
    }
    /**
     * Creates the dialog for the given collection and sets its arguments
     */
    companion object
    {
        fun newInstance(collectionBundle: CollectionBundle): DeleteCollectionDialog {
            val fragment = DeleteCollectionDialog()
            val args = Bundle()
            args.putParcelable("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
            fragment.arguments = args
            return fragment
        }
    }
}
