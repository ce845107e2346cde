package vipcard.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import app.binding.VipCardBinding
import app.ext.hide
import app.ext.onSizeKnown
import app.ext.show
import app.fragments.BasePermissionFragment
import app.imageloader.ImageLoader
import app.permissions.StoragePermission
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.vipcard.model.QrMetadata
import com.garlator.artbasel.feature.vipcard.model.VipCard
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import org.parceler.Parcels

/**
 * One card of the VIP card pager (VipCardFragment2): the holder, the package, the show's logo and
 * card image, and the card's QR code, which VipCardSharePresenter encodes from the card number.
 * The card's opening is reported when the page starts. The photo button asks for storage; once it
 * is allowed, the shutter takes the front camera's picture, which is saved composited with the card.
 */
class VipCardFragment : BasePermissionFragment<CardMessageView, VipCardSharePresenter>(), CardMessageView,
    CameraSource.PictureCallback {
    private lateinit var binding: VipCardBinding
    private var card: VipCard? = null

    override fun createPresenter(): VipCardSharePresenter {
        val presenter = VipCardSharePresenter()
        (activity?.application as? ArtBaselApplication)?.appComponent?.injectVipCardShare(presenter)
        return presenter
    }

    override fun getMvpView(): CardMessageView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        card = Parcels.unwrap<VipCard>(arguments?.getParcelable(ARG_CARD))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VipCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        card?.let { card ->
            binding.cardView.usernameText.text = card.holderName
            binding.cardView.packageNameText.text = card.packageName
            ImageLoader(context).load(card.imageURL).into(binding.cardView.cardMaskImage)
            ImageLoader(context).load(card.showLogoImageURL).into(binding.cardView.showLogoImage)
            binding.qrCodeImageView.onSizeKnown { width, height ->
                presenter.loadQrCode(QrMetadata(card.number, width, height, QR_MARGIN))
            }
        }
        binding.photoImageButton.setOnClickListener {
            addPermissible(StoragePermission())
            presenter.subscribePermissions()
        }
        binding.takePhotoImageButton.setOnClickListener { binding.cardView.cameraPreview.takePicture(null, this) }
    }

    /** The camera's picture, saved with the card drawn over it. */
    override fun onPictureTaken(data: ByteArray) {
        presenter.saveCardImage(requireContext(), data, binding.cardView.root.drawToBitmap())
    }

    override fun onDestroyView() {
        binding.cardView.cameraPreview.releaseCamera()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        card?.let { presenter.resolveCard(it.id) }
    }

    override fun showImage(bitmap: Bitmap) {
        binding.qrCodeImageView.setImageBitmap(bitmap)
    }

    /** The photo taken with the card was saved: its thumbnail is shown. */
    override fun showTitle(title: String?) {
        title ?: return
        binding.imageViewThumbnail.show()
        ImageLoader(context).load(title).into(binding.imageViewThumbnail)
    }

    override fun showCardMessage(title: String?, error: Boolean, loginRequired: Boolean) {
        binding.bottomMessageActivationTextSwitcher.setText(title)
        binding.bottomMessageActivationTextSwitcher.show()
    }

    override fun showLink(link: String?) = showCardMessage(link, true, false)

    override fun hideCardMessage() {
        binding.bottomMessageActivationTextSwitcher.hide()
    }

    /** Storage access was granted: the shutter is offered over the front camera's preview in the card. */
    override fun hideLoading() {
        binding.takePhotoImageButton.show()
        // The preview needs no detection: the detector finds nothing
        binding.cardView.cameraPreview.attachCameraSource(CameraSource.Builder(requireContext(), object : Detector<Any>() {
            override fun detect(frame: Frame) = SparseArray<Any>()
        }).setFacing(CameraSource.CAMERA_FACING_FRONT).build())
    }

    /** Storage access was denied: no photo can be saved. */
    override fun dismiss() {
        binding.takePhotoImageButton.hide()
    }

    companion object {
        private const val ARG_CARD = "ARG_CARD"
        private const val ARG_POSITION = "ARG_POSITION"
        /** The quiet zone around the code, in modules. */
        private const val QR_MARGIN = 1

        fun newInstance(card: VipCard, position: Int): VipCardFragment = VipCardFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CARD, Parcels.wrap(card))
                putInt(ARG_POSITION, position)
            }
        }
    }
}
