/*
 * Has AppContextModule build the AppDataRepository from the user session, and raises
 * NullPointerException when the module returns null.
 */
package app.di5;

import app.state.AppDataRepository;

import com.garlator.artbasel.feature.user.UserSession;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UserPreferencesModule implements Provider {

    public static AppDataRepository provideAppDataRepository(AppContextModule appContextModule, UserSession userSession) {
        return Preconditions.checkNotNullFromProvides(appContextModule.provideAppDataRepository(userSession));
    }
}
