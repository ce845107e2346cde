/*
 * Keeps the unread count in a CountHolder and mirrors each setCount into a BehaviorSubject, so
 * getSettings subscribers get the current count at once and then every later write; a write made
 * straight to the holder reaches getCount but not the stream.
 */
package app.notification

import com.garlator.artbasel.feature.myevents.model.UnreadNotifications
import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/** The stored unread count, which settings emits on each change, and the remote unread lookups. */
class NotificationsRepository(
        private val countHolder: CountHolder,
        private val remoteNotificationService: RemoteNotificationService
) : NotificationController {

    /**
     * Seeded from the stored count, so a subscriber before any setCount still gets a value.
     */
    private val countSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(countHolder.count)

    override fun setCount(count: Int) {
        countHolder.count = count
        countSubject.onNext(count)
    }

    override fun getCount(): Int = countHolder.count

    override fun getSettings(): Observable<Int> = countSubject

    override fun createListener(type: RemoteNotificationService.EntityType): Single<UnreadNotifications> =
        remoteNotificationService.getUnreadNotifications(type)
}
