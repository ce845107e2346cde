/*
 * Starts the Koin container for the application with the Android context and logger, then
 * registers every dependency module in a single modules call. The services in this package resolve
 * their dependencies through Koin, so this start must run before any of them handles work. Some
 * entries, such as getMessagingModule() and getRegistrationModule(), are functions that build
 * their module at the moment start runs.
 */
package com.garlator.artbasel.app

import app.di3.appModule
import app.di3.storiesModule
import app.di3.trackingModule
import app.di3.contentRepositoryModule
import app.di3.attachmentsModule
import app.di3.labelsModule
import app.di3.authModules
import app.di3.eventsModule
import app.di3.citiesModule
import app.di3.galleryModule
import app.di3.catalogModule
import app.di3.getRegistrationModule
import di.ContentModule
import di.CoreModule
import app.di3.contactModule
import app.di3.eventViewModelModule
import app.di3.searchModule
import app.di3.ovrModule
import app.di3.getVipInvitationModule
import app.di3.invitationModule
import app.di3.favoritesModule
import app.di3.listingModule
import di.LocalCacheModule
import app.di3.getMessagingModule
import app.di3.networkModule
import app.di3.PlacesModule
import di.PresentationModule
import di.ScreenViewModelModule
import app.di3.mobileContentModule
import app.di3.specialRoomsModule
import app.di3.floorMapModule
import app.di3.notificationsModule
import app.di3.viewModelModule
import app.di3.ViewModelModule2
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Only the companion is used; the class itself is never instantiated here.
 */
abstract class KoinBootstrap {
    companion object {
        fun start(app: ArtBaselApplication) {
            // startKoin fails if a Koin application is already running, so start must be called
            // exactly once per process.
            startKoin {

                // Registers the application so that module definitions can obtain an Android
                // Context from the container.
                androidContext(app)
                // Sends Koin's own log output to Logcat.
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
                        citiesModule,
                        contactModule,
                        trackingModule,
                        contentRepositoryModule,
                        PresentationModule,
                        ContentModule,
                        getMessagingModule(),
                        ovrModule,
                        mobileContentModule,
                        favoritesModule,
                        catalogModule,
                        floorMapModule,
                        eventsModule,
                        galleryModule,
                        searchModule,
                        labelsModule,
                        LocalCacheModule,
                        attachmentsModule,
                        PlacesModule,
                        ScreenViewModelModule,
                        listingModule,
                        getRegistrationModule(),
                        viewModelModule,
                        ViewModelModule2,
                        getVipInvitationModule(),
                        notificationsModule,
                        eventViewModelModule,
                        specialRoomsModule
                    )
                )
            }
        }


    }
}
