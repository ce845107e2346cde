package app.presenter

import viewmodel3.Presenter

/** The stories page's presenter: the page's state lives in StoriesViewModel, so it binds nothing. */
class StoriesViewState : Presenter() {
    override fun onBind() {}
}
