/*
 * Holds the Application passed in and hands it out three ways: as itself, as its application
 * Context, or, together with a UserSession, inside a new AppStateStore.
 */
package app.di5

import android.app.Application
import android.content.Context
import app.state.AppDataRepository
import app.state.AppStateStore
import com.garlator.artbasel.feature.user.UserSession

internal class AppContextModule(private val mApplication: Application) {

    fun provideAppDataRepository(
        localUserService: UserSession
    ): AppDataRepository = AppStateStore(mApplication, localUserService)

    fun getApplication(): Application = mApplication

    fun getAppContext(): Context = mApplication.applicationContext

}
