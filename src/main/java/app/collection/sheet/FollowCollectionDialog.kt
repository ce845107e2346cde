/*
 * Asks the user to follow a shared collection. On confirm, a logged-in user is subscribed through
 * dataViewModel; otherwise onboarding is launched with request code 103, and onActivityResult
 * retries the subscription once the login succeeds. Results arrive through the subscribeResult
 * observer that onPopupShown registers. Each result closes the popup and then either reports
 * COLLECTION_SUBSCRIBED_SUCCESS with the bundle to the callback or shows a generic error toast.
 * newInstance wraps the bundle with Parceler under "EXTRA_COLLECTION_BUNDLE".
 */
package app.collection.sheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.ext.contextOf
import app.labels.LabelScreen
import app.widgets.AccountHelper
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.mch.artbasel.R
import org.parceler.Parcels

class FollowCollectionDialog : CollectionPopupFragment2() {

    override fun onConfirm() {
        if (dataViewModel.isUserLoggedIn()) {
            // The id is read with a safe call, so a bundle without a collection passes null
            // through unchanged.
            dataViewModel.subscribeCollection(collectionBundle.jCollection?.id)
        } else {
            // 103: login request code, checked again in onActivityResult
            startActivityForResult(
                OnBoardingIntent(context),
                103
            )
        }
    }

    override fun onPopupShown() {
        // Bound to viewLifecycleOwner, so results are handled only while the popup's view exists.
        dataViewModel.subscribeResult.observe(viewLifecycleOwner) {
            onSubscribeResult(it)
        }
    }

    private fun onSubscribeResult(success : Boolean){
        // Dismissing comes first for both outcomes; the callback or the toast runs afterwards.
        dismiss()
        if(success) {
            bottomSheetCallback?.onCollectionModeChanged(CollectionMode.COLLECTION_SUBSCRIBED_SUCCESS, collectionBundle)

        } else {
            Toast.makeText(contextOf(this), viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "somethingWentWrongLabel"), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled onboarding, another request code or a still-logged-out user leaves the popup
        // open without subscribing.
        if (resultCode == Activity.RESULT_OK && requestCode == 103 && viewModel.isUserLoggedIn()) {
            AccountHelper.onLoggedIn(requireContext())
            // Subscribes to the same id that onConfirm would have used.
            dataViewModel.subscribeCollection(collectionBundle.jCollection?.id)
        }
    }

    override fun bindTexts() {

        val theCollection = collectionBundle.jCollection
        mBinding.apply {
            // The invitation string is formatted with the owner name, which may be null, and the
            // title label.
            descriptionText.text = getString(R.string.invitation, theCollection?.ownerName,viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "followCollectionPopupTitle"))
            titleText.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "followCollectionPopupMessage")
            secondaryButton.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "followCollectionPopupBtnLabel")
            primaryButton.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "skipFollowCollectionPopupBtnLabel")
        }
    }

    companion object Factory {
        fun newInstance(collectionBundle: CollectionBundle): FollowCollectionDialog {
            val f = FollowCollectionDialog()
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
