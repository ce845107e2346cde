/*
 * Makes ApiServiceFactory produce IFavoriteApiClient services that run on the OkHttpClient passed
 * in, through the createHttpClient override.
 */
package app.network.factory

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.favorite.IFavoriteApiClient
import okhttp3.OkHttpClient

class FavoriteApiFactory(private val okHttpClient: OkHttpClient) :
    ApiServiceFactory<IFavoriteApiClient>(IFavoriteApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient = okHttpClient
}
