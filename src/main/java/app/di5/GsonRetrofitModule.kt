/*
 * Finishes the Gson and Retrofit setup. A GsonBuilder gets the event and access-token adapters,
 * and the resulting Gson goes with an OkHttpClient into a Retrofit.Builder. provideRetrofit takes
 * the output of provideGson, so that method has to run first.
 */
package app.di5

import app.event.gson.EventTypeAdapterFactory
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.security.model.AccessToken
import com.garlator.artbasel.security.model.AccessTokenDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class GsonRetrofitModule {

    fun provideGson(gsonBuilder: GsonBuilder): Gson {

        // The !! throws NullPointerException if the application instance is not set yet, so this
        // may only be called once the application exists.
        val app = ArtBaselApplication.getInstance()!!

        return gsonBuilder
                .registerTypeAdapterFactory(EventTypeAdapterFactory(app))
                .registerTypeAdapter(AccessToken::class.java, AccessTokenDeserializer())
                .create()
    }

    fun provideRetrofit(
            retrofitBuilder: Retrofit.Builder,
            httpClient: OkHttpClient,
            gson: Gson
    ): Retrofit {

        return retrofitBuilder
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }
}
