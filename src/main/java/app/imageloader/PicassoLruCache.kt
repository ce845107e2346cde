package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache

class PicassoLruCache(context: Context) : Cache {
  private val lruCache = LruCache(context)

  /**
   * size() and maxSize() are synchronized on this wrapper. Other calls go straight to the LruCache.
   */
  @Synchronized
  override fun maxSize(): Int {
    return lruCache.maxSize()
  }

  @Synchronized
  override fun size(): Int {
    return lruCache.size()

  }

  override fun set(key: String, bitmap: Bitmap) {
    lruCache.set(key, bitmap)

  }

  override fun get(key: String): Bitmap? {
    return lruCache[key]

  }

  override fun clear() {
    lruCache.clear()
  }

  override fun clearKeyUri(keyPrefix: String) {
    lruCache.clearKeyUri(keyPrefix)
  }
}
