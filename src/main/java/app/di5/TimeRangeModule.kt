package app.di5

import android.app.Application
import app.event.EventRepositoryImpl
import app.repository.ItemRepository

/**
 * The range given at construction goes unchanged to every EventRepositoryImpl made here.
 */
internal class TimeRangeModule(private val startTime: Long, private val endTime: Long) : EventRepositoryProvider() {

    public override fun provideApplicationRepository(application: Application): ItemRepository {
        return EventRepositoryImpl(application, startTime, endTime)
    }
}
