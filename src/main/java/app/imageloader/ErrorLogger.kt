/*
 * Picasso listener that logs each failed image load at debug level as the URI followed by the
 * exception message.
 */
package app.imageloader

import android.net.Uri
import android.util.Log
import com.squareup.picasso.Picasso

class ErrorLogger : Picasso.Listener{
  companion object {
    private val TAG = ErrorLogger::class.java.simpleName
  }
  override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
    Log.d(TAG, """$uri : ${exception.message}""")

  }
}
