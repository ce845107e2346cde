/*
 * Holds a single MutableLiveData that subclasses publish into through emitter, and exposes the
 * user session that Koin injects lazily, with shortcuts for its login and VIP flags.
 */
package com.garlator.artbasel.newfeature.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlator.artbasel.feature.user.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent.inject

abstract class BaseViewModel<T>(_scope: CoroutineScope) : ViewModel(), KoinComponent {

    private val mLocalUserService: UserSession by inject(UserSession::class.java)

    var scope: CoroutineScope = _scope
    val liveData = MutableLiveData<T>()
    fun emitter(value: T) {
        // A fresh Main-dispatcher coroutine sets the value, because setting LiveData.value needs
        // the main thread. This lets emitter be called from background coroutines.
        CoroutineScope(Dispatchers.Main).launch {
            liveData.value = value
        }
    }

    /// Helpers
    val userService: UserSession
        get() {
            return mLocalUserService
        }

    /// Helpers
    fun isUserLoggedIn(): Boolean {
        return mLocalUserService.isLogin
    }

    /// Helpers
    fun isUserVip(): Boolean {
        return mLocalUserService.isVip
    }

}
