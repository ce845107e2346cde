/*
 * Prepares the shared starting points: a GsonBuilder with a Date serializer, and a
 * Retrofit.Builder with its base URL and an RxJava 2 call adapter. GsonRetrofitModule takes both
 * builders and completes them.
 */
package app.di5

import app.serialization.date.DateSerializer
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import java.util.Date
import app.network.ApiHost

internal class RetrofitBuilderModule {

    fun provideGsonBuilder(): GsonBuilder {
        return GsonBuilder().registerTypeAdapter(Date::class.java, DateSerializer())
    }

    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
                .baseUrl(ApiHost.baseUrl("https://www.artbasel.com"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }
}
