package app.di5;

import android.app.Application;

import app.repository.ApplicationRepository;

import nh.a_2;
import zf.b_2;

public abstract class ApplicationRepositoryModule implements a_2 {

    /**
     * Delegates to the given ApplicationProvider, so how the repository is built depends on which
     * subclass is passed.
     */
    public static ApplicationRepository provideRepository(ApplicationProvider applicationProvider,
                                                     Application application) {
        return b_2.e(applicationProvider.provideApplicationRepository(application));
    }
}
