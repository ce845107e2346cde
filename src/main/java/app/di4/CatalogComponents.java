/*
 * Assembles the catalog component from a client decorator and a favorites provider, with default
 * repository, remote-service, Gson and Retrofit-builder modules. Bindings are built in two ways.
 * initProviders chains factory providers from the Retrofit builder, OkHttp client and Gson up to
 * the gallery repository and use case, which DoubleCheck caches. Every other binding calls
 * getRetrofitClient, which assembles Retrofit afresh from the same modules through static provide
 * methods. The inject methods pass these objects to per-presenter injector classes, so one
 * injection may run getRetrofitClient several times while the gallery objects stay shared.
 */
package app.di4;

import app.artist.ArtistDetailInjector;
import app.artist.ArtistDetailPresenter;
import app.artwork.GalleryArtworkInjector;
import app.artwork.GalleryArtworkPresenter;
import app.artworks2.ArtworkListFragment;
import app.artworks2.ArtworkRepositoryInjector;
import app.favorites.FavoriteRepository;
import app.favorites.FavoriteRepositoryModule;
import app.favorites.FavoriteStorageModule;
import app.favorites.FavoritesProvider;
import app.gallery.GalleryDetailPresenter;
import app.gallery.GalleryPresenterInjector;
import app.gallery.detail.GalleryDetailInjector;
import app.gallery.detail.GalleryDetailUseCase;
import app.gallery.detail.GalleryListPresenter;
import artwork.details.ArtworkDetailsInjector;
import artwork.details.ArtworkDetailsPresenter;
import catalog.BaseDetailInjector;
import com.garlator.artbasel.feature.event.service.RemoteEventService;
import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository;
import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService;
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtistRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;
import com.garlator.artbasel.services.RemoteFavoriteService;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import floormap.FloorMapInteractor;
import floormap2.FloorMapInjector;
import floormap2.FloorMapPresenter;
import app.di5.ArtistRepositoryModule;
import app.di5.ArtworkRepositoryModule;
import app.di5.BaseClientDecorator;
import app.di5.ConfigProviderFactory;
import app.di5.FloorMapRepositoryModule;
import app.di5.GalleryRepositoryFactory;
import app.di5.GalleryRepositoryModule;
import app.di5.GsonRetrofitModule;
import app.di5.OkHttpClientFactory;
import app.di5.RemoteCatalogServiceFactory;
import app.di5.RemoteCityDataSourceFactory;
import app.di5.RemoteEventServiceProvider;
import app.di5.RemoteFavoriteServiceModule;
import app.di5.RemoteFloorMapBoothServiceModule;
import app.di5.RemoteServiceModule;
import app.di5.RepositoryModule;
import app.di5.RetrofitBuilderFactory;
import app.di5.RetrofitBuilderModule;
import app.di5.RetrofitFactory;
import app.di5.RetrofitServiceFactory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds a CatalogComponent. The repository, remote-service, Gson and Retrofit-builder modules
 * have no setters, so they always take the defaults from build(). The client decorator and the
 * favorites provider have no default and go through Preconditions.checkBuilderRequirement.
 */
public abstract class CatalogComponents {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the client decorator and favorites provider can be set, and a null argument to either
     * setter fails at once in Preconditions.checkNotNull.
     */
    public static final class Builder {
        private RepositoryModule repositoryModule;
        private RemoteServiceModule remoteServiceModule;
        private GsonRetrofitModule gsonRetrofitModule;
        private RetrofitBuilderModule retrofitBuilderModule;
        private BaseClientDecorator clientDecorator;
        private FavoritesProvider favoritesProvider;

        public Builder setFavoritesProvider(FavoritesProvider module) {
            // Stored and later passed to Impl, unlike the setter of the same name in
            // AppComponents, which only validates its argument.
            this.favoritesProvider = Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {
        }

        public Builder setClientDecorator(BaseClientDecorator module) {
            this.clientDecorator = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fills missing modules with new instances first, then throws IllegalStateException if
         * either required module is still null, so no Impl is created without them.
         */
        public CatalogComponent build() {
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            if (remoteServiceModule == null) {
                remoteServiceModule = new RemoteServiceModule();
            }
            if (gsonRetrofitModule == null) {
                gsonRetrofitModule = new GsonRetrofitModule();
            }
            if (retrofitBuilderModule == null) {
                retrofitBuilderModule = new RetrofitBuilderModule();
            }
            Preconditions.checkBuilderRequirement(clientDecorator, BaseClientDecorator.class);
            Preconditions.checkBuilderRequirement(favoritesProvider, FavoritesProvider.class);
            return new Impl(repositoryModule, remoteServiceModule, gsonRetrofitModule, retrofitBuilderModule, clientDecorator, favoritesProvider);
        }
    }

    /**
     * Holds the modules as fields for the uncached methods, plus the factory providers built once
     * in initProviders.
     */
    private static final class Impl implements CatalogComponent {
        private final RepositoryModule repositoryModule;
        private final RemoteServiceModule remoteServiceModule;
        private final FavoritesProvider favoritesProvider;
        private final Impl self = this;
        private final GsonRetrofitModule gsonRetrofitModule;
        private final RetrofitBuilderModule retrofitBuilderModule;
        private final BaseClientDecorator clientDecorator;
        /**
         * Raw Provider fields assigned only in initProviders; galleryRepositoryProvider and
         * galleryDetailUseCaseProvider are the only ones read outside it.
         */
        private Provider retrofitBuilderProvider;
        private Provider okHttpClientProvider;
        private Provider gsonBuilderProvider;
        private Provider gsonProvider;
        private Provider retrofitProvider;
        private Provider catalogServiceProvider;
        private Provider cityDataSourceProvider;
        private Provider galleryRepositoryProvider;
        /**
         * The cached use case handed to both gallery presenters.
         */
        private Provider galleryDetailUseCaseProvider;

        private Retrofit getRetrofitClient() {
            // Builds Retrofit in one expression from a builder supplied by the Retrofit-builder
            // module, an OkHttp client from the decorator and Gson from newGson. Nothing is kept,
            // so every service method below runs this again.
            return RetrofitFactory.provideRetrofit(gsonRetrofitModule, RetrofitBuilderFactory.provideRetrofitBuilder(retrofitBuilderModule), OkHttpClientFactory.provideOkHttpClient(clientDecorator), newGson());
        }

        /**
         * Each call builds a favorite service and therefore a Retrofit. Injections add up:
         * injectFloorMapPresenter reaches getRetrofitClient four times (floor map repository, the
         * interactor's two repositories, then this one).
         */
        private FavoriteRepository newFavoriteRepository() {
            return FavoriteRepositoryModule.provideFavoriteRepository(favoritesProvider, FavoriteStorageModule.provideFavoriteStorage(favoritesProvider), newFavoriteService());
        }

        private FloorMapRepository newFloorMapRepository() {
            // Each call reaches getRetrofitClient again through newFloorMapBoothService.
            return FloorMapRepositoryModule.provideFloorMapRepository(repositoryModule, newFloorMapBoothService());
        }

        /**
         * Gets its floor map and favorite repositories from separate calls, not the ones
         * injectFloorMapPresenter hands the presenter directly.
         */
        private FloorMapInteractor newFloorMapInteractor() {
            return new FloorMapInteractor(newFloorMapRepository(), newFavoriteRepository());
        }

        private RemoteEventService newEventService() {
            // The event service is provided through the repository module, not the remote-service
            // module.
            return RemoteEventServiceProvider.provideRemoteEventService(repositoryModule, getRetrofitClient());
        }

        private Gson newGson() {
            // The Gson builder comes from the Retrofit-builder module and is then passed with the
            // Gson module to provideGson.
            return RetrofitServiceFactory.provideGson(gsonRetrofitModule, ConfigProviderFactory.provideGsonBuilder(retrofitBuilderModule));
        }

        // Wires the providers behind the shared gallery bindings.
        private void initProviders(RepositoryModule repositoryModule, RemoteServiceModule remoteServiceModule, GsonRetrofitModule gsonRetrofitModule, RetrofitBuilderModule retrofitBuilderModule, BaseClientDecorator clientDecorator, FavoritesProvider favoritesProvider) {
            // The first three providers match the three inputs getRetrofitClient assembles
            // directly, so both paths build Retrofit from the same modules.
            retrofitBuilderProvider = RetrofitBuilderFactory.create(retrofitBuilderModule);
            okHttpClientProvider = OkHttpClientFactory.create(clientDecorator);
            gsonBuilderProvider = ConfigProviderFactory.create(retrofitBuilderModule);
            gsonProvider = RetrofitServiceFactory.create(gsonRetrofitModule, gsonBuilderProvider);
            retrofitProvider = RetrofitFactory.create(gsonRetrofitModule, retrofitBuilderProvider, okHttpClientProvider, gsonProvider);
            // The catalog service and the city data source both take retrofitProvider, which is
            // not wrapped in DoubleCheck. The gallery repository built from them is the only place
            // these Retrofit-based services are kept.
            catalogServiceProvider = RemoteCatalogServiceFactory.create(remoteServiceModule, retrofitProvider);
            cityDataSourceProvider = RemoteCityDataSourceFactory.create(remoteServiceModule, retrofitProvider);
            // Only the gallery repository and the gallery detail use case are wrapped with
            // DoubleCheck.provider and kept in fields. Every other binding in this component goes through its
            // module again on each request.
            galleryRepositoryProvider = DoubleCheck.provider(GalleryRepositoryModule.create(repositoryModule, catalogServiceProvider, cityDataSourceProvider));
            // Created from the same cached repository provider that getGalleryRepository reads.
            galleryDetailUseCaseProvider = DoubleCheck.provider(GalleryRepositoryFactory.create(repositoryModule, galleryRepositoryProvider));
        }

        private RemoteCatalogService newCatalogService() {
            // Each call gets its own Retrofit through getRetrofitClient; both getArtistRepository
            // and getArtworkRepository call this.
            return RemoteCatalogServiceFactory.provideRemoteCatalogService(remoteServiceModule, getRetrofitClient());
        }

        private RemoteFavoriteService newFavoriteService() {
            // Provided through the remote-service module with a Retrofit built for this call.
            return RemoteFavoriteServiceModule.provideRemoteFavoriteService(remoteServiceModule, getRetrofitClient());
        }

        private ArtistDetailPresenter injectArtistDetailPresenter(ArtistDetailPresenter presenter) {
            // Makes three separate module calls: the favorite repository, then the artwork and
            // artist repositories, each of which builds its own catalog service.
            // getArtworkRepository also builds an event service.
            BaseDetailInjector.inject(presenter, newFavoriteRepository());
            ArtistDetailInjector.injectArtworkRepository(presenter, getArtworkRepository());
            ArtistDetailInjector.injectArtistRepository(presenter, getArtistRepository());
            return presenter;
        }

        private ArtworkDetailsPresenter injectArtworkDetailsPresenter(ArtworkDetailsPresenter presenter) {
            // Artwork details receive favorites, artworks and the floor map repository, none of
            // them cached.
            BaseDetailInjector.inject(presenter, newFavoriteRepository());
            ArtworkDetailsInjector.injectArtworkRepository(presenter, getArtworkRepository());
            ArtworkDetailsInjector.injectFloorMapRepository(presenter, newFloorMapRepository());
            return presenter;
        }

        private FloorMapPresenter injectFloorMapPresenter(FloorMapPresenter presenter) {
            // Everything here is built on this call; unlike the gallery presenters, no cached
            // provider is read.
            FloorMapInjector.injectRepository(presenter, newFloorMapRepository());
            FloorMapInjector.injectController(presenter, newFloorMapInteractor());
            FloorMapInjector.injectHandler(presenter, newFavoriteRepository());
            return presenter;
        }

        private GalleryDetailPresenter injectGalleryDetailPresenter(GalleryDetailPresenter presenter) {
            // Gallery detail mixes cached and uncached bindings. Favorites, artworks and the floor
            // map are built per call, while the use case and gallery repository come from the
            // DoubleCheck providers.
            BaseDetailInjector.inject(presenter, newFavoriteRepository());
            GalleryPresenterInjector.injectArtworkRepository(presenter, getArtworkRepository());
            // Reads the same use-case provider as injectGalleryListPresenter and the same gallery
            // repository provider as getGalleryRepository.
            GalleryPresenterInjector.injectGalleryDetailUseCase(presenter, (GalleryDetailUseCase) galleryDetailUseCaseProvider.get());
            GalleryPresenterInjector.injectFloorMapRepository(presenter, newFloorMapRepository());
            GalleryPresenterInjector.injectGalleryRepository(presenter, (GalleryRepository) galleryRepositoryProvider.get());
            return presenter;
        }

        private GalleryListPresenter injectGalleryListPresenter(GalleryListPresenter presenter) {
            // Like the gallery detail presenter, but with no floor map repository.
            BaseDetailInjector.inject(presenter, newFavoriteRepository());
            GalleryDetailInjector.injectArtworkRepository(presenter, getArtworkRepository());
            GalleryDetailInjector.injectGalleryDetailUseCase(presenter, (GalleryDetailUseCase) galleryDetailUseCaseProvider.get());
            GalleryDetailInjector.injectGalleryRepository(presenter, (GalleryRepository) galleryRepositoryProvider.get());
            // The helper returns the presenter it was given; the public wrapper ignores the return
            // value.
            return presenter;
        }

        private RemoteFloorMapBoothService newFloorMapBoothService() {
            // Provided through the remote-service module with its own Retrofit from
            // getRetrofitClient.
            return RemoteFloorMapBoothServiceModule.provideRemoteFloorMapBoothService(remoteServiceModule, getRetrofitClient());
        }

        private GalleryArtworkPresenter injectGalleryArtworkPresenter(GalleryArtworkPresenter presenter) {
            // Needs only the cached gallery repository, so this injection never calls
            // getRetrofitClient.
            GalleryArtworkInjector.injectGalleryRepository(presenter, (GalleryRepository) galleryRepositoryProvider.get());
            return presenter;
        }

        @Override
        public GalleryRepository getGalleryRepository() {
            // The first call builds the repository through the factory chain from initProviders;
            // DoubleCheck returns that instance afterwards, and it is the same one the gallery
            // presenters get.
            return (GalleryRepository) galleryRepositoryProvider.get();
        }

        @Override
        public void injectGalleryList(GalleryListPresenter presenter) {
            injectGalleryListPresenter(presenter);
        }

        @Override
        public void injectArtistDetail(ArtistDetailPresenter presenter) {
            injectArtistDetailPresenter(presenter);
        }

        @Override
        public void injectGalleryDetail(GalleryDetailPresenter presenter) {
            injectGalleryDetailPresenter(presenter);
        }

        @Override
        public void injectFloorMap(FloorMapPresenter presenter) {
            injectFloorMapPresenter(presenter);
        }

        @Override
        public void injectArtworkDetails(ArtworkDetailsPresenter presenter) {
            injectArtworkDetailsPresenter(presenter);
        }

        @Override
        public void injectArtworkList(ArtworkListFragment fragment) {
            injectArtworkListFragment(fragment);
        }

        @Override
        public void injectGalleryArtworks(GalleryArtworkPresenter presenter) {
            injectGalleryArtworkPresenter(presenter);
        }

        @Override
        public ArtistRepository getArtistRepository() {
            // Builds one catalog service for the artist repository.
            return ArtistRepositoryModule.provideArtistRepository(repositoryModule, newCatalogService());
        }

        @Override
        public ArtworkRepository getArtworkRepository() {
            // getRetrofitClient runs twice per call: once for the catalog service and once for the
            // event service.
            return ArtworkRepositoryModule.provideArtworkRepository(repositoryModule, newCatalogService(), newEventService());
        }

        private ArtworkListFragment injectArtworkListFragment(ArtworkListFragment fragment) {
            // The fragment's only dependency, built at injection time.
            ArtworkRepositoryInjector.injectArtworkRepository(fragment, getArtworkRepository());
            return fragment;
        }

        private Impl(RepositoryModule repositoryModule, RemoteServiceModule remoteServiceModule, GsonRetrofitModule gsonRetrofitModule, RetrofitBuilderModule retrofitBuilderModule, BaseClientDecorator clientDecorator, FavoritesProvider favoritesProvider) {
            this.repositoryModule = repositoryModule;
            this.remoteServiceModule = remoteServiceModule;
            this.gsonRetrofitModule = gsonRetrofitModule;
            this.retrofitBuilderModule = retrofitBuilderModule;
            this.clientDecorator = clientDecorator;
            this.favoritesProvider = favoritesProvider;
            // initProviders reads its arguments rather than the fields just set, so the providers
            // depend only on what build() passed in.
            initProviders(repositoryModule, remoteServiceModule, gsonRetrofitModule, retrofitBuilderModule, clientDecorator, favoritesProvider);
        }
    }
}
