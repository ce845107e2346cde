/*
 * Picasso Downloader that forwards loading and shutdown to an OkHttp3Downloader built around the
 * given OkHttpClient, so Picasso fetches through that client.
 */
package app.imageloader

import android.net.Uri
import com.squareup.picasso.Downloader
import com.jakewharton.picasso.OkHttp3Downloader
import okhttp3.OkHttpClient

class OkHttpDownloader(client: OkHttpClient): Downloader{


  private val downloader: OkHttp3Downloader = OkHttp3Downloader(client)

  override fun load(uri: Uri, networkPolicy: Int): Downloader.Response {
    return downloader.load(uri, networkPolicy)
  }

  override fun shutdown() {
    downloader.shutdown()
  }
}
