/*
 * Supplies the UserSession as a new SharedPrefsUserService over the Application on each call.
 */
package app.di5

import android.app.Application
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.feature.user.UserSession

class UserServiceModule {

    fun provideUserService(application: Application): UserSession {
        return SharedPrefsUserService(application)
    }
}
