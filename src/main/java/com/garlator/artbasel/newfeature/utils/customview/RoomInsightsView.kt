/*
 * Shows the sectors of a JEvent as labels, each with an icon tinted by the ArtSection color of the
 * trimmed sector name in multiply mode. Every populate method hides the whole view first and shows
 * it again only once it fills at least one label. A null item, an item whose hybridShow is false
 * or an item without usable sectors therefore leaves the view hidden. setData and
 * setMainDataWithBooth write the first sector into the single title view. setMultipleData and
 * populateHybridSectors rebuild insightsContainer with one inflated chip for each sector.
 * labelViews collects the text views that setLabelViewsColor recolors, and setMaxItems works on
 * the chips in the container, so it has an effect only after a chip method has run.
 */
package com.garlator.artbasel.newfeature.utils.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ItemRoomInsightsViewBinding
import app.binding.RoomInsightsViewBinding
import com.garlator.artbasel.model.JEvent
import app.ext.hide
import app.ext.show
import org.koin.core.component.KoinComponent
import app.showroom2.ArtSection

class RoomInsightsView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet), KoinComponent {

    /**
     * The text views that setLabelViewsColor recolors. The chip methods clear and refill it, and
     * setData only appends to it.
     */
    private val labelViews = arrayListOf<TextView>()
    private var binding: RoomInsightsViewBinding

    init {
        binding = RoomInsightsViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The view starts hidden and becomes visible only when a populate method finds a sector to
        // show.
        hide(this)
    }

    /**
     * The value goes straight to setTextColor, so it is treated as a color value, and it reaches
     * only the views collected so far.
     */
    fun setLabelViewsColor(colorRes: Int) {
        labelViews.forEach { it.setTextColor(colorRes) }
    }

    @SuppressLint("SetTextI18n")
    fun setData(item: JEvent?) {
        // Hides the view first so that content from an earlier item is not shown when this item
        // fails a check. The old title text is not cleared.
        hide(this)
        item?.let { _item ->

            if (_item.hybridShow) {
                _item.sectors?.let { _sectors ->
                    if (_sectors.isNotEmpty()) {
                        // Only the first sector is shown.
                        _item.sectors?.firstOrNull()?.let { jSector ->
                            binding.titleTextView.text = jSector.name
                            binding.iconImageView.setColorFilter(
                                PorterDuffColorFilter(
                                    ArtSection.colorFor(jSector.name?.trim()),
                                    PorterDuff.Mode.MULTIPLY
                                )
                            )
                            show(this)
                            // The list is not cleared first, so each successful call adds the
                            // title view again.
                            labelViews.add(binding.titleTextView)
                        }
                    }
                }

            }
        }
    }

    fun setMainDataWithBooth(item: JEvent?) {
        hide(this)
        item?.let { _item ->

            if (_item.hybridShow) {
                _item.sectors?.let { _sectors ->
                    if (_sectors.isNotEmpty()) {
                        _item.sectors?.firstOrNull()?.let { jSector ->
                            binding.titleTextView.text = jSector.name
                            binding.iconImageView.setColorFilter(
                                PorterDuffColorFilter(
                                    ArtSection.colorFor(jSector.name?.trim()),
                                    PorterDuff.Mode.MULTIPLY
                                )
                            )
                            // The booth suffix is added only when both hallAndBoothInfo and the
                            // sector name are non-empty. For example, "Galleries" with "Hall 2"
                            // becomes "Galleries | Hall 2". This method does not add the title to
                            // labelViews.
                            if(_item.hallAndBoothInfo != null && _item.hallAndBoothInfo!!.isNotEmpty() && binding.titleTextView.text.isNotEmpty()) {
                                binding.titleTextView.text = "${binding.titleTextView.text} | ${_item.hallAndBoothInfo}"
                            }
                            show(this)
                        }
                    }
                }

            }
        }
    }

    /**
     * Shows at most max sector chips and hides the rest; a negative max shows them all.
     */
    fun setMaxItems(max: Int) {
        // With 5 chips and a max of 3, chips 0 to 2 stay visible and chips 3 and 4 are GONE. A max
        // of 0 hides every chip.
        for (i in 0 until binding.insightsContainer.childCount) {
            binding.insightsContainer.getChildAt(i).visibility =
                if (max < 0 || i < max) View.VISIBLE else View.GONE
        }
    }

    fun setLabelColor(colorRes: Int) {
        binding.titleTextView.setTextColor(colorRes)
    }

    fun setMultipleData(item: JEvent?) {
        hide(this)
        item?.let { _item ->

            if (_item.hybridShow) {
                // The method clears the label list and the container before rebuilding, so
                // repeated calls do not add duplicate chips or label views.
                labelViews.clear()
                hide(binding.view)
                binding.insightsContainer.removeAllViews()
                _item.sectors?.let { _sector ->
                    _sector.forEach {
                        // The parent is passed only so the chip gets layout params. It is not
                        // attached here; addView below puts it in the container.
                        val singleSectorView = ItemRoomInsightsViewBinding.inflate(
                            LayoutInflater.from(context),
                            this,
                            false
                        )
                        singleSectorView.insightText.text = it.name
                        singleSectorView.insightIcon.setColorFilter(
                            PorterDuffColorFilter(
                                ArtSection.colorFor(it.name?.trim()),
                                PorterDuff.Mode.MULTIPLY
                            )
                        )
                        // Showing the view inside the loop means that an empty or null sector list
                        // keeps it hidden.
                        show(this)
                        binding.insightsContainer.addView(singleSectorView.root)
                        labelViews.add(singleSectorView.insightText)
                    }
                }
            }
        }
    }

    /**
     * Builds one chip for the first main sector, with an optional booth suffix, and then one chip
     * for each additional sector in list order. The view becomes visible if either group adds a
     * chip.
     */
    fun populateHybridSectors(item: JEvent?, isHallAndBoothInfoShow: Boolean) {
        hide(this)
        item?.let { _item ->

            if (_item.hybridShow) {
                labelViews.clear()
                hide(binding.view)
                binding.insightsContainer.removeAllViews()
                _item.mainSectors?.let { _sectors ->
                    if (_sectors.isNotEmpty()) {
                        _item.mainSectors?.firstOrNull()?.let { jSector ->
                            val singleSectorView = ItemRoomInsightsViewBinding.inflate(
                                LayoutInflater.from(context),
                                this,
                                false
                            )
                            singleSectorView.insightText.text = jSector.name
                            singleSectorView.insightIcon.setColorFilter(
                                PorterDuffColorFilter(
                                    ArtSection.colorFor(jSector.name?.trim()),
                                    PorterDuff.Mode.MULTIPLY
                                )
                            )
                            // Only the main sector chip can get the booth suffix, and only when
                            // the flag is set and both texts are non-empty.
                            if (isHallAndBoothInfoShow) {
                                if (!_item.hallAndBoothInfo.isNullOrEmpty() && singleSectorView.insightText.text.isNotEmpty()) {
                                    singleSectorView.insightText.text =
                                        "${singleSectorView.insightText.text} | ${_item.hallAndBoothInfo}"
                                }
                            }
                            show(this)
                            binding.insightsContainer.addView(singleSectorView.root)
                            labelViews.add(singleSectorView.insightText)
                        }
                    }
                }
                // Additional sectors are shown even when mainSectors is null or empty.
                _item.additionalSectors?.let { _sectors ->
                    if (_sectors.isNotEmpty()) {
                        _item.additionalSectors?.forEach { jSector ->
                            val singleSectorView = ItemRoomInsightsViewBinding.inflate(
                                LayoutInflater.from(context),
                                this,
                                false
                            )
                            singleSectorView.insightText.text = jSector.name
                            singleSectorView.insightIcon.setColorFilter(
                                PorterDuffColorFilter(
                                    ArtSection.colorFor(jSector.name?.trim()),
                                    PorterDuff.Mode.MULTIPLY
                                )
                            )
                            show(this)
                            binding.insightsContainer.addView(singleSectorView.root)
                            labelViews.add(singleSectorView.insightText)
                        }
                    }
                }
            }
        }
    }


}
