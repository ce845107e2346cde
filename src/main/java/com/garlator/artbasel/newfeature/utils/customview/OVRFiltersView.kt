/*
 * Hosts the filter and favourites controls plus a dismissible promotional banner, exposing its
 * inner views through getters over a single binding. The constructor inflates the layout, centres
 * it, and sets the disclaimer label. setCPMData then fills in the banner texts, decides visibility
 * from the stored dismissal time, and wires up its two click targets.
 */
package com.garlator.artbasel.newfeature.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.CpmLayoutBinding
import app.binding.OvrFiltersViewBinding
import app.ext.hide
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.event.filters.view.EventFiltersButton
import com.garlator.artbasel.view.CheckableImageView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class OVRFiltersView : LinearLayout, KoinComponent {

    private val labelsVm: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        inject<LabelsViewModel>().value
    }

    private var binding: OvrFiltersViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = OvrFiltersViewBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The injected labels view model is resolved here, on first access during construction.
        binding.artworkDisclaimer.text = labelsVm.labelsRepository.getLabel("favoritesDisclaimerDescLabel")
    }

    val customViewBinding: OvrFiltersViewBinding
        get() = binding

    /**
     * Assigning a new binding redirects every getter below, including cpmView, to it; the views
     * inflated in the constructor remain in this layout.
     */
    var mBinding: OvrFiltersViewBinding
        get() = binding
        set(b) {
            binding = b
        }

    val searchParent: LinearLayout
        get() = binding.favFiltersView.searchFiltersView

    val filtersView: EventFiltersButton
        get() = binding.favFiltersView.filtersView

    val favView: CheckableImageView
        get() = binding.favFiltersView.showFavouriteView

    val mainFilterView: FrameLayout
        get() = binding.favFiltersViewParent

    private val cpmView: CpmLayoutBinding
        get() = binding.cpmBinding

    fun getArtworkDisclaimerView(): TextView {
        return binding.artworkDisclaimer
    }

    private fun bindLabels() {
        cpmView.valueText.text = labelsVm.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"temporaryLayoutNewLabel")
        cpmView.subtitleText.text = labelsVm.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"temporaryLayoutTitleLabel")
        cpmView.titleText.text = labelsVm.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"temporaryLayoutTextLabel")
    }

    fun setCPMData(onClick : () -> Unit) {
        val curTime = System.currentTimeMillis()
        val lastShownCPM = labelsVm.userService.cacheCpmTime
        val diff = curTime - lastShownCPM
        // Example: a dismissal 3,600 seconds ago keeps the banner hidden, and one 90,000 seconds
        // ago shows it. A stored 0 means it was never dismissed, so it shows.
        val diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff)
        bindLabels()
        // Keep the banner hidden for a day after it was dismissed
        if ((lastShownCPM != 0L && diffSeconds <= 86400)) {
            cpmView.root.hide()
        }else {
            cpmView.root.show()
        }
        // Tapping the banner body runs the caller's action without recording any time, so the
        // banner can still show on later calls.
        cpmView.root.setOnClickListener {
            onClick()
        }
        cpmView.iconImage.setOnClickListener {
            // Tapping the icon records the current time, which the check above reads on later
            // calls, and hides the banner immediately.
            labelsVm.userService.cacheCpmTime = System.currentTimeMillis()
            cpmView.root.hide()
        }
    }


}
