/*
 * Shows one exhibition's details by inflating a view binding, handing its views to the base detail
 * fragment, and filling the exhibition-only widgets. The lateinit mBinding is set in onCreateView,
 * so showEvent, bindGetDirections and onViewCreated all depend on it having run first. showEvent
 * and bindGetDirections each call the base implementation first and then bind the time-and-place
 * view or the addresses view. Texts come from the LabelsViewModel's labels repository, looked up
 * by key.
 */
package app.exhibition

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ExhibitionDetailsBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.widgets.AndroidUtils
import com.garlator.artbasel.feature.event.details.timeplace.TimePlaceBinding
import com.garlator.artbasel.model.JEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventDetailsFragment2 : AbstractEventDetailFragment() {
    private lateinit var mBinding: ExhibitionDetailsBinding
    private val viewModel: LabelsViewModel by viewModel()

    /**
     * Always true, because shouldShowHeader's getter returns a constant true.
     */
    override val isExhibition: Boolean get() {
        return shouldShowHeader
    }

    override fun showEvent(event: JEvent) {
        super.showEvent(event)
        // The presenter must implement TimePlaceListener or this cast throws; the online-location
        // text is read from the events-and-exhibitions label screen.
        mBinding.timePlaceView.bind(event, presenter as TimePlaceBinding.TimePlaceListener,
                viewModel.labelsRepository.getLabel(LabelScreen.EVENTS_AND_EXHIBITIONS, "onlineLocationLabel"))
    }

    override fun bindGetDirections(event: JEvent) {
        super.bindGetDirections(event)
        mBinding.addressesView.bind(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the returned root to the fragment machinery.
        mBinding = ExhibitionDetailsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun openVirtualUrl(virtualUrl: String) {
        AndroidUtils.openWebsite(context!!, Uri.parse(virtualUrl))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // Both labels are fetched by key when the view is created.
        mBinding.labelDirectionsText.text = viewModel.labelsRepository.getLabel("directionsLabel")
        mBinding.typeText.text = viewModel.labelsRepository.getLabel("Exhibitions")
    }

    // Hands the inflated views to the base detail fragment
    private fun bindViews() {
        mScrollView = mBinding.scrollView
        mDirectionsContainer = mBinding.directionsContainer
        mContentView = mBinding.contentLayout
        mLoadingView = mBinding.loadingIndicator
        mTitlesView = mBinding.titlesView
        mDescriptionView = mBinding.descriptionText
        labelsView = mBinding.eventLabelsView
        mGetDirectionsView = mBinding.getDirectionsView
        mAccountName = mBinding.accountNameText
        mDisclaimer = mBinding.disclaimerText
        mTypeTextView = mBinding.typeText
        mArtworkAttachments = mBinding.artworkAttachmentsView
    }

    private val shouldShowHeader: Boolean
        get() = true
}
