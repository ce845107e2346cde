package dialog

/**
 * What the barcode scan sheet (BarcodeScanBottomSheet) reports to its owner: the redeem result of a
 * scanned code, a scan that was cancelled (the sheet stays open) and the sheet's dismissal.
 */
interface BottomSheetCallback {
    fun onFinishWithResult(status: String, errorCode: Int, errorMessage: String? = null)

    fun onCancelled()

    fun onDismissed()
}
