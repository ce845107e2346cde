package onboarding

/**
 * The onboarding sheet's host: the sheet's two buttons hand the choice back to it.
 */
interface OnboardingSignInListener {
    /** Log in or register with an e-mail address. */
    fun onSignInSuccess()

    /** Continue with a VIP access code (the scanner). */
    fun startGoogleSignIn()
}
