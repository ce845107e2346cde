package app.presenter

import viewmodel3.Presenter

/**
 * The city recommenders list's presenter: the list loads its data through RecommendersViewModel,
 * so it binds nothing.
 */
class CityRecommendersPresenter : Presenter() {
    override fun onBind() {}
}
