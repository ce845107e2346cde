// Stand-in for PdfViewPager's PDFPagerAdapter (es.voghdev.pdfviewpager, not served by any registry):
// own code written from the app's calls. It opens the PDF (a path, or a file name in the cache
// directory, where RemotePDFViewPager saves it) with android.graphics.pdf.PdfRenderer and shows each
// page as a bitmap in an ImageView, one page a ViewPager page. Where the device has no PDF renderer
// (a JVM host), the pages are counted from the document's page objects and shown blank.
package es.voghdev.pdfviewpager.library.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

open class PDFPagerAdapter(private val context: Context, pdfPath: String) : PagerAdapter() {

    private val file = if (pdfPath.startsWith("/")) File(pdfPath) else File(context.cacheDir, pdfPath)

    private val renderer: PdfRenderer? = try {
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
    } catch (e: Throwable) {
        // an unreadable file, or a host without the renderer, whose calls fail with errors too
        null
    }

    private val pageCount: Int = renderer?.pageCount ?: Regex("/Type\\s*/Page\\b").findAll(file.readText(Charsets.ISO_8859_1)).count()

    override fun getCount(): Int = pageCount

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        renderer?.let { pdf ->
            synchronized(pdf) {
                pdf.openPage(position).use { page ->
                    val width = if (container.width > 0) container.width else context.resources.displayMetrics.widthPixels
                    val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    imageView.setImageBitmap(bitmap)
                }
            }
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
