/*
 * Hosts a chain of collection bottom sheets and dialogs without showing its own content, acting as
 * the callback each of them reports to. onCollectionModeChanged is the single entry point: the
 * first mode comes from the CollectionBundle in the launching intent, and each sheet calls back
 * with a new mode. Interactive modes open the matching sheet. Outcome modes wrap the bundle into a
 * result intent under "EXTRA_COLLECTION_BUNDLE" and finish after a short delay. After recreation
 * the fragment manager restores the open sheets, so only their callbacks are reattached.
 */
package com.garlator.artbasel.newfeature.ui.collections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.base.BaseActivity
import app.collection.sheet.CreateCollectionSheet
import app.collection.sheet.ManageCollectionSheet
import app.collection.sheet.QrCollectionDialog
import app.collection.sheet.ShareCollectionDialog
import app.collection.sheet.FollowCollectionDialog
import app.collection.sheet.UnfollowCollectionDialog
import app.collection.sheet.UnavailableDialog
import app.collection.sheet.CollectionPopupFragment
import app.collection.sheet.DeleteCollectionDialog
import app.collections.dialog.CollectionConfirmDialog
import app.fragments.CollectionActionListener
import com.garlator.artbasel.intents.CollectionsDataIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.mch.artbasel.R
import org.parceler.Parcels

class CollectionsTransparentActivity : BaseActivity(),CollectionActionListener {

    /**
     * Returning null means snackbars here are not anchored to a view.
     */
    override fun getSnackbarAnchorView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = this.intent
        // The bundle is read on every onCreate, recreation included, so the lateinit field is set
        // before any restored sheet can call back.
        collectionBundle = CollectionsDataIntent(intent).getCollectionBundle()
        // Only a first launch shows the initial sheet; after recreation the restored sheet is
        // already present, and showing it again would stack a duplicate.
        if (savedInstanceState == null) {
            onCollectionModeChanged(collectionBundle.collectionMode,collectionBundle)
        } else {
            reattachSheetCallbacks()
        }
    }

    /**
     * Restored fragments are new instances, so callbacks set through setters are gone. Each sheet
     * type listed here gets this activity back. A new sheet type missing from this when would lose
     * its callback after rotation.
     */
    private fun reattachSheetCallbacks() {
        supportFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is UnfollowCollectionDialog -> fragment.setCallback(this)
                is FollowCollectionDialog -> fragment.setCallback(this)
                is ShareCollectionDialog -> fragment.setCallback(this)
                is CollectionPopupFragment -> fragment.setBottomSheetCallback(this)
                is CollectionConfirmDialog -> fragment.setCallback(this)
                is CreateCollectionSheet -> fragment.setCallback(this)
                is DeleteCollectionDialog -> fragment.setCallback(this)
                is ManageCollectionSheet -> fragment.setBottomSheetCallback(this)
                is QrCollectionDialog -> fragment.setCallback(this)
                is UnavailableDialog -> fragment.setCallback(this)
            }
        }
    }


    /**
     * Accessing this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var collectionBundle: CollectionBundle

    /**
     * The parameter shadows the field, so the body uses the bundle passed in. The mode is stored
     * in it first, so the sheet and any result intent carry the new mode. A null mode matches no
     * branch and does nothing. Sheet branches throw on a null bundle through !!.
     */
    override fun onCollectionModeChanged(collectionMode: CollectionMode?, collectionBundle: CollectionBundle?) {
        collectionBundle?.collectionMode = collectionMode
        when(collectionMode) {
            // For example, UNSUBSCRIBE_POPUP_MODE shows UnfollowCollectionDialog. If that dialog
            // later reports COLLECTION_UNSUBSCRIBED_SUCCESS, the branch below sets RESULT_OK with
            // the bundle and finishes.
            CollectionMode.UNSUBSCRIBE_POPUP_MODE ->{
                val bottomSheetEventDialog = UnfollowCollectionDialog.newInstance(collectionBundle!!)
                bottomSheetEventDialog?.setCallback(this)
                bottomSheetEventDialog?.show(supportFragmentManager, "UnSubscribeCollectionBottomSheetFragment")
            }
            CollectionMode.SUBSCRIBE_POPUP_MODE ->{
                val bottomSheetEventDialog = FollowCollectionDialog.newInstance(collectionBundle!!)
                bottomSheetEventDialog?.setCallback(this)
                bottomSheetEventDialog?.show(supportFragmentManager, "SubscribeCollectionBottomSheetFragment")
            }

            CollectionMode.SHARE_MODE -> {

                val bottomSheetEventDialog =
                    ShareCollectionDialog.newInstance(collectionBundle!!)
                bottomSheetEventDialog?.setCallback(this)
                bottomSheetEventDialog?.show(
                    supportFragmentManager,
                    "SubscribeCollectionBottomSheetFragment"
                )
            }
            // These three modes share one popup; the mode already written into the bundle is what
            // tells them apart.
            CollectionMode.SAVE_TO_POPUP_MODE,
            CollectionMode.MOVE_COLLECTION_ITEMS_MODE,
            CollectionMode.COPY_COLLECTION_ITEMS_MODE ->{
                val collectionPopupFragment = CollectionPopupFragment.newInstance(collectionBundle!!)
                collectionPopupFragment.setBottomSheetCallback(this)
                collectionPopupFragment.show(supportFragmentManager, "CollectionPopupBottomSheetFragment")
            }
            CollectionMode.QR_CODE_SAVE_TO_POPUP_MODE -> {
                // This is the same popup as above, with the extra true argument to newInstance as
                // the only difference.
                val collectionPopupFragment = CollectionPopupFragment.newInstance(collectionBundle!!,true)
                collectionPopupFragment.setBottomSheetCallback(this)
                collectionPopupFragment.show(supportFragmentManager, "CollectionPopupBottomSheetFragment")
            }

            // All three modes open the same confirm dialog, distinguished only by the mode in the
            // bundle.
            CollectionMode.SLOT_UNAVAILABLE,
            CollectionMode.SLOT_LIMIT_REACHED,
            CollectionMode.CONFIRM_SLECTION_POPUP ->{
                val bottomSheetEventDialog = CollectionConfirmDialog.newInstance(collectionBundle!!)
                bottomSheetEventDialog?.setCallback(this)
                bottomSheetEventDialog?.show(supportFragmentManager, "SlotUnavailableBottomSheetFragment")
            }

            CollectionMode.CREATE_MODE,
            CollectionMode.EDIT_MODE -> {
                // Create and edit share one sheet; the helper asserts the bundle is non-null.
                showCreateCollectionSheet(collectionBundle)
            }
            CollectionMode.DELETE_COLLECTION_ITEMS_MODE,
            CollectionMode.DELETE_COLLECTION_MODE ->{
                val deleteCollectionSheet = DeleteCollectionDialog.newInstance(collectionBundle!!)
                deleteCollectionSheet?.setCallback(this)
                deleteCollectionSheet?.show(supportFragmentManager, "DeleteCollectionBottomSheetFragment")
            }
            CollectionMode.COLLECTION_OPTIONS -> {
                val manageCollectionSheet = ManageCollectionSheet.newInstance(collectionBundle!!)
                manageCollectionSheet.setBottomSheetCallback(this)
                manageCollectionSheet.show(supportFragmentManager, "ManageCollectionBottomSheetFragment")
            }
            CollectionMode.ADD_TO_COLLECTION ->{
                val qrCollectionDialog = QrCollectionDialog.newInstance(collectionBundle!!)
                qrCollectionDialog?.setCallback(this)
                qrCollectionDialog?.show(supportFragmentManager,"AddToCollectionBottomSheetFragment")
            }
            CollectionMode.UNAVAILABLE_TO_VIEW_COLLECTION_MODE ->{
                val unAvailableSheet = UnavailableDialog.newInstance(collectionBundle!!)
                unAvailableSheet.setCallback(this)
                unAvailableSheet.show(supportFragmentManager, "DeleteCollectionBottomSheetFragment")
            }
            // No sheet is shown here. The bundle goes back to the caller with RESULT_OK, and the
            // activity then closes.
            CollectionMode.ORGANISE_MODE -> {
                val organiseIntent = Intent()
                organiseIntent.putExtra("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK, organiseIntent)
                postFinishDelayed()
            }
            // No setResult here, so the caller gets any result set earlier, or RESULT_CANCELED if
            // none was set.
            CollectionMode.DISMISS -> {
                postFinishDelayed()
            }
            // This and the outcome branches below follow one pattern: bundle under
            // "EXTRA_COLLECTION_BUNDLE", RESULT_OK, then a delayed finish.
            CollectionMode.COLLECTION_UNSUBSCRIBED_SUCCESS -> {
                val unSubscribeSuccessIntent =   Intent()
                unSubscribeSuccessIntent.putExtra("EXTRA_COLLECTION_BUNDLE",Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK,unSubscribeSuccessIntent)
                postFinishDelayed()
            }
            CollectionMode.COLLECTION_SUBSCRIBED_SUCCESS -> {
                val subscribedSuccessIntent =   Intent()
                subscribedSuccessIntent.putExtra("EXTRA_COLLECTION_BUNDLE",Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK,subscribedSuccessIntent)
                postFinishDelayed()
            }

            // The caller tells these outcomes apart by the mode stored in the returned bundle,
            // since the result code is the same.
            CollectionMode.SAVE_TO_POPUP_SUCCESS ->{
                val saveToCollectionSuccessIntent =   Intent()
                saveToCollectionSuccessIntent.putExtra("EXTRA_COLLECTION_BUNDLE",Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK,saveToCollectionSuccessIntent)
                postFinishDelayed()
            }
            CollectionMode.QR_CODE_COLLECTION_SCANNED_NEED_LOGIN -> {
                val qrCodeCollectionIdIntent = Intent()
                qrCodeCollectionIdIntent.putExtra("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                // result code telling the caller that a login is needed first
                setResult(7, qrCodeCollectionIdIntent)
                postFinishDelayed()
            }
            CollectionMode.COLLECTION_ITEMS_DELETED ->{
                val deleteIntent = Intent()
                deleteIntent.putExtra("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK, deleteIntent)
                postFinishDelayed()
            }
            CollectionMode.COLLECTION_ITEMS_MOVED ->{
                val moveIntent = Intent()
                moveIntent.putExtra("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK, moveIntent)
                postFinishDelayed()
            }
            CollectionMode.COLLECTION_ITEMS_COPY ->{
                val copyIntent = Intent()
                copyIntent.putExtra("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK, copyIntent)
                postFinishDelayed()
            }
            CollectionMode.COLLECTION_DELETED ->{
                val deleteCollectionIntent = Intent()
                deleteCollectionIntent.putExtra("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK, deleteCollectionIntent)
                postFinishDelayed()
            }

            CollectionMode.EDITED -> {

                val editIntent = Intent()
                editIntent.putExtra("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK, editIntent)
                postFinishDelayed()
            }

            CollectionMode.CREATED ->{

                val intent = Intent()
                intent.putExtra("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                setResult(Activity.RESULT_OK, intent)
                postFinishDelayed()

            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this activity also uses the fade animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * finish runs 500 ms later on the main looper, after setResult has already stored the result.
     * overridePendingTransition(0, 0) right after finish suppresses the exit animation.
     */
    private fun postFinishDelayed() {
        Handler(Looper.getMainLooper())
            .postDelayed({
                this.finish()
                this.overridePendingTransition(0, 0)
            }, 500)
    }

    private fun showCreateCollectionSheet(collectionBundle: CollectionBundle?) {
        // A null bundle throws here, as in the other sheet branches.
        val createCollectionSheet = CreateCollectionSheet.newInstance(collectionBundle!!)
        createCollectionSheet.setCallback(this)
        createCollectionSheet.show(supportFragmentManager, "CreateCollectionBottomSheetFragment")
    }

}
