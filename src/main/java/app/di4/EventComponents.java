/*
 * Wires a single injection: filling an EventRepositoryImpl with a remote event service. The
 * Builder defaults the event, Gson and Retrofit-builder modules and requires a client decorator.
 * Impl keeps the four modules and, for each injection, runs newGson, newRetrofit and
 * newEventService in turn without caching, so every injected repository gets a service from its
 * own pass through that chain.
 */
package app.di4;

import app.event.EventRepositoryImpl;
import app.event.EventRepositoryInjector;
import com.garlator.artbasel.feature.event.service.RemoteEventService;
import retrofit2.Retrofit;
import app.di5.BaseClientDecorator;
import app.di5.ConfigProviderFactory;
import app.di5.EventServiceModule;
import app.di5.GsonRetrofitModule;
import app.di5.RemoteEventServiceFactoryModule;
import app.di5.RetrofitBuilderFactory;
import app.di5.RetrofitBuilderModule;
import app.di5.RetrofitFactory;
import app.di5.RetrofitServiceFactory;
import app.di5.OkHttpClientFactory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

/**
 * Builds a TextStyler whose only injection target is EventRepositoryImpl. The event module may be
 * set or defaulted. The Gson and Retrofit-builder modules have no setters and always take
 * defaults. The client decorator has no default and goes through Preconditions.checkBuilderRequirement.
 */
public abstract class EventComponents {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private EventServiceModule eventServiceModule;
        private GsonRetrofitModule gsonRetrofitModule;
        private RetrofitBuilderModule retrofitBuilderModule;
        private BaseClientDecorator clientDecorator;

        private Builder() {
        }

        /**
         * Optional; build() creates an EventServiceModule when this is not called.
         */
        public Builder setEventModule(EventServiceModule module) {
            this.eventServiceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setClientDecorator(BaseClientDecorator module) {
            this.clientDecorator = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Defaults are filled before the decorator check, so a missing decorator is reported even
         * when every other module was defaulted.
         */
        public TextStyler build() {
            if (eventServiceModule == null) {
                eventServiceModule = new EventServiceModule();
            }
            if (gsonRetrofitModule == null) {
                gsonRetrofitModule = new GsonRetrofitModule();
            }
            if (retrofitBuilderModule == null) {
                retrofitBuilderModule = new RetrofitBuilderModule();
            }
            Preconditions.checkBuilderRequirement(clientDecorator, BaseClientDecorator.class);
            return new Impl(eventServiceModule, gsonRetrofitModule, retrofitBuilderModule, clientDecorator);
        }
    }

    /**
     * Keeps only modules and no Provider fields, so injections share nothing.
     */
    private static final class Impl implements TextStyler {

        private final EventServiceModule eventServiceModule;
        private final Impl self = this;
        private final GsonRetrofitModule gsonRetrofitModule;
        private final RetrofitBuilderModule retrofitBuilderModule;
        private final BaseClientDecorator clientDecorator;

        private EventRepositoryImpl injectEventRepositoryImpl(EventRepositoryImpl repository) {
            // The service is built at injection time, and the repository receives it through
            // EventRepositoryInjector rather than through a constructor.
            EventRepositoryInjector.inject(repository, newEventService());
            return repository;
        }

        private RemoteEventService newEventService() {
            // Uses RemoteEventServiceFactoryModule with the event module and a Retrofit made by
            // newRetrofit for this call.
            return RemoteEventServiceFactoryModule.provideRemoteEventService(eventServiceModule, newRetrofit());
        }

        private Retrofit newRetrofit() {
            // Assembles Retrofit from a builder supplied by the Retrofit-builder module, an OkHttp
            // client from the decorator and Gson from newGson, and keeps none of them.
            return RetrofitFactory.provideRetrofit(gsonRetrofitModule, RetrofitBuilderFactory.provideRetrofitBuilder(retrofitBuilderModule), OkHttpClientFactory.provideOkHttpClient(clientDecorator), newGson());
        }

        private Gson newGson() {
            // The Gson builder is taken from the Retrofit-builder module.
            return RetrofitServiceFactory.provideGson(gsonRetrofitModule, ConfigProviderFactory.provideGsonBuilder(retrofitBuilderModule));
        }

        @Override
        public void injectEventRepository(EventRepositoryImpl repository) {
            injectEventRepositoryImpl(repository);
        }

        /**
         * Only stores the modules; this component has no initProviders step.
         */
        private Impl(EventServiceModule eventServiceModule, GsonRetrofitModule gsonRetrofitModule, RetrofitBuilderModule retrofitBuilderModule, BaseClientDecorator clientDecorator) {

            this.eventServiceModule = eventServiceModule;
            this.gsonRetrofitModule = gsonRetrofitModule;
            this.retrofitBuilderModule = retrofitBuilderModule;
            this.clientDecorator = clientDecorator;
        }
    }
}
