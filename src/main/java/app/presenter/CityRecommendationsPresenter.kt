package app.presenter

import viewmodel3.Presenter

/**
 * The city recommendation tab's presenter: the tab's child lists load their own data, so it binds
 * nothing.
 */
class CityRecommendationsPresenter : Presenter() {
    override fun onBind() {}
}
