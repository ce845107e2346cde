/*
 * Hosts the account-deletion flow by first showing a reason list fragment and then swapping in the
 * confirmation fragment, with the reason list kept on the back stack. A toolbar Skip text action
 * lets the user go on without a reason, but only while the enabled flag is set through
 * setSkipEnabled. The confirmation fragment calls back into showDescription, setSkipEnabled and
 * closeScreen.
 */
package com.garlator.artbasel.newfeature.ui.account

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import app.base.BaseToolbarActivity
import app.binding.DeleteAccountActivityBinding
import app.ext.hide
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import menu.TextMenuItemRenderer
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountActivity : BaseToolbarActivity() {

	private val viewModel by viewModel<LabelsViewModel>()

	private lateinit var mBinding: DeleteAccountActivityBinding

	private var accountEmail = ""

	private val reasonListFragment = DeleteAccountFragment2.newInstance()

	private val deleteFragment = DeleteAccountFragment.newInstance()

	/**
	 * The binding is assigned first because addReasonFragment reads the container id from it; a
	 * missing email extra becomes an empty string.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		with(DeleteAccountActivityBinding.inflate(layoutInflater)) {
			mBinding = this
			setContentView(root)
		}
		setupToolbar()
		applyDarkToolbarStyle()
		accountEmail = intent.getStringExtra("EXTRA_ACCOUNT_EMAIL") ?: ""
		setActivityTitle()
		addReasonFragment()
	}

	override fun getSnackbarAnchorView() = mBinding.root

	private fun setActivityTitle(){
		title = viewModel.labelsRepository.getLabel(LabelScreen.APP_ACCOUNT, "deleteMyAccountLabel")
	}

	private fun addReasonFragment() {
		val reasonName = DeleteAccountFragment2::class.java.name
		supportFragmentManager.beginTransaction()
			.add(mBinding.deleteAccContainer.id, reasonListFragment, reasonName)
			.commit()
	}

	/**
	 * The reason is pushed into the fragment before the transaction, and addToBackStack lets Back
	 * return to the reason list instead of closing the screen.
	 */
	fun showConfirmation(reason: String){
		deleteFragment.setReason(reason)
		supportFragmentManager
			.beginTransaction()
			.addToBackStack(null)
			.replace(R.id.delete_acc_container, deleteFragment)
			.commit()
	}

	fun closeScreen(){
		finish()
	}

	fun showDescription(desc: String) {
		setToolbarChildContentDescription(viewModel.labelsRepository.getLabel(LabelScreen.APP_ACCOUNT, "deleteMyAccountLabel"), desc)
	}

	/**
	 * Runs on every menu preparation, replacing the item's icon with a text view that shows the
	 * skip label and sends clicks to onSkipClicked.
	 */
	override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.menu_show_list, menu)
		val actionItem = menu?.findItem(R.id.menu_item_list)
		actionItem?.setIcon(null)
		actionItem?.title = viewModel.labelsRepository.getLabel(LabelScreen.APP_ACCOUNT, "deleteAccountSkipReasonLabel")
		actionView = TextMenuItemRenderer()
				.context(this)
				.item(actionItem)
				.onClick { view ->
					(view as? TextView).onSkipClicked(this)
				}
				.build()
		actionView?.show()
		actionItem?.actionView = actionView
		return super.onPrepareOptionsMenu(menu)
	}

	/**
	 * Starts false, so Skip clicks do nothing until setSkipEnabled(true) is called.
	 */
	private var enabled = false
	private var actionView: View? = null

	fun setSkipEnabled(isEnable: Boolean){
		if (isEnable){
			actionView?.show()
		}else{
			actionView?.hide()
		}
		enabled = isEnable
	}

	private fun TextView?.onSkipClicked(activity: DeleteAccountActivity){
		if (activity.enabled){
			this?.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
			this?.show()
			reasonListFragment.resetReason()
			showConfirmation("")
		}
	}
}
