package app.scanner

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

/**
 * Factory that reports each new barcode to the listener and creates a plain tracker for it.
 */
internal class BarcodeTrackerFactory(private val mBarcodeTrackListener: BarcodeTrackListener)
    : MultiProcessor.Factory<Barcode> {

    /**
     * Method invoked when a new barcode is tracked
     */
    interface BarcodeTrackListener {
        fun onBarcodeTracked(data: Barcode)
    }

    /**
     * MultiProcessor calls this once for each newly detected barcode, so the listener fires on
     * first sight. The plain Tracker ignores later updates.
     */
    override fun create(barcode: Barcode): Tracker<Barcode> {
        mBarcodeTrackListener.onBarcodeTracked(barcode)
        return Tracker()
    }
}
