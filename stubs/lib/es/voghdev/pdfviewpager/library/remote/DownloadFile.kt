// Stand-in for PdfViewPager's DownloadFile (es.voghdev.pdfviewpager, not served by any registry):
// the listener that RemotePDFViewPager reports its download to.
package es.voghdev.pdfviewpager.library.remote

interface DownloadFile {

    interface Listener {
        fun onSuccess(url: String?, destinationPath: String?)

        fun onFailure(e: Exception?)

        fun onProgressUpdate(progress: Int, total: Int)
    }
}
