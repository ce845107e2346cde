/*
 * Obtains the UserSession from UserServiceModule for the Application, and throws
 * NullPointerException if the module yields null.
 */
package app.di5;

import android.app.Application;

import com.garlator.artbasel.feature.user.UserSession;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract  class UserModule implements Provider {

    public static UserSession provideUserService(UserServiceModule module, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideUserService(application));
    }
}
