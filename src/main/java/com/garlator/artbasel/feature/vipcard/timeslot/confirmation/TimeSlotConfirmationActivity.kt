/*
 * Shows a loading label and loader while the invitation view model refreshes, then puts the
 * time-slot confirmation fragment in the container once a refresh succeeds or a new intent
 * arrives. When no invitations are reported, a cached invitation is cleared and used to look up
 * the guest and load its card on an IO coroutine. On resume, the screen leaves for the main
 * activity if cached access is gone or the day has changed since creation. Back returns to the VIP
 * screen with a timer-refresh flag.
 */
package com.garlator.artbasel.feature.vipcard.timeslot.confirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseToolbarActivity
import app.binding.TimeSlotConfirmationBinding
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.feature.vipcard.VIPActivity
import app.widgets.DateUtils2
import app.ext.hide
import app.ext.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.labels.LabelScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource.ResourceStatus
import app.labels2.LabelsViewModel
import vipcard.ui.InvitationViewModel
import vipcard.ui.VipCardCache

class TimeSlotConfirmationActivity: BaseToolbarActivity() {
	override fun getSnackbarAnchorView(): View? = null

	private lateinit var binding: TimeSlotConfirmationBinding

	private val timeSlotViewModel by viewModel<LabelsViewModel>()

	private val vipViewModel by viewModel<InvitationViewModel>()

	/**
	 * Zero means onCreate has not run yet, so onResume skips the day-change check until then.
	 */
	private var createdAtMillis: Long = 0L

	/**
	 * Super is not called, so this activity is not finished here; CLEAR_TOP with SINGLE_TOP reuses
	 * an existing VIP screen and drops the activities above it.
	 */
	override fun onBackPressed() {
		val intent = Intent(this, VIPActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
		intent.putExtra("IS_TIMER_REFRESH_REQUIRED", true)
		startActivity(intent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = TimeSlotConfirmationBinding.inflate(layoutInflater)
		setContentView(binding.root)

		createdAtMillis = System.currentTimeMillis()

		showLoadingLabel()

		vipViewModel.forceRefresh()

		vipViewModel.getNoInvitations().observe(this) { noInvitations ->
			if (noInvitations) {
				val invitation = VipCardCache.getInvitationItem()
				if (invitation != null) {
					CoroutineScope(Dispatchers.IO).launch {
						// Clearing the cache means a later no-invitations emission finds nothing
						// and does not repeat these lookups.
						VipCardCache.saveInvitationItem(null)
						vipViewModel.findInvitationByGuest(invitation.guestEventCrmGuid, true)
						vipViewModel.loadCardForShow(invitation.crmEventGuid, false)
					}
				}
			}
		}

		vipViewModel.liveData.observe(this) { resource ->
			when (resource.state) {
				ResourceStatus.LOADING -> {
					binding.progressView.show()
					binding.rippleLoader.start()
				}
				ResourceStatus.SUCCESS -> {
					binding.rippleLoader.stop()
					binding.progressView.hide()
					replaceFragment()
				}
				// Failures only stop the loader; no fragment is shown and the loading label stays.
				ResourceStatus.ERROR, ResourceStatus.NETWORK_EXCEPTION -> {
					binding.rippleLoader.stop()
					binding.progressView.hide()
				}
				else -> return@observe
			}
		}
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)

		replaceFragment()
	}

	override fun onResume() {
		super.onResume()

		if (VipCardCache.getAccess() == null) {
			startActivity(Intent(this, MainActivity::class.java))
			finish()
		} else if (createdAtMillis != 0L && DateUtils2.instance.isDifferentDay(createdAtMillis)) {
			// The last-refresh value is zeroed before going to the main screen.
			timeSlotViewModel.userService.setLastRefresh = 0L
			val intent = Intent(this, MainActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
			startActivity(intent)
			finish()
		}
	}
	/**
	 * Replacing under a fixed tag means each success or new intent swaps in a fresh fragment
	 * instead of stacking them.
	 */
	private fun replaceFragment() {
		val fragment = TimeSlotConfirmationFragment.newInstance()
		supportFragmentManager
			.beginTransaction()
			.replace(binding.container.id, fragment, TimeSlotConfirmationFragment.tag)
			.commit()
	}

	private fun showLoadingLabel() {
		binding.gettingThingsLabel.text = timeSlotViewModel.getLabelsRepository().getLabel(
			LabelScreen.APP_GENERIC_MESSAGES,
			"vipLoadingLabel",
		)
	}
}
