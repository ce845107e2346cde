/*
 * Assembles the application component from an app context module, a user service module and a
 * parent ViewUtils that supplies Retrofit. The Builder collects these modules and fills defaults.
 * Impl's constructor stores the modules and then runs initProviders to wire the cached bindings.
 * After that, each getter or inject call either reads a cached provider or calls a module's static
 * provide method afresh, often reaching the parent's getRetrofit. The inject methods delegate to
 * private helpers that pass dependencies to per-type injector classes such as CityInjector,
 * FieldInjector, MessagingInjector and the VIP card binders.
 */
package app.di4;

import app.auth2.ConversationStore;
import app.auth2.PushTokenManager;
import app.favorites.FavoritesProvider;
import app.injection.EventsNotificationsCountViewModel;
import app.injection.FieldInjector;
import app.notification.NotificationController;
import app.state.AppDataRepository;
import app.di5.AppContextModule;
import app.di5.ApplicationFactory;
import app.di5.CityDataModule;
import app.di5.CityRepositoryModule;
import app.di5.ContextFactory;
import app.di5.MessagingRepositoryModule;
import app.di5.MessagingServiceModule;
import app.di5.NotificationApplicationFactory;
import app.di5.NotificationModule;
import app.di5.NotificationRepositoryFactory;
import app.di5.RemoteCityDataSourceFactory;
import app.di5.RemoteMessagingServiceModule;
import app.di5.RemoteNotificationServiceFactory;
import app.di5.RemoteServiceModule;
import app.di5.UserModule;
import app.di5.UserPreferencesModule;
import app.di5.UserServiceModule;
import app.di5.VipCardModule;
import app.di5.VipCardRemoteDataSourceFactory;
import app.di5.VipCardRepositoryFactory;
import app.vipcard.VipCardRepository;
import com.garlator.artbasel.feature.fcm.MyMessagingService;
import com.garlator.artbasel.feature.fcm.token.RemoteMessagingService;
import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment;
import com.garlator.artbasel.feature.user.UserSession;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import jalvovo.data.LocationRepository;
import javax.inject.Provider;
import messaging.MessagingInjector;
import retrofit2.Retrofit;
import ui.citytabs.CityInjector;
import vipcard.ui.PagePresenterBinder;
import vipcard.ui.PermissionFragment;
import vipcard.ui.SheetPresenterBinder;
import vipcard.ui.TabPresenterBinder;
import vipcard.ui.VipCardDevicePresenter;
import vipcard.ui.VipCardScanPresenter;
import vipcard.ui.VipCardSharePresenter;

/**
 * Builds an AppComponent. The Builder has setters only for the app module, the user service module and the
 * parent component. The remote-service, notification, VIP card and city modules therefore always
 * take the defaults created in build().
 */
public abstract class AppComponents {

    /**
     * Each call returns a new Builder with every field null, so builders share nothing.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter null-checks its argument and returns this, so calls can be chained before
     * build().
     */
    public static final class Builder {
        private AppContextModule appModule;
        private UserServiceModule userServiceModule;
        private RemoteServiceModule remoteServiceModule;
        private NotificationModule notificationModule;
        private VipCardModule vipCardModule;
        private CityDataModule cityDataModule;
        /**
         * A ViewUtils, such as the one NetworkComponents builds; Impl calls its getRetrofit
         * whenever a Retrofit-backed binding is requested.
         */
        private ViewUtils parentComponent;

        // The module is only validated; this component does not keep it.
        public Builder setFavoritesProvider(FavoritesProvider module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Private, so builder() is the only way to obtain one.
         */
        private Builder() {
        }

        /**
         * A null argument fails at once in Preconditions.checkNotNull rather than later in
         * build().
         */
        public Builder setAppModule(AppContextModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * The app module and the parent component get no default: both go through
         * Preconditions.checkBuilderRequirement before Impl is created. The other three modules are created here only when unset.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppContextModule.class);
            // The defaults are plain new instances, so two components built without setters hold
            // distinct module objects.
            if (userServiceModule == null) {
                userServiceModule = new UserServiceModule();
            }
            if (remoteServiceModule == null) {
                remoteServiceModule = new RemoteServiceModule();
            }
            if (notificationModule == null) {
                notificationModule = new NotificationModule();
            }
            if (vipCardModule == null) {
                vipCardModule = new VipCardModule();
            }
            if (cityDataModule == null) {
                cityDataModule = new CityDataModule();
            }
            // Throws IllegalStateException naming ViewUtils when setParentComponent was never
            // called. Because this check runs after the defaults, those modules are already
            // assigned on the builder by the time it fails.
            Preconditions.checkBuilderRequirement(parentComponent, ViewUtils.class);
            // Every module is non-null at this point, and the argument order matches the Impl
            // constructor's parameter list.
            return new Impl(appModule, userServiceModule, remoteServiceModule, notificationModule, vipCardModule, cityDataModule, parentComponent);
        }

        public Builder setUserServiceModule(UserServiceModule userServiceModule) {
            this.userServiceModule = Preconditions.checkNotNull(userServiceModule);
            return this;
        }

        public Builder setParentComponent(ViewUtils parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }
    }

    /**
     * Implements AppComponent with three kinds of binding: providers cached by DoubleCheck, module
     * calls repeated on every request, and pass-through calls to the parent component.
     */
    private static final class Impl implements AppComponent {
        /**
         * vipCardModule has no field; it is used only as an argument inside initProviders.
         */
        private final ViewUtils parentComponent;
        private final UserServiceModule userServiceModule;
        private final AppContextModule appModule;
        private final NotificationModule notificationModule;
        private final CityDataModule cityDataModule;
        private final RemoteServiceModule remoteServiceModule;
        private final Impl self = this;
        /**
         * Raw javax.inject.Provider fields, so every get result is cast at the call site. All of
         * them are assigned once in initProviders.
         */
        private Provider applicationProvider;
        private Provider countHolderProvider;
        private Provider retrofitProvider;
        private Provider remoteNotificationServiceProvider;
        private Provider notificationControllerProvider;
        private Provider contextProvider;
        private Provider vipCardDataSourceProvider;
        private Provider vipCardRepositoryProvider;

        /**
         * Nothing here keeps the result, so every getPushTokenManager call builds the messaging
         * service again.
         */
        private ConversationStore newTokenStore() {
            return MessagingServiceModule.provideMessagingTokenRepository(notificationModule, newMessagingService());
        }

        private RemoteCityDataSource newCityDataSource() {
            // Asks the parent for a Retrofit on each call; checkNotNullFromComponent fails if the
            // parent returns null.
            return RemoteCityDataSourceFactory.provideRemoteCityDataSource(remoteServiceModule, Preconditions.checkNotNullFromComponent(parentComponent.getRetrofit()));
        }

        // Wires the providers behind the shared bindings of this component.
        private void initProviders(AppContextModule appModule, UserServiceModule userServiceModule, RemoteServiceModule remoteServiceModule, NotificationModule notificationModule, VipCardModule vipCardModule, CityDataModule cityDataModule, ViewUtils parentComponent) {
            // Order matters: each provider is built from ones assigned above it. For example,
            // countHolderProvider needs applicationProvider, and notificationControllerProvider needs countHolderProvider and
            // remoteNotificationServiceProvider. Moving a line above its inputs would pass a null field.
            applicationProvider = ApplicationFactory.create(appModule);
            countHolderProvider = NotificationApplicationFactory.create(notificationModule, applicationProvider);
            // RetrofitProvider calls the parent's getRetrofit only when its own get() runs, not
            // here.
            retrofitProvider = new RetrofitProvider(parentComponent);
            remoteNotificationServiceProvider = RemoteNotificationServiceFactory.create(notificationModule, retrofitProvider);
            // Only three results are wrapped with DoubleCheck.provider and kept in fields: the notification
            // controller, the VIP card data source and the VIP card repository. The other
            // providers serve only as inputs to these three.
            notificationControllerProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(notificationModule, countHolderProvider, remoteNotificationServiceProvider));
            // contextProvider comes from the same app module as applicationProvider; in this
            // component, the VIP card repository is its only consumer.
            contextProvider = ContextFactory.create(appModule);
            vipCardDataSourceProvider = DoubleCheck.provider(VipCardRemoteDataSourceFactory.create(vipCardModule, retrofitProvider));
            // Created from the DoubleCheck-wrapped data source provider, so the one cached
            // repository is built with the one cached data source.
            vipCardRepositoryProvider = DoubleCheck.provider(VipCardRepositoryFactory.create(vipCardModule, contextProvider, vipCardDataSourceProvider));
        }

        private CityDetailFragment injectCityDetailFragment(CityDetailFragment fragment) {
            // The user session, fetched through getUserSession at injection time, is the only
            // dependency this fragment receives.
            CityInjector.inject(fragment, getUserSession());
            return fragment;
        }

        private EventsNotificationsCountViewModel injectEventsNotificationsCountViewModel(EventsNotificationsCountViewModel viewModel) {
            // Reads the same provider as getNotificationController and injectMyMessagingService.
            FieldInjector.injectSession(viewModel, (NotificationController) notificationControllerProvider.get());
            // The view model gets the cached notification controller, but its session comes from a
            // separate getUserSession call.
            FieldInjector.injectUser(viewModel, getUserSession());
            return viewModel;
        }

        private MyMessagingService injectMyMessagingService(MyMessagingService service) {
            MessagingInjector.injectNotificationController(service, (NotificationController) notificationControllerProvider.get());
            // getAppDataRepository calls getUserSession once in turn, so this injection goes
            // through UserModule one time.
            MessagingInjector.injectAppDataRepository(service, getAppDataRepository());
            return service;
        }

        private VipCardScanPresenter injectVipCardScanPresenter(VipCardScanPresenter presenter) {
            // The scan, share and device presenters all read vipCardRepositoryProvider, so they
            // receive whatever that one provider hands out.
            PagePresenterBinder.attachPagePresenter(presenter, (VipCardRepository) vipCardRepositoryProvider.get());
            return presenter;
        }

        private VipCardSharePresenter injectVipCardSharePresenter(VipCardSharePresenter presenter) {
            TabPresenterBinder.attachTabPresenter(presenter, (VipCardRepository) vipCardRepositoryProvider.get());
            return presenter;
        }

        private VipCardDevicePresenter injectVipCardDevicePresenter(VipCardDevicePresenter presenter) {
            SheetPresenterBinder.attachSheetPresenter(presenter, (VipCardRepository) vipCardRepositoryProvider.get());
            return presenter;
        }

        private RemoteMessagingService newMessagingService() {
            // Uses the same notification module as the token store that wraps it. The parent's
            // Retrofit is fetched and null-checked on each call.
            return RemoteMessagingServiceModule.provideRemoteMessagingService(notificationModule, Preconditions.checkNotNullFromComponent(parentComponent.getRetrofit()));
        }

        @Override
        public Retrofit getRetrofit() {
            // Not stored here; each call goes back to the parent's getRetrofit, and a null result
            // fails in checkNotNullFromComponent.
            return Preconditions.checkNotNullFromComponent(parentComponent.getRetrofit());
        }

        @Override
        public void injectVipCardDevice(VipCardDevicePresenter presenter) {
            // Thin override; injectVipCardDevicePresenter does the work by handing the presenter
            // the cached VIP card repository.
            injectVipCardDevicePresenter(presenter);
        }

        @Override
        public NotificationController getNotificationController() {
            // The first call builds the controller through NotificationRepositoryFactory;
            // DoubleCheck returns that same instance on every later call.
            return (NotificationController) notificationControllerProvider.get();
        }

        @Override
        public void injectVipCardScan(VipCardScanPresenter presenter) {
            injectVipCardScanPresenter(presenter);
        }

        @Override
        public UserSession getUserSession() {
            // Goes through UserModule on every call. getAppDataRepository calls this again, and
            // getPushTokenManager reaches it through getAppDataRepository.
            return UserModule.provideUserService(userServiceModule, ApplicationFactory.provideApplication(appModule));
        }

        @Override
        public void injectPermissionFragment(PermissionFragment fragment) {
        }

        @Override
        public void injectMessagingService(MyMessagingService service) {
            injectMyMessagingService(service);
        }

        @Override
        public void injectVipCardShare(VipCardSharePresenter presenter) {
            injectVipCardSharePresenter(presenter);
        }

        @Override
        public AppDataRepository getAppDataRepository() {
            // Pairs the app module with a session fetched on this call.
            return UserPreferencesModule.provideAppDataRepository(appModule, getUserSession());
        }

        @Override
        public PushTokenManager getPushTokenManager() {
            // Each call reaches getUserSession through getAppDataRepository and builds a new messaging
            // service through newTokenStore.
            return MessagingRepositoryModule.provideCloudMessagingRepository(notificationModule, getAppDataRepository(), newTokenStore());
        }

        @Override
        public void injectCityDetail(CityDetailFragment fragment) {
            injectCityDetailFragment(fragment);
        }

        @Override
        public void injectNotificationsCount(EventsNotificationsCountViewModel viewModel) {
            injectEventsNotificationsCountViewModel(viewModel);
        }

        @Override
        public LocationRepository getLocationRepository() {
            // Each call goes through newCityDataSource, so the parent's getRetrofit runs again.
            return CityRepositoryModule.provideCityRepository(cityDataModule, newCityDataSource());
        }

        private Impl(AppContextModule appModule, UserServiceModule userServiceModule, RemoteServiceModule remoteServiceModule, NotificationModule notificationModule, VipCardModule vipCardModule, CityDataModule cityDataModule, ViewUtils parentComponent) {

            this.parentComponent = parentComponent;
            this.userServiceModule = userServiceModule;
            this.appModule = appModule;
            this.notificationModule = notificationModule;
            this.cityDataModule = cityDataModule;
            this.remoteServiceModule = remoteServiceModule;
            // initProviders reads its arguments rather than the fields just set, so its wiring
            // does not depend on the assignments above.
            initProviders(appModule, userServiceModule, remoteServiceModule, notificationModule, vipCardModule, cityDataModule, parentComponent);
        }

        /**
         * Adapts the parent's getRetrofit to a javax.inject.Provider so the factories in
         * initProviders can take it. It holds no cache.
         */
        private static final class RetrofitProvider implements Provider {
            private final ViewUtils parentComponent;

            RetrofitProvider(ViewUtils parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.getRetrofit());
            }
        }
    }
}
