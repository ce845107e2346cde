/*
 * Shows one gallery as a page of a map info sheet. The gallery arrives wrapped with Parceler in
 * the arguments built by newInstance. onCreate unwraps it or throws, onCreateView inflates the
 * layout and binds the views, and onViewCreated fills in the name, image and labels. Tapping the
 * page opens the gallery's online catalog details, while tapping the directions view hands the
 * gallery to a nested listener that picks an address and opens a map. The "labelNoMap" translation
 * is requested when the view is created and read when directions are opened.
 */
package com.garlator.artbasel.feature.jalvovo.ui.details.galleries

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryMapper
import app.fragments.BaseFragment
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.util.MapUtils
import com.garlator.artbasel.util.StringUtils
import com.garlator.artbasel.util.image.ImageRequestManager
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import shared.app.core.architecture.model.localization.LocalizationGroup
import shared.app.core.architecture.viewmodel.localization.LocalizationViewModel
import shared.app.core.extensions.ContextUtils
import shared.app.core.extensions.DrawableUtils

class GalleryMapInfoSheetPageFragment : BaseFragment() {
    @BindView(R.id.profileImageView)
    lateinit var profileImageView: ImageView
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.galleryTv)
    lateinit var galleryTv: TextView
    @BindView(R.id.getDirectionTv)
    lateinit var getDirectionTv: TextView

    private var gallery: JGalleryDetailed? = null

    private val viewModel: LocalizationViewModel by viewModel()

    /**
     * Use this to create the fragment: the "arg_gallery" key must match the one onCreate reads, or
     * onCreate throws.
     */
    companion object Factory {
        fun newInstance(gallery: JGalleryDetailed): GalleryMapInfoSheetPageFragment {
            val fragment = GalleryMapInfoSheetPageFragment()
            val args = Bundle()
            args.putParcelable(
                    "arg_gallery",
                    Parcels.wrap(gallery))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Does nothing when MapUtils rejects the coordinates or the fragment has no context; otherwise
     * the "labelNoMap" label goes to MapUtils.openMap together with the point.
     */
    private fun openDirections(address: JAddress) {
        if (MapUtils.hasValidCoordinates(address.latitude, address.longitude))
            ContextUtils.contextOrNull(this@GalleryMapInfoSheetPageFragment)?.let {
                MapUtils.openMap(it, address.latitude, address.longitude, viewModel.labels.getLabel("labelNoMap"))
            }
    }

    private fun bindGallery(view: View) {
        // The non-null assertion holds because onCreate either sets gallery or throws; the compact
        // form built here is also the object attached to the details intent.
        val galleryCompact = GalleryMapper().apply(gallery!!)
        title.text = galleryCompact.name
        val imageRequestManager = ImageRequestManager(ContextUtils.contextOrNull(this@GalleryMapInfoSheetPageFragment))

        // With a URL the image is loaded as a square of the info-sheet dimension; without one the
        // bundled placeholder_images drawable is shown instead.
        if (!StringUtils.isEmpty(galleryCompact.profileImageUrl)) {
            val galleryImageSize = resources.getDimensionPixelSize(R.dimen.size_gallery_image_in_info_sheet)

            val context = context
            // The placeholder stays null when the fragment has no context, and that null is passed
            // to the request as is.
            var placeholderDrawable: Drawable? = null
            if (context != null) {
                placeholderDrawable = DrawableUtils.createPlaceholder(context, galleryImageSize, galleryImageSize)
            }

            val imageRequest = imageRequestManager.loadUrl(galleryCompact.profileImageUrl).placeholder(placeholderDrawable).resize(galleryImageSize, galleryImageSize)
            imageRequest.into(profileImageView)
        } else {
            imageRequestManager.loadResource(R.drawable.placeholder_images).into(profileImageView)
        }

        // A tap anywhere on the page starts the details screen for the GALLERY type and the
        // compact gallery's id; it is skipped when there is no context.
        view.setOnClickListener {
            ContextUtils.contextOrNull(this@GalleryMapInfoSheetPageFragment)?.let {
                startActivity(
                        CatalogDetailsOnlineIntent(it, ArtBaselType.GALLERY, galleryCompact.id, null).apply {
                            setParcelableItem(Parcels.wrap(galleryCompact))
                        }
                )
            }
        }
        // The directions view has its own listener, so taps on it open directions instead of
        // reaching the page's details listener.
        gallery?.let {
            view.findViewById<TextView>(R.id.viewGetDirection).setOnClickListener(DirectionsClickListener(it, this, view))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both null arguments and arguments without the key end in the exception.
        arguments?.takeIf { it.containsKey("arg_gallery") }?.let {
            gallery = Parcels.unwrap<JGalleryDetailed>(it.getParcelable<Parcelable>("arg_gallery"))
        } ?: throw IllegalStateException("You should provide a JGalleryDetailed object to this Fragment")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gallery_map_info_sheet, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after ButterKnife has bound the views in onCreateView, so the lateinit fields are
        // set by now.
        bindGallery(view)

        galleryTv.text = viewModel.labels.getLabel("galleryLabel")
        getDirectionTv.text = viewModel.labels.getLabel("getDirectionsMapsLabel")
        // The result is not used here; openDirections reads "labelNoMap" from the view model's
        // labels when the user asks for directions.
        viewModel.loadTranslation(LocalizationGroup.APP_GENERIC_MESSAGES, "labelNoMap")
    }

    // Opens directions to the gallery's main address, or to the first of its addresses
    private class DirectionsClickListener(
            private val detailed: JGalleryDetailed,
            private val fragment: GalleryMapInfoSheetPageFragment,
            view: View
    ) : View.OnClickListener {
        /**
         * The main address wins and the return skips the fallback. Without it, the first entry of
         * a non-empty addresses list is used. With neither, the tap does nothing.
         */
        override fun onClick(v: View) {
            detailed.address?.let {
                fragment.openDirections(it)
                return
            }
            detailed.addresses?.takeIf { it.isNotEmpty() }?.let {
                fragment.openDirections(it.first())
            }
        }
    }
}
