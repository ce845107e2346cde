/*
 * Sets up the app-wide image loader over OkHttp. The constructor builds a client with a 15 s
 * connect timeout, 20 s read and write timeouts and a URL rewrite interceptor, then attaches a
 * disk cache through initCache. It then hands that client, an in-memory LRU cache and an error
 * logger to ImageLoader.initialize. initCache attaches a size-limited cache only while storage is
 * mounted; otherwise it empties the current one and the client runs without a disk cache.
 */
package app.data

import android.content.Context
import app.imageloader.ErrorLogger
import app.imageloader.ImageLoader
import app.imageloader.OkHttpDownloader
import app.imageloader.PicassoLruCache
import app.imageloader.UrlRewriteInterceptor
import app.log.LogForest
import app.state3.StorageState
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class ImageCacheManager(context: Context) {
    private var httpClient: OkHttpClient? = null
    private var diskCache: Cache? = null

    companion object {
        private fun computeMaxSize(): Long {
            // The cache is sizeFactor megabytes, with 0 treated as 1; a factor of 50 gives 1024 *
            // 1024 * 50 = 52,428,800 bytes.
            var factor: Int = StorageState.sizeFactor()
            if (factor == 0) {
                factor = 1
            }
            return 1024L * 1024 * factor
        }


        private fun createCacheDir(context: Context): File {
            val baseFolder = File(context.cacheDir, "gallery-cacheDir")
            if (!baseFolder.exists()) {
                baseFolder.mkdirs()
            }
            return baseFolder
        }
    }

    init {
        initClient(context)
    }

    fun initCache(context: Context) {
        diskCache = if (StorageState.isMounted()) {
            Cache(createCacheDir(context), computeMaxSize())
        } else {
            // Evicting before the null assignment still clears the cache that was in use.
            evictCache()
            null
        }

        // httpClient!! requires initClient to have built the client first; newBuilder keeps its
        // timeouts and interceptor.
        httpClient = httpClient!!.newBuilder()
                .cache(diskCache)
                .build()
    }

    private fun initClient(context: Context) {
        val builder = ImageLoader.Builder(context)
        val clientBuilder = OkHttpClient.Builder().apply {
            connectTimeout(15000L, TimeUnit.MILLISECONDS)
            readTimeout(20000L, TimeUnit.MILLISECONDS)
            writeTimeout(20000L, TimeUnit.MILLISECONDS)
            addInterceptor(UrlRewriteInterceptor())
        }
        httpClient = clientBuilder.build()

        // Called after httpClient is set and before the downloader is created, so the downloader
        // gets the client with the disk cache.
        initCache(context)

        builder.run {
            setDownloader(OkHttpDownloader(httpClient!!))
            setCache(PicassoLruCache(context))
            setListener(ErrorLogger())
        }

        ImageLoader.initialize(builder.build())
    }

    private fun evictCache() {
        try {
            diskCache?.evictAll()
        } catch (e: IOException) {
            LogForest.warnThrowableWithMessage(e, "Error emptying image cache")
        }
    }

    fun getDiskCacheSize(): Long {
        // Returns 0 when there is no disk cache or its size cannot be read.
        var size: Long = 0
        try {
            if (diskCache != null) {
                size = diskCache!!.size()
            }
        } catch (e: IOException) {
            LogForest.warnThrowableWithMessage(e, "Error reading disk cache size")
        }

        return size
    }
}
