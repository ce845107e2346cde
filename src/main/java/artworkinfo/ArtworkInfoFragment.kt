/*
 * Shows one artwork's details inside a pager page. The artwork comes from the arguments at first
 * and from setArtwork afterwards. bind fills the texts from the artwork and the disclaimer
 * argument, and hides the sections this page never uses. With the add-to-collection flag set, a
 * fresh creation launches the collection screen, and a result code of 7 from it sends the user to
 * onboarding.
 */
package artworkinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ArtworkInfoBinding
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show
import app.fragments.BaseFragment
import app.intents.CollectionIntents
import app.widgets.AndroidUtils
import artwork.details.ArtworkFormatter
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.java.JArtworkDetailed
import org.parceler.Parcels

/**
 * The details of the artwork shown in an online-showroom pager: artist, title and years,
 * description, technical details, price with the cost disclaimer, and attachments. The pager
 * swaps the artwork in place with setArtwork.
 */
class ArtworkInfoFragment : BaseFragment() {

    /**
     * Set in onCreateView; bind writes through it, so bind can only run once the view has been
     * created.
     */
    private lateinit var binding: ArtworkInfoBinding
    private var artwork: JArtworkDetailed? = null

    /** The collection screen answers 7 when the user must log in first. */
    private val addToCollectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, a cancel included, does nothing.
        if (it.resultCode == 7) startActivity(OnBoardingIntent(context))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArtworkInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An artwork handed to setArtwork before the view existed wins over the argument, so an
        // early swap is not lost.
        artwork = artwork ?: Parcels.unwrap(requireArguments().getParcelable(ARG_ARTWORK))
        artwork?.let { bind(it) }
        // An artwork opened by its QR link asks once to add it to the collection the link names
        if (savedInstanceState == null && requireArguments().getBoolean(ARG_ADD_TO_COLLECTION)) artwork?.let {
            // savedInstanceState is null only on a fresh creation, so a recreation after rotation
            // does not launch the collection screen again.
            addToCollectionLauncher.launch(CollectionIntents.newAddArtworkIntent(context, it, requireArguments().getString(ARG_COLLECTION_NAME)))
        }
    }

    /** Shows another artwork; before the view exists it is kept for onViewCreated. */
    fun setArtwork(artwork: JArtworkDetailed) {
        this.artwork = artwork
        // Without the view, binding may not be set yet; the kept artwork is bound later by
        // onViewCreated.
        if (view != null) bind(artwork)
    }

    private fun bind(artwork: JArtworkDetailed) {
        val context = requireContext()
        with(binding) {
            layoutPartOne.show()
            layoutPartTwo.show()
            // Several artists are joined with ", ", for example "A" and "B" give "A, B", and a
            // null artist or name gives an empty part. artistName is used only when the artists
            // list itself is null, so an empty list gives an empty title.
            titleText.text = artwork.artists?.joinToString(", ") { it?.mName ?: "" } ?: artwork.artistName
            subtitleText.text = AndroidUtils.instance.joinNonEmpty(", ", artwork.name, ArtworkFormatter.instance.formatYears(artwork))
            if (artwork.description.isNullOrEmpty()) {
                artworkDescription.hide()
                expandTv.hide()
            } else {
                artworkDescription.setHtmlText(artwork.description ?: "")
                artworkDescription.show()
                // expandTv stays hidden in both branches, so the description is shown whole with
                // no expand control.
                expandTv.hide()
            }
            detailTextOne.text = ArtworkFormatter.instance.formatDetails(context, artwork)
            // The third argument is true only when reservedArtworks is exactly true; null counts
            // as false.
            priceText.text = ArtworkFormatter.instance.formatPrice(context, artwork, artwork.reservedArtworks == true)
            val disclaimer = requireArguments().getString(ARG_DISCLAIMER)
            // The disclaimer shows only for an unsold artwork with a non-empty text. newInstance
            // stores one each time, but it may be empty.
            if (!disclaimer.isNullOrEmpty() && !artwork.isSold) {
                excludeTaxLabelTv.text = disclaimer
                excludeTaxLabelTv.show()
            } else {
                excludeTaxLabelTv.hide()
            }
            // These sections are hidden on every bind, whatever the artwork, so none of them is
            // shown on this page.
            detailTextTwo.hide()
            commentsList.hide()
            termsButton.hide()
            audioGuideTv.hide()
            soundcloud.hide()
            // Attachments are requested by the artwork id as a string, so each swap loads the new
            // artwork's attachments.
            artworkAttachments.loadAttachments(artwork.id.toString())
        }
    }

    companion object {
        private const val ARG_ARTWORK = "ARG_ARTWORK"
        private const val ARG_SHOW = "ARG_SHOW"
        private const val ARG_DISCLAIMER = "ARG_DISCLAIMER"
        private const val ARG_ADD_TO_COLLECTION = "ARG_ADD_TO_COLLECTION"
        private const val ARG_COLLECTION_NAME = "ARG_COLLECTION_NAME"

        fun newInstance(
            artwork: JArtworkDetailed,
            onlineShow: JOnlineShow?,
            disclaimer: String,
            addToCollection: Boolean,
            collectionName: String?
        ): ArtworkInfoFragment = ArtworkInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ARTWORK, Parcels.wrap(artwork))
                putParcelable(ARG_SHOW, Parcels.wrap(onlineShow))
                putString(ARG_DISCLAIMER, disclaimer)
                putBoolean(ARG_ADD_TO_COLLECTION, addToCollection)
                // A null collection name is stored as null and passed to the collection intent
                // unchanged.
                putString(ARG_COLLECTION_NAME, collectionName)
            }
        }
    }
}
