/*
 * Builds Retrofit service proxies for the interface held in classT. createService combines the
 * HTTP client that a subclass supplies with a Gson instance that has the date, event and
 * access-token adapters registered.
 */
package app.network

import android.content.Context
import app.event.gson.EventTypeAdapterFactory
import app.serialization.date.DateSerializer
import com.garlator.artbasel.security.model.AccessToken
import com.garlator.artbasel.security.model.AccessTokenDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base factory for api services.
 */
public abstract class ApiServiceFactory<T : Any> constructor(
        private val classT: Class<T>) {

    /**
     * Called again on every createService call, so each service gets whatever client this returns
     * at that moment.
     */
    abstract fun createHttpClient(): OkHttpClient

    private fun buildGson(context: Context): Gson {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(Date::class.java, DateSerializer())
        builder.registerTypeAdapterFactory(EventTypeAdapterFactory(context))
        builder.registerTypeAdapter(AccessToken::class.java, AccessTokenDeserializer())
        return builder.create()
    }

    /**
     * Builds a new Retrofit and Gson on every call and caches nothing, so calling it twice gives
     * two independent proxies.
     */
    open fun createService(context: Context): T {
        val builder = Retrofit.Builder()
        builder.baseUrl(ApiHost.baseUrl("https://www.fair.example"))

        builder.client(createHttpClient())
        builder.addConverterFactory(GsonConverterFactory.create(buildGson(context)))
        return builder.build().create(classT)
    }
}
