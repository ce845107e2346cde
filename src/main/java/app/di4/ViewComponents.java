/*
 * Assembles the event view component and its event-details subcomponent. The Builder needs an app
 * context module, a favorites provider and a client decorator, and may also take an event module.
 * Impl stores every module and answers each injection by calling the modules' static provide
 * methods afresh, building Retrofit, Gson, the user session and repositories on each call.
 * newEventDetailsComponent creates an Injector2 that reaches back into Impl through static
 * accessors, so the subcomponent shares Impl's modules but none of the objects built from them.
 */
package app.di4;

import app.di5.ApplicationFactory;
import app.di5.ApplicationProvider;
import app.di5.ApplicationRepositoryModule;
import app.di5.BaseClientDecorator;
import app.di5.CityDataModule;
import app.di5.ConfigProviderFactory;
import app.di5.EventModule;
import app.di5.EventRepositoryModule;
import app.di5.GsonRetrofitModule;
import app.di5.LocalStoreModule;
import app.di5.OkHttpClientFactory;
import app.di5.RemoteCityDataSourceFactory;
import app.di5.RemoteEventServiceModule;
import app.di5.RemoteFavoriteServiceModule;
import app.di5.RemoteServiceModule;
import app.di5.RetrofitBuilderFactory;
import app.di5.RetrofitBuilderModule;
import app.di5.RetrofitFactory;
import app.di5.RetrofitServiceFactory;
import app.di5.CityRepositoryModule;
import app.di5.UserModule;
import app.di5.UserPreferencesModule;
import app.di5.UserServiceModule;
import app.di5.AppContextModule;
import app.event.EventDataSource;
import app.event.EventRepository;
import app.event.list.BaseEventInjector;
import app.event.list.BaseEventPresenter;
import app.eventdetail.EventDetailPresenter;
import app.eventdetail.ViewStateBinder;
import app.exhibition.EventDetailsInjector;
import app.exhibition.EventDetailsPresenter;
import app.favorites.FavoriteRepository;
import app.favorites.FavoriteRepositoryModule;
import app.favorites.FavoriteStorageModule;
import app.favorites.FavoritesProvider;
import app.repository.ApplicationRepository;
import app.state.AppDataRepository;
import com.garlator.artbasel.feature.event.service.RemoteEventService;
import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;
import com.garlator.artbasel.feature.user.UserSession;
import com.garlator.artbasel.services.RemoteFavoriteService;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import jalvovo.data.LocationRepository;
import retrofit2.Retrofit;

/**
 * Builds an ErrorMessageResolver. The app context module, favorites provider and client decorator
 * have no default and go through Preconditions.checkBuilderRequirement. The user, remote-service, city, Gson and
 * Retrofit-builder modules have no setters, so their defaults always apply.
 */
public abstract class ViewComponents {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GsonRetrofitModule gsonRetrofitModule;
        private RetrofitBuilderModule retrofitBuilderModule;
        private EventModule eventModule;
        private AppContextModule appContextModule;
        private UserServiceModule userServiceModule;
        private FavoritesProvider favoritesProvider;
        private RemoteServiceModule remoteServiceModule;
        private BaseClientDecorator clientDecorator;
        private CityDataModule cityDataModule;

        private Builder() {
        }

        public Builder setAppModule(AppContextModule appContextModule) {
            this.appContextModule = Preconditions.checkNotNull(appContextModule);
            return this;
        }

        /**
         * Optional. Of all the modules, only the event module has both a setter and a default in
         * build().
         */
        public Builder setEventModule(EventModule eventModule) {
            this.eventModule = Preconditions.checkNotNull(eventModule);
            return this;
        }

        /**
         * Required; build() rejects the component when this is never set.
         */
        public Builder setFavoritesProvider(FavoritesProvider favoritesProvider) {
            this.favoritesProvider = Preconditions.checkNotNull(favoritesProvider);
            return this;
        }

        public Builder setClientDecorator(BaseClientDecorator clientDecorator) {
            this.clientDecorator = Preconditions.checkNotNull(clientDecorator);
            return this;
        }

        /**
         * Defaults and requirement checks are interleaved. The Gson, Retrofit-builder and event
         * defaults are set first and the app module is then checked, so a missing app module stops
         * the build before the user service, remote-service and city defaults are filled.
         */
        public ErrorMessageResolver build() {
            if (gsonRetrofitModule == null) {
                gsonRetrofitModule = new GsonRetrofitModule();
            }
            if (retrofitBuilderModule == null) {
                retrofitBuilderModule = new RetrofitBuilderModule();
            }
            if (eventModule == null) {
                eventModule = new EventModule();
            }
            // Throws IllegalStateException naming AppContextModule if setAppModule was never
            // called.
            Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
            if (userServiceModule == null) {
                userServiceModule = new UserServiceModule();
            }
            Preconditions.checkBuilderRequirement(favoritesProvider, FavoritesProvider.class);
            if (remoteServiceModule == null) {
                remoteServiceModule = new RemoteServiceModule();
            }
            // The client decorator is the last of the three required modules to be checked; the
            // city data module default follows it.
            Preconditions.checkBuilderRequirement(clientDecorator, BaseClientDecorator.class);
            if (cityDataModule == null) {
                cityDataModule = new CityDataModule();
            }
            return new Impl(gsonRetrofitModule, retrofitBuilderModule, eventModule, appContextModule, userServiceModule, favoritesProvider, remoteServiceModule, clientDecorator, cityDataModule);
        }
    }

    /**
     * Keeps no providers, so every binding goes through its module each time it is requested. One
     * injectBaseEventPresenter reaches newRetrofit three times (city, favorite and event data sources)
     * and getUserSessionImpl twice.
     */
    private static final class Impl implements ErrorMessageResolver {

        private final EventModule eventModule;
        private final UserServiceModule userServiceModule;
        private final AppContextModule appContextModule;
        private final CityDataModule cityDataModule;
        private final RemoteServiceModule remoteServiceModule;
        private final FavoritesProvider favoritesProvider;
        /**
         * Alias of this, passed to each Injector2 that newEventDetailsComponent creates.
         */
        private final Impl self = this;
        private final GsonRetrofitModule gsonRetrofitModule;
        private final RetrofitBuilderModule retrofitBuilderModule;
        private final BaseClientDecorator clientDecorator;

        // Accessors used by the subcomponent below.
        static AppContextModule getAppModule(Impl impl) {
            return impl.appContextModule;
        }

        static EventRepository getEventRepository(Impl impl) {
            // Goes through LocalStoreModule on each call, so the subcomponent gets no repository
            // cached from an earlier injection.
            return impl.newEventRepository();
        }

        static UserSession getUserSession(Impl impl) {
            // Goes through getUserSessionImpl, so the subcomponent's presenter gets its session
            // from its own UserModule call.
            return impl.getUserSessionImpl();
        }

        private AppDataRepository newAppDataRepository() {
            // Takes its session from its own getUserSessionImpl call.
            return UserPreferencesModule.provideAppDataRepository(appContextModule, getUserSessionImpl());
        }

        private LocationRepository newLocationRepository() {
            // Each call goes through newCityDataSource and therefore through newRetrofit.
            return CityRepositoryModule.provideCityRepository(cityDataModule, newCityDataSource());
        }

        private UserSession getUserSessionImpl() {
            // The Application comes from ApplicationFactory.provideApplication with the app
            // context module, the same route that newEventRepository and Injector2 use.
            return UserModule.provideUserService(userServiceModule, ApplicationFactory.provideApplication(appContextModule));
        }

        private EventRepository newEventRepository() {
            // The local event store is provided by LocalStoreModule from the event module and the
            // Application, and uses no Retrofit.
            return LocalStoreModule.provideEventRepository(eventModule, ApplicationFactory.provideApplication(appContextModule));
        }

        private RemoteEventService newRemoteEventService() {
            // Built with a Retrofit from newRetrofit for this call; it feeds newEventDataSource.
            return RemoteEventServiceModule.provideRemoteEventService(eventModule, newRetrofit());
        }

        private RemoteCityDataSource newCityDataSource() {
            // The city data source is provided by the remote-service module with its own Retrofit.
            return RemoteCityDataSourceFactory.provideRemoteCityDataSource(remoteServiceModule, newRetrofit());
        }

        private RemoteFavoriteService newFavoriteService() {
            return RemoteFavoriteServiceModule.provideRemoteFavoriteService(remoteServiceModule, newRetrofit());
        }

        private Retrofit newRetrofit() {
            // Assembles Retrofit from the Retrofit-builder module's builder, the decorator's
            // OkHttp client and newGson, without keeping the result.
            return RetrofitFactory.provideRetrofit(gsonRetrofitModule, RetrofitBuilderFactory.provideRetrofitBuilder(retrofitBuilderModule), OkHttpClientFactory.provideOkHttpClient(clientDecorator), newGson());
        }

        private Gson newGson() {
            return RetrofitServiceFactory.provideGson(gsonRetrofitModule, ConfigProviderFactory.provideGsonBuilder(retrofitBuilderModule));
        }

        private EventDetailPresenter injectEventDetailPresenter(EventDetailPresenter presenter) {
            // Event detail presenters receive only a favorite repository, which runs newRetrofit
            // once through newFavoriteService.
            ViewStateBinder.bindState(presenter, newFavoriteRepository());
            return presenter;
        }

        private EventDataSource newEventDataSource() {
            // injectBaseEventPresenter passes this as the filterable repository.
            return EventRepositoryModule.provideEventDataSource(eventModule, newRemoteEventService());
        }

        private FavoriteRepository newFavoriteRepository() {
            // Storage and repository both come from the favorites provider, and the remote service
            // adds one newRetrofit call.
            return FavoriteRepositoryModule.provideFavoriteRepository(favoritesProvider, FavoriteStorageModule.provideFavoriteStorage(favoritesProvider), newFavoriteService());
        }

        private BaseEventPresenter injectBaseEventPresenter(BaseEventPresenter presenter) {
            // Six dependencies, each built by its own call in this order: session, city, local
            // event, app data, favorites and event data source. The app data repository fetches
            // its own session instead of reusing the one passed here.
            BaseEventInjector.injectLocalUserService(presenter, getUserSessionImpl());
            BaseEventInjector.injectCityRepository(presenter, newLocationRepository());
            BaseEventInjector.injectEventRepository(presenter, newEventRepository());
            BaseEventInjector.injectAppDataRepository(presenter, newAppDataRepository());
            BaseEventInjector.injectFavoriteRepository(presenter, newFavoriteRepository());
            BaseEventInjector.injectFilterableRepository(presenter, newEventDataSource());
            return presenter;
        }

        /**
         * Each call builds a new Injector2 bound to this component and the given module. The
         * module goes through Preconditions.checkNotNull and is then kept only by Injector2.
         */
        @Override
        public EventDetailsComponent newEventDetailsComponent(ApplicationProvider module) {
            Preconditions.checkNotNull(module);
            return new Injector2(self, module);
        }

        @Override
        public void injectEventDetail(EventDetailPresenter presenter) {
            injectEventDetailPresenter(presenter);
        }

        @Override
        public void inject(BaseEventPresenter presenter) {
            injectBaseEventPresenter(presenter);
        }

        private Impl(GsonRetrofitModule gsonRetrofitModule, RetrofitBuilderModule retrofitBuilderModule, EventModule eventModule, AppContextModule appContextModule, UserServiceModule userServiceModule, FavoritesProvider favoritesProvider, RemoteServiceModule remoteServiceModule, BaseClientDecorator clientDecorator, CityDataModule cityDataModule) {

            // Fields are assigned in a different order from the parameters, but each field takes
            // the parameter of the same name.
            this.userServiceModule = userServiceModule;
            this.appContextModule = appContextModule;
            this.cityDataModule = cityDataModule;
            this.remoteServiceModule = remoteServiceModule;
            this.gsonRetrofitModule = gsonRetrofitModule;
            this.retrofitBuilderModule = retrofitBuilderModule;
            this.clientDecorator = clientDecorator;
            this.eventModule = eventModule;
            this.favoritesProvider = favoritesProvider;
        }
    }

    /**
     * Subcomponent for EventDetailsPresenter. It reads the parent's app module, event repository
     * and user session through the static accessors on Impl. Only the repository from
     * newApplicationRepository depends on its own ApplicationProvider.
     */
    private static final class Injector2 implements EventDetailsComponent {
        private final Injector2 self = this;

        /**
         * Parent component whose modules and builder methods this subcomponent reuses through the
         * static accessors.
         */
        private final Impl impl;
        private final ApplicationProvider module;

        private EventDetailsPresenter injectEventDetailsPresenter(EventDetailsPresenter presenter) {
            // Three calls: the subcomponent's own application repository, then the parent's event
            // repository and user session, each built at this point.
            EventDetailsInjector.injectRepository(presenter, newApplicationRepository());
            EventDetailsInjector.injectEventRepository(presenter, Impl.getEventRepository(impl));
            EventDetailsInjector.injectLocalUserService(presenter, Impl.getUserSession(impl));
            return presenter;
        }

        /**
         * Returns the ApplicationRepository, a different type from the
         * app.event.EventRepository that Impl.getEventRepository returns. The presenter receives
         * one of each.
         */
        private ApplicationRepository newApplicationRepository() {
            return ApplicationRepositoryModule.provideRepository(module, ApplicationFactory.provideApplication(Impl.getAppModule(impl)));
        }

        @Override
        public void inject(EventDetailsPresenter presenter) {
            injectEventDetailsPresenter(presenter);
        }

        /**
         * Private; newEventDetailsComponent is the only place that creates one, and it null-checks
         * the module first.
         */
        private Injector2(Impl impl, ApplicationProvider module) {
            this.impl = impl;
            this.module = module;
        }
    }
}
