package com.garlator.artbasel.app

import app.di3.AppModule
import app.di3.AuthCacheFeatureModule
import app.di3.AuthCacheModule
import app.di3.AuthDiModule
import app.di3.AuthModule
import app.di3.AuthModules
import app.di3.CacheModule
import app.di3.CacheModules
import app.di3.CatalogDiModule
import app.di3.CollectionFeatureModule
import di.ContentModule
import di.CoreModule
import app.di3.DataModule
import app.di3.DetailModule
import app.di3.FavoritesModule
import app.di3.FeatureModule
import app.di3.InvitationDiModule
import app.di3.ItemCacheModule
import app.di3.ListingFeatureModule
import di.LocalCacheModule
import app.di3.MessagingModule
import app.di3.NetworkModule
import app.di3.PlacesModule
import di.PresentationModule
import di.ScreenViewModelModule
import app.di3.SessionModule
import app.di3.SyncModule
import app.di3.UserModule
import app.di3.ViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Only holds start(). Koin's global context can be started once, and a second startKoin call
 * throws.
 */
abstract class KoinBootstrap {
    companion object {
        fun start(app: ArtBaselApplication) {
            // The services resolve dependencies through this global context, so it must be started
            // before any of them is created.
            startKoin {

                // Makes the application available to the module definitions that ask for a
                // Context.
                androidContext(app)
                // Sends Koin's own log output to Logcat. The modules below are loaded together and
                // resolved on first use, so their order only matters when two of them define the
                // same type.
                androidLogger()
                /*DI modules*/
                modules(
                    listOf<Module>(
                        NetworkModule.getNetworkModule(),
                        AppModule.getAppModule(),
                        AuthModules.getInstance(),
                        CoreModule.getModule(),
                        InvitationDiModule.getModule(),
                        CacheModules.getInstance(),
                        DataModule.getModule(),
                        AuthCacheFeatureModule.getSharedModule(),
                        AuthCacheModule.getAuthCacheModule(),
                        PresentationModule.getModule(),
                        ContentModule.getModule(),
                        MessagingModule.getMessagingModule(),
                        FavoritesModule.getFavoritesModule(),
                        SessionModule.getSessionModule(),
                        ItemCacheModule.getModule(),
                        CatalogDiModule.getModule(),
                        SyncModule.getModule(),
                        CacheModule.getModule(),
                        DetailModule.getModule(),
                        AuthModule.getModule(),
                        LocalCacheModule.getModule(),
                        AuthDiModule.getModule(),
                        PlacesModule.getModule(),
                        ScreenViewModelModule.getModule(),
                        ListingFeatureModule.getModule(),
                        CollectionFeatureModule.getModule(),
                        ViewModelModule.getModule(),
                        FeatureModule.getFeatureModule(),
                        UserModule.getUserModule()
                    )
                )
            }
        }


    }
}
