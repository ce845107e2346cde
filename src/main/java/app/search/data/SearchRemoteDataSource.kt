/*
 * Builds an ISearchApiClient from the given OkHttpClient through SearchOkHttpProvider. Each of its
 * three suspend fetchers forwards its arguments to one client call inside safeApiCall.
 */
package app.search.data

import android.content.Context
import app.data.result.safeApiCall
import app.search.network.SearchOkHttpProvider
import com.garlator.artbasel.newfeature.network.filters.search.ISearchApiClient
import okhttp3.OkHttpClient

class SearchRemoteDataSource(private val context: Context, okHttpClient: OkHttpClient) {
    private val searchApiClient: ISearchApiClient =
        SearchOkHttpProvider(okHttpClient).createService(context)

    /**
     * Null filters become an empty map and a null sort becomes an empty string, while a null
     * keyword is passed unchanged. The client takes keyword before sort, the reverse of this
     * method's order.
     */
    suspend fun fetchArtistSearchResults(filters: HashMap<String, String>?, sort: String?, keyword: String?, offset: Int, limit: Int) =
            safeApiCall { searchApiClient.getArtistSearchResults(filters ?: HashMap(), keyword, sort.orEmpty(), offset, limit)  }

    suspend fun fetchCategorySearchResults(categoryId: String?, sort: String?, includeAll: Boolean) =
            safeApiCall { searchApiClient.getCategorySearchResults(categoryId, includeAll, sort.orEmpty())  }

    suspend fun fetchGallerySearchResults(galleryId: String?, keyword: String?, sort: String?, includeAll: Boolean, offset: Int, limit: Int) =
            safeApiCall { searchApiClient.getGallerySearchResults(galleryId, keyword, sort.orEmpty(), includeAll, offset, limit)  }

}
