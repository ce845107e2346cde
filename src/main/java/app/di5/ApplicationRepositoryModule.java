/*
 * Asks an ApplicationProvider for the ApplicationRepository of an Application, and throws
 * NullPointerException instead of returning a null repository.
 */
package app.di5;

import android.app.Application;

import app.repository.ApplicationRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class ApplicationRepositoryModule implements Provider {

    public static ApplicationRepository provideRepository(ApplicationProvider applicationProvider,
                                                     Application application) {
        return Preconditions.checkNotNullFromProvides(applicationProvider.provideApplicationRepository(application));
    }
}
