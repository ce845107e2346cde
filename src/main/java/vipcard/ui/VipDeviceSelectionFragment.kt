/*
 * Shows up to two of the user's devices as radio rows and sends the checked one to the presenter.
 * onCreate reads the device list from the arguments, and onViewCreated fills the rows and reads
 * the labels from LabelsViewModel. The selected index is shared by the row clicks, the radio
 * clicks and the continue button. The presenter answers through hideError or showError, and both
 * stop the button's loading.
 */
package vipcard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.fragments.BaseLifecycleFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.vipcard.model.VipCardDevice
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.view.widget.LoadingButton
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

/**
 * Shown by the card container (VipCardFragment2) when the card is registered on two devices: the
 * user picks one of them and confirms it (VipCardDevicePresenter); once confirmed, the container
 * shows the cards.
 */
class VipDeviceSelectionFragment : BaseLifecycleFragment<RefreshView, VipCardDevicePresenter>(), RefreshView {
    private val viewModel: LabelsViewModel by viewModel()
    private var devices: List<VipCardDevice> = emptyList()
    /**
     * Index into devices of the checked row. It starts at 0, so the first row is checked when the
     * view is built.
     */
    private var selected = 0
    private lateinit var continueButton: LoadingButton

    override fun createPresenter(): VipCardDevicePresenter {
        val presenter = VipCardDevicePresenter()
        (activity?.application as? ArtBaselApplication)?.appComponent?.injectVipCardDevice(presenter)
        return presenter
    }

    override fun getMvpView(): RefreshView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a null wrap give an empty list; then both rows are hidden and
        // continue does nothing.
        devices = Parcels.unwrap<ArrayList<VipCardDevice>>(arguments?.getParcelable(ARG_DEVICES)) ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vip_card_multiple_devices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val labels = viewModel.labelsRepository
        view.findViewById<TextView>(R.id.textView2).text = labels.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "deviceSelectionTitleLabel")
        // Only these two rows exist, so any device past the second is neither shown nor
        // selectable.
        val rows = listOf(view.findViewById<View>(R.id.device_one_view), view.findViewById<View>(R.id.device_two_view))
        rows.forEachIndexed { index, row ->
            val device = devices.getOrNull(index)
            row.visibility = if (device == null) View.GONE else View.VISIBLE
            // The device's type stands in when it has no name.
            row.findViewById<TextView>(R.id.device_name_text_view).text = device?.deviceName ?: device?.deviceType
            // The row and its radio button both call select, which checks only the tapped row's
            // radio button and unchecks the other.
            row.setOnClickListener { select(rows, index) }
            row.findViewById<RadioButton>(R.id.device_radio_button).setOnClickListener { select(rows, index) }
        }
        // Marks the current selection when the view is created.
        select(rows, selected)
        continueButton = view.findViewById(R.id.continue_button)
        continueButton.text = labels.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "continueButtonLabel")
        continueButton.setOnClickListener {
            // getOrNull covers a selection past the list: with no devices, a tap neither starts
            // loading nor calls the presenter.
            devices.getOrNull(selected)?.let { device ->
                continueButton.showLoading()
                presenter.confirmDevice(device)
            }
        }
    }

    private fun select(rows: List<View>, index: Int) {
        selected = index
        rows.forEachIndexed { i, row -> row.findViewById<RadioButton>(R.id.device_radio_button).isChecked = i == index }
    }

    /** The device is confirmed: the container shows the cards. */
    override fun hideError() {
        // Called by the presenter when confirmDevice succeeds; outside a VipCardFragment2 parent
        // only the loading stops.
        continueButton.hideLoading()
        (parentFragment as? VipCardFragment2)?.showCards()
    }

    /**
     * On failure the selection stays, so the user can tap continue again.
     */
    override fun showError() {
        continueButton.hideLoading()
    }

    companion object Factory {
        private const val ARG_DEVICES = "ARG_DEVICES"
        private const val ARG_DISPLAY_HOME_AS_UP = "ARG_DISPLAY_HOME_AS_UP"
        private const val ARG_VIP_CARD_LIST = "ARG_VIP_CARD_LIST"

        fun newInstance(devices: ArrayList<VipCardDevice>, displayHomeAsUp: Boolean, cardList: VipCardList?): VipDeviceSelectionFragment =
            VipDeviceSelectionFragment().apply {
                arguments = Bundle().apply {
                    // The devices are wrapped as an ArrayList, the type onCreate unwraps.
                    putParcelable(ARG_DEVICES, Parcels.wrap(devices))
                    putBoolean(ARG_DISPLAY_HOME_AS_UP, displayHomeAsUp)
                    putParcelable(ARG_VIP_CARD_LIST, Parcels.wrap(cardList))
                }
            }
    }
}
