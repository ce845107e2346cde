/*
 * Supplies an ApplicationRepository whose only item is the JEvent passed in, so a detail screen
 * can read that event through the shared repository interface.
 */
package app.di5

import android.app.Application
import app.exhibition.EventDetailsFragment
import app.log.LogForest
import app.repository.ApplicationRepository
import com.garlator.artbasel.model.JEvent
import io.reactivex.Observable

class EventDetailModule(private val event: JEvent?) : ApplicationProvider() {

    public override fun provideApplicationRepository(application: Application): ApplicationRepository {
        return object : ApplicationRepository {
            override fun getItem(): Observable<JEvent> {
                return if (event != null) {
                    Observable.just(event)
                } else {
                    LogForest.warn(EventDetailsFragment::class.java.simpleName +
                            ": No event provided in the fragment arguments! (EventDetailFragment#getItem())")
                    // With no event, a warning is logged and a stream that never emits or
                    // completes is returned, so subscribers wait instead of receiving an error.
                    Observable.never()
                }
            }
        }
    }

}
