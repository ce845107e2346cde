package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.LruCache

class PicassoLruCache(context: Context) : wf.a_2 {
  private val lruCache = LruCache(context)

  /**
   * size() and a() are synchronized on this wrapper. Other calls go straight to the LruCache.
   */
  @Synchronized
  override fun a(): Int {
    return lruCache.a()
  }

  @Synchronized
  override fun size(): Int {
    return lruCache.size()

  }

  override fun b(key: String, bitmap: Bitmap) {
    lruCache.b(key, bitmap)

  }

  override fun get(key: String): Bitmap? {
    return lruCache[key]

  }
}
