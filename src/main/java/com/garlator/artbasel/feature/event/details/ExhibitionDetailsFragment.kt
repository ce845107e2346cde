/*
 * Shows the details of an exhibition, binding less than EventDetailsFragment does. After the base
 * class binds its own part, only the time and place and the addresses are filled from the JEvent.
 * onCreateView inflates the layout and binds the two annotated views. onViewCreated then sets the
 * directions and type labels from the string repository.
 */
package com.garlator.artbasel.feature.event.details

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.core.strings.model.LocalizationSection
import com.garlator.artbasel.feature.event.details.timeplace.EventTimePlaceView
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.utils.customview.address.ExhibitionAddressView
import app.widgets.KeyboardUtils
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExhibitionDetailsFragment : DetailsFragment() {

    @BindView(R.id.time_place)
    lateinit var timePlaceView: EventTimePlaceView

    @BindView(R.id.addresses)
    lateinit var addressesView: ExhibitionAddressView

    private val viewModel: CatalogViewModel by viewModel()

    override fun bindAddress(event: JEvent) {
        super.bindAddress(event)
        addressesView.bindEvent(event)
    }

    /**
     * Returns true here, where EventDetailsFragment returns false.
     */
    override fun isExhibition() = true

    override fun openUrl(virtualUrl: String) {
        KeyboardUtils.openUri(context, Uri.parse(virtualUrl))
    }

    override fun bindEvent(event: JEvent) {
        super.bindEvent(event)
        // Uses the same online-location key and localization section as EventDetailsFragment.
        timePlaceView.bind(event, getPresenter(), viewModel.stringRepository.getStringById(LocalizationSection.EVENTS_AND_EXHIBITIONS, KEY_ONLINE_LOCATION_LABEL))
    }

    /**
     * Binding here must come before bindEvent or bindAddress, since both touch the lateinit
     * timePlaceView and addressesView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_exhibition_details, container, false)
        ButterKnife.bind(this, inflate)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.label_directions_tv)
                .text = viewModel.stringRepository.getStringById(KEY_DIRECTIONS_LABEL)

        // The type label reads the "Exhibitions" key, without a section argument.
        view.findViewById<TextView>(R.id.type_tv)
                .text = viewModel.stringRepository.getStringById(KEY_EXHIBITIONS_LABEL)
    }

}

/**
 * These constants are private to this file, so they do not clash with the same names in
 * EventDetailsFragment's companion object.
 */
private const val KEY_ONLINE_LOCATION_LABEL = "onlineLocationLabel"
private const val KEY_DIRECTIONS_LABEL = "directionsLabel"
private const val KEY_EXHIBITIONS_LABEL = "Exhibitions"
