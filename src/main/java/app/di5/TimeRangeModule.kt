/*
 * Supplies an EventRepositoryImpl built with the start and end times given at construction,
 * exposed through the ApplicationRepository interface.
 */
package app.di5

import android.app.Application
import app.event.EventRepositoryImpl
import app.repository.ApplicationRepository

internal class TimeRangeModule(private val startTime: Long, private val endTime: Long) : ApplicationProvider() {

    public override fun provideApplicationRepository(application: Application): ApplicationRepository {
        return EventRepositoryImpl(application, startTime, endTime)
    }
}
