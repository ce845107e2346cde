package app.di5;

import app.state.AppDataRepository;

import com.garlator.artbasel.feature.user.UserSession;

import nh.a_2;
import zf.b_2;

public abstract class UserPreferencesModule implements a_2 {

    /**
     * Needs a UserSession, such as the one UserModule provides, before it can run.
     */
    public static AppDataRepository providePreferences(AppContextModule appContextModule, UserSession userSession) {
        return b_2.e(appContextModule.provideAppDataRepository(userSession));
    }
}
