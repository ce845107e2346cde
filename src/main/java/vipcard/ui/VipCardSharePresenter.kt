/*
 * Drives the card sharing view by reacting to permission results, rendering QR codes, saving a
 * composited card photo to the media store and passing card link calls to the repository. QR
 * rendering and image saving run on the io scheduler and deliver results on the Android main
 * thread. Every subscription goes through addDisposable. Permission events with request code 23
 * record that storage access was asked, then hide loading if granted or dismiss the view if not.
 * The saved image's description label comes from a LabelsViewModel that Koin supplies lazily.
 */
package vipcard.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.provider.MediaStore
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.permissions.Permission
import app.presenter.DisposableViewModel
import app.vipcard.VipCardRepository
import app.widgets.BitMatrixRenderer
import app.widgets.ExifRotation
import com.garlator.artbasel.feature.vipcard.model.QrMetadata
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.EnumMap
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class VipCardSharePresenter : DisposableViewModel(), KoinComponent {
    internal lateinit var vipCardRepository: VipCardRepository

    /**
     * Fetched from Koin on first use only; NONE mode adds no locking, and that first use happens
     * inside saveCardImage's callable on an io thread.
     */
    private val service: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LabelsViewModel>() }

    /** The attached card sharing view. */
    private val view: CardMessageView
        get() = model as CardMessageView

    override fun onUnbind() {
    }

    fun subscribePermissions() {

        @Suppress("UNCHECKED_CAST")
        (view.settings as Observable<Permission>).apply {
            addDisposable(subscribe {
                if (it.requestCode == 23) {
                    vipCardRepository.markStorageAccessAsked()

                    if (it.isGranted) {
                        view.hideLoading()
                    } else {
                        view.dismiss()
                    }
                }
            })
        }
    }

    fun loadQrCode(metadata: QrMetadata) {
        addDisposable(Single.just(metadata)
                .map {
                    val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                    // MARGIN sets ZXing's quiet zone around the code from the metadata's margins
                    // value.
                    hints[EncodeHintType.MARGIN] = it.margins
                    val bitMatrix = MultiFormatWriter().encode(it.content, BarcodeFormat.QR_CODE, it.width, it.height, hints)
                    BitMatrixRenderer().toBitmap(bitMatrix)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showImage(it)
                }, {}))
    }


    fun saveCardImage(context: Context, cameraImageByteArray: ByteArray, overlayBitmap: Bitmap) {
        addDisposable(Single.fromCallable {
            val bmp = ExifRotation.decodeUprightBitmap(cameraImageByteArray)

            // Mirror horizontally, crop to the overlay size and draw the overlay on top
            val matrix = Matrix()
            // Flips horizontally about the centre so the image stays in its bounds, e.g. with
            // width 1000 the pivot is 500 and x=0 maps to x=1000.
            matrix.postScale(-1f, 1f, bmp.width / 2f, bmp.height / 2f)
            val mirrored = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            // Scales while keeping the aspect ratio, then centre-crops to exactly the overlay's
            // width and height so both layers line up.
            val resized = ThumbnailUtils.extractThumbnail(mirrored, overlayBitmap.width, overlayBitmap.height)

            val newBitmap = Bitmap.createBitmap(resized.width, resized.height, resized.config)
            val canvas = Canvas(newBitmap)
            canvas.drawBitmap(resized, Matrix(), null)
            // The overlay is drawn second, so it sits on top of the photo.
            canvas.drawBitmap(overlayBitmap, Matrix(), null)
            // insertImage returns the new content URI as a string, or null on failure; a URI is
            // passed to showTitle, a failure (null included) to showLink as an error message.
            MediaStore.Images.Media.insertImage(context.contentResolver, newBitmap, newBitmap.generationId.toString(), service.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "vipCardTitleLabel"))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showTitle(it)
            }, {
                view.showLink(it.message)
            }))
    }

    fun resolveCard(url: String?) {
        // The safe call gives null when the repository returns no stream, and both outcomes are
        // ignored.
        addDisposable(vipCardRepository.reportCardOpened(url)?.subscribe({}, {}))
    }

    fun linkCard(url: String?, qrCode: String) {
        // No schedulers are set here, so these callbacks run on whatever thread the repository's
        // stream emits on.
        addDisposable(vipCardRepository.validateQrCode(url, qrCode).subscribe({
            view.hideCardMessage()
        }, {
            view.showLink(it.message)
        }))
    }
}
