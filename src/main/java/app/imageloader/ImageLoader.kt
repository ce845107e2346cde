/*
 * Wraps Picasso behind a loader that hands out ImageRequest2 objects. Setup has two paths. Builder
 * collects a downloader, memory cache and ErrorLogger into a bare ImageLoader, and
 * Initializer.initialize turns those into a Picasso instance installed as the process-wide
 * singleton. The context constructor takes whatever Picasso.with returns, so it picks up that
 * configured singleton only if initialize ran first.
 */
package app.imageloader

import android.content.Context
import com.squareup.picasso.Cache
import com.squareup.picasso.Downloader
import com.squareup.picasso.Picasso

class ImageLoader private constructor() {
  private var picasso: Picasso? = null
  private var context: Context? = null
  private var downloader: Downloader? = null
  private var cache: Cache? = null
  private var listener: ErrorLogger? = null
  private var cacheEnabled = true

  /**
   * Picasso.with creates a default singleton when none exists, and after that setSingletonInstance
   * in initialize throws, so initialize must come before this constructor.
   */
  constructor(context: Context?) : this() {
    this.context = context
    picasso = Picasso.with(context)
  }

  companion object Initializer{
    fun initialize(imageLoader: ImageLoader) {
      val builder = Picasso.Builder(imageLoader.context)
      imageLoader.downloader?.let { builder.downloader(it) }
      imageLoader.cache?.let { builder.memoryCache(it) }
      imageLoader.listener?.let { builder.listener(it) }
      val picasso = builder.build()
      Picasso.setSingletonInstance(picasso)
    }
  }



  class Builder(private val mContext: Context){


    private var downloader: Downloader? = null
    private var cache: Cache? = null
    private var listener: ErrorLogger? = null

    fun build(): ImageLoader {
      // picasso stays null here. The result is for initialize; loadUrl and loadResource need the
      // context constructor.
      val imageLoader = ImageLoader()
      imageLoader.context = mContext
      imageLoader.downloader = downloader
      imageLoader.cache = cache
      imageLoader.listener = listener
      return imageLoader
    }

    /**
     * Unlike setListener, setDownloader and setCache return Unit and cannot be chained.
     */
    fun setDownloader(downloader: Downloader?){
      this.downloader = downloader
    }
    fun setListener(listener: ErrorLogger?): Builder {
      this.listener = listener
      return this
    }

    fun setCache(cache: Cache?){
      this.cache = cache
    }
  }

  fun loadResource(resourceId: Int): ImageRequest2 {
    val creator = picasso!!.load(resourceId)
    return PicassoImageRequest(creator)
  }

  fun load(url: String?): ImageRequest2 = loadUrl(url)

  fun loadUrl(url: String?): ImageRequest2 {
    if (cacheEnabled) {
      // A null URL becomes an empty string here, while the other path passes null straight to
      // Picasso.
      return PicassoRequestBuilder(picasso!!, url ?: "")
    }
    val creator = picasso!!.load(url)
    return PicassoImageRequest(creator)

  }

  /**
   * Only switches loadUrl to the plain request path; the memory cache is not touched here.
   */
  fun disableCache(): ImageLoader {
    cacheEnabled = false
    return this
  }

}
