/*
 * OkHttp interceptor that sends each request to the URL returned by UrlEncoder.encodeUrl and logs
 * both URLs when they differ. The network call is bracketed by start and stop on the Profiler
 * instance. Responses that are not successful are logged with their message, and every response is
 * returned unchanged.
 */
package app.imageloader

import android.text.TextUtils
import android.util.Log
import app.widgets.UrlEncoder
import bandwidth.Profiler
import okhttp3.Interceptor
import okhttp3.Response

class UrlRewriteInterceptor : Interceptor {


  override fun intercept(chain: Interceptor.Chain): Response {

    val originalUrl = chain.request().url().uri().toString()
    val newUrl = UrlEncoder.encodeUrl(originalUrl)

    val modifiedChain = chain.request().newBuilder().url(newUrl).build()

    if (!TextUtils.equals(newUrl, originalUrl)) {
      Log.v(TAG, "Old url: $originalUrl")
      Log.v(TAG, "New url: $newUrl")
    }

    val calc = Profiler.getInstance()
    calc.start()
    val response = chain.proceed(modifiedChain)
    calc.stop()
    if(!response.isSuccessful) {
      Log.v(TAG, "Error $newUrl - ${response.message()}")
    }

    return response

  }

  companion object {
    private val TAG = UrlRewriteInterceptor::class.java.simpleName
  }


}
