/*
 * Builds the recommendations API service through ApiServiceFactory, handing it the OkHttpClient
 * passed into the constructor.
 */
package app.recommendation2

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.recommendation.IRecommendationsApiClient
import okhttp3.OkHttpClient

class RecommendationApiProvider(private val okHttpClient: OkHttpClient) :
    ApiServiceFactory<IRecommendationsApiClient>(IRecommendationsApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient = okHttpClient
}
