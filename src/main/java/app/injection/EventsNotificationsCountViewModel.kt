/*
 * Tracks the notification count and entity ids for events as LiveData while a user is logged in.
 * The repository and session are injected after construction, so start must only run after
 * injection. Each start keeps one settings subscription feeding countLiveData and opens a fresh
 * events listener, and onCleared disposes both.
 */
package app.injection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.notification.NotificationController
import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService.EntityType
import com.garlator.artbasel.feature.user.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class EventsNotificationsCountViewModel(application: Application) : AndroidViewModel(application) {

    val countLiveData = MutableLiveData<Int>()
    val entityIdsLiveData = MutableLiveData<List<String>>()

    @Inject lateinit var notificationsRepository: NotificationController
    @Inject lateinit var localUserService: UserSession
    private var countDisposable: Disposable? = null
    private var notificationsDisposable: Disposable? = null

    private fun disposeNotificationsSubscription() {
        notificationsDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onCleared() {
        countDisposable?.takeIf { !it.isDisposed }?.dispose()
        disposeNotificationsSubscription()
    }

    fun start() {
        if (localUserService.isLoggedIn()) {
            // The elvis keeps any existing settings subscription, so repeated start calls do not
            // stack them.
            countDisposable = countDisposable ?: notificationsRepository.settings.subscribe {
                countLiveData.postValue(it)
            }
            // Disposing first means at most one events listener is running after each start.
            disposeNotificationsSubscription()
            notificationsDisposable = notificationsRepository.createListener(EntityType.EVENTS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    notificationsRepository.count = it.count
                    entityIdsLiveData.postValue(it.entityIds)
                }, {
                    // On error the shared count resets to zero and the id list keeps its last
                    // value.
                    notificationsRepository.count = 0
                })
        }
    }
}
