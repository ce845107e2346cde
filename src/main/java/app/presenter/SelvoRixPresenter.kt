package app.presenter

/**
 * The presenter of the city's combined list page (SelvoRixFragment). The page loads through its
 * view model, so this only holds the page's subscriptions.
 */
class SelvoRixPresenter : DisposableViewModel()
