/*
 * Defines two app-wide OkHttpClient singletons that share a type and are told apart only by
 * qualifier, so other modules pick one with get(named(...)). Each is built lazily on first request
 * from a NetworkBuilder given the application context.
 */
package app.di3

import android.content.Context
import app.di5.NetworkBuilder
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {
    single<OkHttpClient>(qualifier = named("withAuthCacheLog")) {
        createAuthClient(androidContext())
    }

    single<OkHttpClient>(qualifier = named("withLog")) {
        createLogClient(androidContext())
    }
}

fun createAuthClient(context: Context): OkHttpClient {
    return buildAuthClient(context)
}

fun createLogClient(context: Context): OkHttpClient {
    return buildLogClient(context)
}

private fun buildAuthClient(context: Context): OkHttpClient {
    // Only this chain calls withAuth and withCache before build; the withLog client below skips
    // both.
    return NetworkBuilder(context)
        .withAuth()
        .withCache()
        .build()
        .buildClient()
        .createClient()
}

private fun buildLogClient(context: Context): OkHttpClient {
    return NetworkBuilder(context)
        .build()
        .buildClient()
        .createClient()
}
