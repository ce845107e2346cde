package com.garlator.artbasel.app

import app.di3.appModule
import app.di3.storiesModule
import app.di3.sharedModule
import app.di3.authCacheModule
import app.di3.authModule
import app.di3.AuthModule
import app.di3.authModules
import app.di3.CacheModule
import app.di3.cacheModule
import app.di3.CacheModule2
import app.di3.catalogModule
import app.di3.getModule
import di.ContentModule
import di.CoreModule
import app.di3.dataModule
import app.di3.eventViewModelModule
import app.di3.DetailModule
import app.di3.favoritesModule
import app.di3.getFeatureModule
import app.di3.invitationModule
import app.di3.ItemCacheModule
import app.di3.listingModule
import di.LocalCacheModule
import app.di3.getMessagingModule
import app.di3.networkModule
import app.di3.PlacesModule
import di.PresentationModule
import di.ScreenViewModelModule
import app.di3.sessionModule
import app.di3.specialRoomsModule
import app.di3.SyncModule
import app.di3.userModule
import app.di3.viewModelModule
import app.di3.ViewModelModule2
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
                        networkModule,
                        appModule,
                        storiesModule,
                        authModules,
                        CoreModule,
                        invitationModule,
                        cacheModule,
                        dataModule,
                        sharedModule,
                        authCacheModule,
                        PresentationModule,
                        ContentModule,
                        getMessagingModule(),
                        favoritesModule,
                        sessionModule,
                        ItemCacheModule,
                        catalogModule,
                        SyncModule,
                        CacheModule,
                        CacheModule2,
                        DetailModule,
                        AuthModule,
                        LocalCacheModule,
                        authModule,
                        PlacesModule,
                        ScreenViewModelModule,
                        listingModule,
                        getModule(),
                        viewModelModule,
                        ViewModelModule2,
                        getFeatureModule(),
                        userModule,
                        eventViewModelModule,
                        specialRoomsModule
                    )
                )
            }
        }


    }
}
