/*
 * Decides which drawer screen the main screen shows and when, driving the LocationDetailContract
 * model taken from the Presenter base. On bind it either redirects to onboarding, selects the
 * default position, or replays one navigation request queued while no model was attached.
 * Navigation has two phases: showPosition closes the drawer and records a pending position, and
 * commitPendingPosition switches the screen and updates the selection. The selection survives
 * recreation through saveState and restoreState.
 */
package app.main

import android.os.Bundle
import android.os.Handler
import app.state.AppDataRepository
import app.state.AppStateStore
import app.state3.FirstUsageState
import com.garlator.artbasel.feature.user.UserSession
import viewmodel3.Presenter

class MainScreenPresenter(position: DrawerPosition?,
                          private val mLocalUserService: UserSession,
                          private val appDataRepository: AppDataRepository)
	: Presenter() {

	private val model: LocationDetailContract? get() = getModel() as LocationDetailContract?

	private val defaultPosition: DrawerPosition = position ?: DrawerPosition.POSITION_HOME
	private var pendingAction: Runnable? = null
	private var pendingPosition: DrawerPosition? = null
	private var selectedPosition: DrawerPosition? = null
	private var handler: Handler? = null

	override fun onBind() {
		// Handler() binds to the current thread's Looper, so onBind must run on a Looper thread
		// such as the main one.
		handler = Handler()

		// The branches are exclusive. A redirect leaves any pendingAction queued, and a restored
		// selectedPosition skips the default and only replays pendingAction.
		if (shouldRedirectToOnboarding()) {
			model!!.openOnboarding(0)
		} else if (selectedPosition == null) {
			selectedPosition = defaultPosition
			scheduleSelectedPosition()
		} else if (pendingAction != null) {
			handler!!.post(pendingAction!!)
			pendingAction = null
		}
		if (mLocalUserService.isChangePasswordRequired) {
			model!!.showUserPrompt()
		}
	}

	private fun shouldRedirectToOnboarding(): Boolean {
		val firstInstall = FirstUsageState.consumeFirstInstall()
		val updated = FirstUsageState.consumeUpdatedFlag()
		val signedIn = mLocalUserService.isLoggedIn()
		// && binds tighter than ||, so this reads firstInstall || (updated && !signedIn).
		return firstInstall || updated && !signedIn
	}

	private fun showPosition(position: DrawerPosition) {
		model!!.closeDrawer()
		pendingPosition = position
	}

	private fun scheduleSelectedPosition() {
		handler!!.post { this.showSelectedPosition() }
	}

	private fun showSelectedPosition() {
		if (model != null) {
			model!!.showScreen(selectedPosition)
		}
	}

	fun commitPendingPosition() {
		// If showScreen returns false, selectedPosition is left unchanged, so committing the same
		// pending position again retries it.
		if (selectedPosition != pendingPosition) {
			model!!.prepareScreenChange()
			if (model!!.showScreen(pendingPosition)) {
				selectedPosition = pendingPosition
			}
		}
	}

	fun setPendingPosition(position: DrawerPosition?) {
		pendingPosition = position
		commitPendingPosition()
	}

	fun hasFullAccess(): Boolean = FirstUsageState.consumeFirstInstall()

	val isGuestUser: Boolean
		get() = !mLocalUserService.isLoggedIn()

	fun navigateTo(position: DrawerPosition) {
		// Guests who haven't skipped sign-in are sent to onboarding instead of My Events.
		if (position === DrawerPosition.POSITION_MY_EVENTS && !mLocalUserService.isLoggedIn() && !appDataRepository.hasSkippedSignIn()) {
			AppStateStore.enableInterception()
			val current = model
			if (current != null) {
				current.openOnboarding(1)
			} else {
				// Only one action is kept, so a second call made before a model is bound replaces
				// the first.
				pendingAction = Runnable { model?.openOnboarding(1) }
			}
		} else if (model != null) {
			showPosition(position)
		} else {
			pendingAction = Runnable { this.showPosition(position) }
		}
	}

	fun saveState(outState: Bundle) {
		outState.putSerializable("selectedItem", selectedPosition)
	}

	fun restoreState(savedInstanceState: Bundle) {
		selectedPosition = savedInstanceState.getSerializable("selectedItem") as DrawerPosition?
	}

	companion object

}
