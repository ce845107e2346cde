/*
 * Shows and edits the offline content setting: a switch stored in
 * userService.contentAvailableOffline and a seek bar whose progress is written to
 * contentAvailableOfflineKilobytes. onViewCreated reads the maximum allowance from resources,
 * starts observing the view model and asks it to load the account screen labels. Each liveData
 * emission rebuilds the screen from the labels and the stored values. Every switch change goes
 * through setOfflineEnabled, which saves the flag and either restores the bar or resets it.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.binding.SettingsBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.garlator.artbasel.app.ArtBaselApplication
import com.mch.artbasel.R
import app.scope.ViewModelStoreHolder
import app.di.viewmodel.getViewModel
import java.text.DecimalFormat
import java.text.Format

class SettingsFragment : BaseFragment() {

    // View model resolved lazily with this fragment as its store and saved-state owner
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }
    /**
     * This is the seek bar maximum; it stays 0 when there is no context, which leaves the bar with
     * no range.
     */
    private var offlineAllowanceMb: Int = 0
    private lateinit var binding: SettingsBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offlineAllowanceMb = context?.resources?.getInteger(R.integer.offline_content_max_allowance) ?: 0
        // Each emission reapplies the labels, rebuilds the storage UI, then reapplies the stored
        // offline state.
        viewModel.liveData.observe(viewLifecycleOwner) {
            binding.titleText.text = viewModel.labelsRepository.getLabel("offlineAvailabilityLabel")
            binding.summaryText.text = viewModel.labelsRepository.getLabel("contentAvailableLabel")
            binding.switchWidget.isChecked = viewModel.userService.contentAvailableOffline
            // The bar's max and listener are set first, so the stored allowance is not clamped to
            // the default max of 100 and its value is shown.
            updateStorageUi()
            setOfflineEnabled(binding.switchWidget.isChecked)
        }
        // Setting isChecked in the observer also fires this listener whenever the value changes,
        // so setOfflineEnabled can run twice for one emission.
        binding.switchWidget.setOnCheckedChangeListener { _, isChecked -> setOfflineEnabled(isChecked) }
        viewModel.loadLabel(LabelScreen.APP_ACCOUNT)
    }

    /**
     * Any progress assignment here fires onProgressChanged once updateStorageUi has set the
     * listener, so the value is written back to the stored amount.
     */
    private fun setOfflineEnabled(enabled: Boolean) {
        viewModel.userService.contentAvailableOffline = enabled
        if (enabled) {
            // A stored amount above the bar max is clamped and written back: with 2000 stored and
            // a max of 1000, the stored amount becomes 1000.
            binding.seekBar.progress = viewModel.userService.contentAvailableOfflineKilobytes
            binding.seekBar.isEnabled = true
        } else {
            binding.seekBar.progress = 0
            binding.seekBar.isEnabled = false
            // Setting progress to 0 just before this line stores 0 through onProgressChanged; this
            // assignment then replaces that with 500.
            viewModel.userService.contentAvailableOfflineKilobytes = 500
        }
    }

    private fun updateStorageUi() {
        binding.seekBar.max = offlineAllowanceMb
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.seekValueText.text = "$progress MB"
                // Every progress change, whether from the user or from code, is saved right away.
                viewModel.userService.contentAvailableOfflineKilobytes = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // nothing to do
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // nothing to do
            }
        })
        val formatter: Format = DecimalFormat("#.##")
        // The cache size in bytes is divided by 1024*1024 to get megabytes; with no application
        // instance, 0 is formatted instead.
        val cacheSize = formatter.format(
            ArtBaselApplication.instance?.let { it.diskCacheSize() / (1024 * 1024) } ?: 0
        )
        // The text reads as the number followed by the "currentlyUsedLabel" label, for example "3
        // " plus the label.
        binding.cacheConsumptionText.text = cacheSize + " " +
                viewModel.labelsRepository.getLabel("currentlyUsedLabel")
    }

    companion object
}
