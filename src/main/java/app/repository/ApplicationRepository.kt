package app.repository

import com.garlator.artbasel.model.JEvent
import io.reactivex.Observable

/** The one event that an event detail screen shows (EventDetailModule, TimeRangeModule). */
interface ApplicationRepository {
    fun getItem(): Observable<JEvent>
}
