package app.favorite

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import app.fragments.BaseFragment
import app.resource.Resource
import app.resource.ResourceStatus
import com.garlator.artbasel.intents.OnBoardingIntent
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The fragment's FavoriteViewModel as its Kotlin subclasses name it (getViewModel()). */
val LoginGatedFragment.viewModel: FavoriteViewModel get() = getViewModel()

/**
 * Subclasses supply the actions; the class defers them across onboarding when the user is not
 * logged in.
 */
abstract class LoginGatedFragment : BaseFragment() {

    /**
     * -1 marks "no pending position"; adapter positions are never negative.
     */
    private var pendingPosition = -1

    private var awaitingLogin = false

    private val favoriteViewModel by viewModel<FavoriteViewModel>()
    fun getViewModel(): FavoriteViewModel {
        return favoriteViewModel
    }

    private val observer = Observer<Resource<*>> { onStatusChanged(it) }

    /**
     * Registered at field initialization because AndroidX requires result launchers to be
     * registered before the fragment is created. Every result arrives tagged 103.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleOnboardingResult(103, result)
    }

    /**
     * Runs [onLoggedInAction] only when the user is logged in.
     * If not, launches onboarding and defers the action until the
     * onboarding result reports a logged-in user.
     */
    fun runAfterLogin() {
        if (getViewModel().isUserLoggedIn())
            onLoggedInAction()
        else {
            // Set before launching so the result callback knows to resume the argument-less
            // action.
            awaitingLogin = true
            loginLauncher.launch(OnBoardingIntent(context))
        }
    }

    fun runAtPositionAfterLogin(adapterPosition: Int) {
        if (getViewModel().isUserLoggedIn()) {
            onPositionAction(adapterPosition)
        } else {
            pendingPosition = adapterPosition
            loginLauncher.launch(OnBoardingIntent(context))
        }
    }

    override fun onViewCreated(view: View, savedBundle: Bundle?) {
        super.onViewCreated(view, savedBundle)
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed.
        getViewModel().liveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * Handles the onboarding result: once the user is logged in, resumes
     * the deferred action or the deferred position action.
     */
    private fun handleOnboardingResult(requestCode: Int, result: ActivityResult) {
        // The activity result code is ignored; only the login state decides. If the user is still
        // logged out, pending state stays set for a later result.
        if (requestCode == 103 && getViewModel().isUserLoggedIn()) {
            when {
                // Checked first: if both are pending, only this action runs now and the position
                // waits.
                awaitingLogin -> {
                    // Cleared before the call, which now takes the logged-in branch and does not
                    // relaunch.
                    awaitingLogin = false
                    runAfterLogin()
                }
                pendingPosition != -1 -> {
                    runAtPositionAfterLogin(pendingPosition)
                    pendingPosition = -1
                }
            }
        }
    }

    /** Executed after the user has been confirmed logged in. */
    abstract fun onLoggedInAction()

    /** Executed for the given adapter position after the user has been confirmed logged in. */
    abstract fun onPositionAction(adapterPosition: Int)

    /** Executed when the view model reports a successful result. */
    abstract fun onDataLoaded()

    /**
     * Only SUCCESS reaches subclasses; every other status is dropped.
     */
    private fun onStatusChanged(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                onDataLoaded()
            }

            else -> {}
        }
    }
}
