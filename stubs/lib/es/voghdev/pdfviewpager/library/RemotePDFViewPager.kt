// Stand-in for PdfViewPager's RemotePDFViewPager (es.voghdev.pdfviewpager, not served by any registry):
// own code written from the app's calls. A ViewPager that downloads the PDF at the given URL with
// OkHttp into the cache directory, under the URL's last path segment, reporting progress, success
// (with the file's path) or failure to the listener on the main thread. PDFPagerAdapter then shows
// the file from there.
package es.voghdev.pdfviewpager.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class RemotePDFViewPager(context: Context, private val url: String, private val listener: DownloadFile.Listener) : ViewPager(context) {

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        download(File(context.cacheDir, url.substring(url.lastIndexOf('/') + 1)))
    }

    private fun download(destination: File) {
        Thread {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        throw IOException("HTTP " + response.code() + " for " + url)
                    }
                    val total = body.contentLength().toInt()
                    var done = 0
                    body.byteStream().use { input ->
                        destination.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                val progress = done
                                mainHandler.post { listener.onProgressUpdate(progress, total) }
                            }
                        }
                    }
                }
                mainHandler.post { listener.onSuccess(url, destination.absolutePath) }
            } catch (e: Exception) {
                destination.delete()
                mainHandler.post { listener.onFailure(e) }
            }
        }.start()
    }

    private companion object {
        val client = OkHttpClient()
    }
}
