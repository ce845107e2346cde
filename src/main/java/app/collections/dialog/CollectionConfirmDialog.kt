/*
 * Shows a one-button popup whose texts depend on the collection mode in `collectionBundle`. The
 * texts come from the access labels in `VipCardCache`. `newInstance` puts the bundle into the
 * fragment arguments. `bindTexts` fills the views. Confirming closes the popup and reports
 * `DISMISS` to the bottom-sheet callback.
 */
package app.collections.dialog

import android.os.Bundle
import app.collection.sheet.CollectionPopupFragment2
import app.ext.hide
import app.ext.setHtmlText
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import org.parceler.Parcels
import vipcard.ui.VipCardCache

class CollectionConfirmDialog : CollectionPopupFragment2() {

    companion object {
        fun newInstance(artWorkItem: CollectionBundle): CollectionConfirmDialog {
            val fragment = CollectionConfirmDialog()
            val bundle = Bundle()
            // The bundle is wrapped with Parceler under the key "EXTRA_COLLECTION_BUNDLE". Nothing
            // in this class reads that key back.
            bundle.putParcelable("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(artWorkItem))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onConfirm() {
        // The popup is dismissed before the callback runs. If `bottomSheetCallback` is null, the
        // popup only closes.
        dismiss()
        bottomSheetCallback?.onCollectionModeChanged(CollectionMode.DISMISS)
    }

    override fun bindTexts() {
        mBinding.apply {

            // When no access labels are cached, no text is set. The buttons below are still
            // hidden.
            VipCardCache.getAccess()?.let {

                // Any mode other than these two named ones falls to the last branch, which shows
                // the generic no-time-slots texts.
                if (collectionBundle.collectionMode == CollectionMode.CONFIRM_SLECTION_POPUP) {
                    descriptionText.text = it.confirmSelectionPopupTitleLbl
                    titleText.setHtmlText(it.confirmSelectionPopupDescriptionLbl)
                    secondaryButton.text = it.confirmSelectionPopupCtaLbl
                }else if (collectionBundle.collectionMode == CollectionMode.SLOT_LIMIT_REACHED) {
                    // If there is no invitation item or it has no package name, the placeholder is
                    // replaced with an empty string.
                    descriptionText.text = it.alertNoTimeSlotsAvailableDeclineAttend
                    // "#{1}" is the placeholder for the invitation's package name
                    titleText.setHtmlText(it.alertDescNoTimeSlotsAvailableDeclineAttend.replace("#{1}", VipCardCache.getInvitationItem()?.packageName ?: ""))
                    secondaryButton.text = it.unavailableTimeslotsOkBtnLbl
                } else {
                    descriptionText.text = it.alertNoTimeSlotsAvailable
                    titleText.setHtmlText(it.alertDescNoTimeSlotsAvailable)
                    secondaryButton.text = it.unavailableTimeslotsOkBtnLbl
                }

            }
            // These are hidden in every mode, so `secondaryButton` is the only visible button.
            primaryButton.hide()
            spacer.hide()
        }
    }

    /**
     * Showing the popup triggers no extra action.
     */
    override fun onPopupShown() {

    }
}
