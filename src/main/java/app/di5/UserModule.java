package app.di5;

import android.app.Application;

import com.garlator.artbasel.feature.user.UserSession;

import nh.a_2;
import zf.b_2;

/**
 * Abstract, so only its static provider method can be called.
 */
public abstract  class UserModule implements a_2 {

    public static UserSession provideUserService(UserServiceModule module, Application application) {
        return b_2.e(module.provideUserService(application));
    }
}
