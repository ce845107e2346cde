/*
 * Returns its presenter as a MainScreenPresenter, throwing ClassCastException if another presenter
 * type is held.
 */
package app.main

import android.app.Application
import viewmodel3.PresenterViewModel

class MainScreenPresenterFactory(application: Application)
	: PresenterViewModel(application) {

	override fun getPresenter(): MainScreenPresenter = super.getPresenter() as MainScreenPresenter
}
