/*
 * Abstract contract that turns an Application into an ApplicationRepository, with subclasses
 * supplying the construction.
 */
package app.di5;

import android.app.Application;

import app.repository.ApplicationRepository;

public abstract class ApplicationProvider {
    public abstract ApplicationRepository provideApplicationRepository(Application application);
}
