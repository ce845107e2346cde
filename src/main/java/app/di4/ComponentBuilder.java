/*
 * Builds an RSVP presenter's dependencies by hand, in the style of Dagger-generated code. Call
 * create, then the three with methods, then build, then inject. build checks that all three
 * required modules were set and returns the same builder. inject assembles the Retrofit stack, the
 * RSVP repository and the user service, and sets them on the presenter. The builder keeps none of
 * the provided objects, so each inject call runs every provider again.
 */
package app.di4;

import android.app.Application;

import app.di5.AppContextModule;
import app.di5.ApplicationFactory;
import app.di5.BaseClientDecorator;
import app.di5.ConfigProviderFactory;
import app.di5.GsonRetrofitModule;
import app.di5.OkHttpClientFactory;
import app.di5.RemoteRsvpServiceModule;
import app.di5.RetrofitBuilderFactory;
import app.di5.RetrofitBuilderModule;
import app.di5.RetrofitFactory;
import app.di5.RetrofitServiceFactory;
import app.di5.RsvpModule;
import app.di5.RsvpRepositoryModule;
import app.di5.UserModule;
import app.di5.UserServiceModule;
import app.event.list.RsvpPresenterBase;
import retrofit2.Retrofit;

/**
 * The component of the RSVP screens: it gives an RSVP presenter the repository of its event
 * (RsvpManager over RemoteRsvpService) and the user session. The context, network and RSVP
 * modules are required.
 */
public final class ComponentBuilder {
    /**
     * These three modules need no arguments and are created eagerly, so build checks only the
     * three set by the with methods.
     */
    private final GsonRetrofitModule gsonRetrofitModule = new GsonRetrofitModule();
    private final RetrofitBuilderModule retrofitBuilderModule = new RetrofitBuilderModule();
    private final UserServiceModule userServiceModule = new UserServiceModule();
    private AppContextModule appContextModule;
    private BaseClientDecorator clientDecorator;
    private RsvpModule rsvpModule;

    private ComponentBuilder() {
    }

    public static ComponentBuilder create() {
        return new ComponentBuilder();
    }

    public ComponentBuilder withContextModule(AppContextModule module) {
        // checkNotNull throws NullPointerException at once on a null module, so the failure shows
        // at this call rather than later in inject.
        this.appContextModule = dagger.internal.Preconditions.checkNotNull(module);
        return this;
    }

    public ComponentBuilder withClientDecorator(BaseClientDecorator module) {
        this.clientDecorator = dagger.internal.Preconditions.checkNotNull(module);
        return this;
    }

    public ComponentBuilder withRsvpModule(RsvpModule module) {
        this.rsvpModule = dagger.internal.Preconditions.checkNotNull(module);
        return this;
    }

    /**
     * This throws IllegalStateException for the first unset module in the order context, client
     * decorator, RSVP module.
     */
    public ComponentBuilder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
        dagger.internal.Preconditions.checkBuilderRequirement(clientDecorator, BaseClientDecorator.class);
        dagger.internal.Preconditions.checkBuilderRequirement(rsvpModule, RsvpModule.class);
        return this;
    }

    /**
     * inject does not check the modules itself, so build must have passed first.
     */
    public void inject(RsvpPresenterBase presenter) {
        Application application = ApplicationFactory.provideApplication(appContextModule);
        // Retrofit must be built before the RSVP service. It combines a builder, the client from
        // clientDecorator and a Gson made from retrofitBuilderModule's GsonBuilder.
        Retrofit retrofit = RetrofitFactory.provideRetrofit(
                gsonRetrofitModule,
                RetrofitBuilderFactory.provideRetrofitBuilder(retrofitBuilderModule),
                OkHttpClientFactory.provideOkHttpClient(clientDecorator),
                RetrofitServiceFactory.provideGson(gsonRetrofitModule, ConfigProviderFactory.provideGsonBuilder(retrofitBuilderModule)));
        // The repository takes the RSVP module, the application and a remote service created from
        // the Retrofit above.
        presenter.setRsvpRepository(RsvpRepositoryModule.provideRsvpRepository(
                rsvpModule, application, RemoteRsvpServiceModule.provideRemoteRsvpService(rsvpModule, retrofit)));
        presenter.setUserSession(UserModule.provideUserService(userServiceModule, application));
    }
}
