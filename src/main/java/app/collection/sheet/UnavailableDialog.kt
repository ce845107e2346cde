/*
 * Tells the user that a collection item is unavailable, picking the description label by the
 * bundle's item type. Only one button is left visible. Confirming dismisses the popup and reports
 * CollectionMode.DISMISS to the callback, without a bundle. No request is made, so nothing is
 * observed when the popup is shown.
 */
package app.collection.sheet

import android.os.Bundle
import app.ext.argumentsOf
import app.ext.hide
import app.fragments.CollectionActionListener
import app.labels.LabelScreen
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import org.parceler.Parcels

class UnavailableDialog : CollectionPopupFragment2() {

    override fun onConfirm() {
        dismiss()
        bottomSheetCallback?.onCollectionModeChanged(CollectionMode.DISMISS)
    }

    /**
     * Empty because this popup starts no request whose result must be observed.
     */
    override fun onPopupShown() {  }

    override fun setCallback(bottomSheetCallback: CollectionActionListener) {
        // Only delegates to the base class.
        super.setCallback(bottomSheetCallback)
    }

    override fun bindTexts() {
        // Unwraps the bundle straight from the arguments, using the same key that newInstance
        // writes.
        val bundle: CollectionBundle = Parcels.unwrap(argumentsOf(this).getParcelable("EXTRA_COLLECTION_BUNDLE"))
        mBinding.apply {
            descriptionText.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "UnavailableInfoPopupTitle")

            // For example, ArtBaselType.ROOM selects "unavailableRoomsPopupDescription". Every
            // type not listed falls back to the artwork description key.
            val key = when (bundle.artBaselType) {
                ArtBaselType.ARTWORK -> "unavailableArtworkPopupDescription"
                ArtBaselType.ROOM -> "unavailableRoomsPopupDescription"
                ArtBaselType.SPECIAL_ROOM -> "unavailableEvraTiaPopupDescription"
                ArtBaselType.ARTIST -> "unavailableArtistPopupDescriptionLabel"
                ArtBaselType.GALLERY -> "unavailableGalleryPopupDescription"
                ArtBaselType.SUB_EVENT -> "unavailableEventPopupDescription"
                ArtBaselType.EXHIBITION -> "unavailableExhibitionPopupDescription"
                else -> "unavailableArtworkPopupDescription"
            }
            titleText.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, key)
            // Hiding the primary button and the spacer leaves the secondary button as the only
            // action.
            primaryButton.hide()
            spacer.hide()
            secondaryButton.text = viewModel.labelsRepository.getLabel(
                LabelScreen.APP_COLLECTIONS,
                "UnavailableInfoPopupCTAButtonTitle"
            )
        }
    }

    companion object Factory {
        fun newInstance(collectionBundle: CollectionBundle): UnavailableDialog {
            val f = UnavailableDialog()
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
