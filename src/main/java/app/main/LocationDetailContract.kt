package app.main

/** The main screen, as MainScreenPresenter drives it. */
interface LocationDetailContract : viewmodel3.LocationDetailContract {
    fun openOnboarding(mode: Int)
    fun showUserPrompt()
    fun closeDrawer()
    fun showScreen(position: DrawerPosition?): Boolean
    fun prepareScreenChange()
}
