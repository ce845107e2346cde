/*
 * Adds an HTTP disk cache and two caching interceptors to the client built by the wrapped source,
 * both driven by the same list of per-path cache policies. The offline interceptor is added as an
 * application interceptor and the cache-control one as a network interceptor. Cache instances are
 * kept in a companion map keyed by directory path, so every decorator that resolves the same
 * folder reuses one Cache.
 */
package app.di5

import android.content.Context
import network.interceptor.CacheControlInterceptor
import network.interceptor.CachePolicy
import network.interceptor.OfflineCacheInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class CacheClientDecorator(
        private val context: Context?,
        clientDecorator: OkHttpClientSource
) : BaseClientDecorator(clientDecorator) {

    /**
     * Every rule keeps responses for 30 days, which is 30 × 86,400 = 2,592,000 seconds, converted
     * to Int for CachePolicy.
     */
    private val cacheRules = listOf(
        CachePolicy("/api/articles/v1", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/cities", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/cities/closest", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/eventviews/upcoming", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/shows", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/api/mobilecontent/v1/", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/newsviews/search", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/artcatalog/artwork/item/", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/eventviews/detail", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/vouchers/mine", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/vouchers/status/mine", TimeUnit.DAYS.toSeconds(30).toInt()),
        CachePolicy("/msvc/v1/uservipcard/status/mine", TimeUnit.DAYS.toSeconds(30).toInt())
    )

    override fun createClient(): OkHttpClient = delegate.createClient()
            .newBuilder()
            .cache(createCache())
            .addInterceptor(OfflineCacheInterceptor(cacheRules))
            .addNetworkInterceptor(CacheControlInterceptor(cacheRules))
            .build()

    /**
     * The folder is "rest-cache" under the context's cache directory. Its size limit is 2 × 1024 ×
     * 1024 = 2,097,152 bytes, fixed when the Cache is first created; later calls return the stored
     * instance unchanged.
     */
    private fun createCache(): Cache {
        val cacheStorage = File(context?.cacheDir, "rest-cache")
        // One Cache a folder for every client built here: OkHttp's caches must not share a directory
        // (one starting up deletes the files that another is still writing).
        return caches.getOrPut(cacheStorage.path) { Cache(cacheStorage, 2 * 1024 * 1024) }
    }

    private companion object {
        val caches = ConcurrentHashMap<String, Cache>()
    }
}
