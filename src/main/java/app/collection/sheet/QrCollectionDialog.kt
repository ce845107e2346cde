/*
 * Asks whether a collection found by QR scan should be added. On confirm, it records an analytics
 * event when the bundle carries artwork ids. It then dismisses and passes the bundle on in a save
 * mode or a login-needed mode, depending on the session.
 */
package app.collection.sheet

import android.os.Bundle
import analytics.AnalyticsTracker2
import app.labels.LabelScreen
import app.widgets.DateUtils2
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import org.parceler.Parcels

class QrCollectionDialog : CollectionPopupFragment2() {

    companion object {
        /**
         * The bundle is wrapped with Parceler under the key the base class unwraps in setupViews.
         */
        fun newInstance(bundle: CollectionBundle): QrCollectionDialog {
            return QrCollectionDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(bundle))
                }
            }
        }
    }

    /**
     * Nothing extra happens when this popup first shows.
     */
    override fun onPopupShown() {

    }

    override fun onConfirm() {
        val artworkIds = collectionBundle.commaSeparatedIds
        // Without ids the tracking is skipped, but the navigation below still runs.
        if (artworkIds != null) {
            // A missing showId is sent as an empty category.
            val category = collectionBundle.showId ?: ""
            val action = "addToCollection_artworkQRScan_yes"
            val deviceID = userManager.getClientId()

            AnalyticsTracker2.trackArtworkEventDefaults(
                artworkIds,
                action,
                category = category,
                deviceId = deviceID,
                timestamp = DateUtils2.getIsoTimestamp(requireContext())
            )
        }

        // Both branches dismiss first and pass the same bundle, and only the mode differs.
        if (userManager.isLoggedIn()) {
            dismiss()
            bottomSheetCallback?.onCollectionModeChanged(CollectionMode.QR_CODE_SAVE_TO_POPUP_MODE, collectionBundle)
        } else {
            dismiss()
            bottomSheetCallback?.onCollectionModeChanged(
                CollectionMode.QR_CODE_COLLECTION_SCANNED_NEED_LOGIN,
                collectionBundle
            )
        }
    }

    override fun bindTexts() = with(mBinding) {
        descriptionText.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "qrArtworkCollectionPopupTitleLabel")
        // The title size is set again on every rebind, including each label emission.
        titleText.textSize = 15f
        titleText.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "qrArtworkCollectionPopupDescLabel")
        secondaryButton.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "yesButtonLabel")
        primaryButton.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "cancelButtonLabel")
    }
}
