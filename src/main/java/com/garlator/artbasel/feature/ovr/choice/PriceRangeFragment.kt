/*
 * Lets the user pick a price range on a seek bar from 0 to maxProgress and passes it to the host
 * as a search filter. The host must implement SearchNavigator, which is used to read saved
 * filters, toggle the search button and show results. On view creation the labels are filled in
 * and the full range is shown. Any saved selection then overrides that range. Moving the thumbs
 * refreshes the price text, and the apply button sends the range as a single JSearch.
 */
package com.garlator.artbasel.feature.ovr.choice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RangeSelectionBinding
import app.fragments.BaseFragment
import app.labels2.LabelsViewModel
import app.search.ui.SearchNavigator
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.util.rangeseekbar.RangeSeekBar
import app.ext.formatAbbreviatedUsd
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriceRangeFragment : BaseFragment() {

  private lateinit var binding: RangeSelectionBinding
  /**
   * Set in onAttach; as a lateinit, any use before attachment throws.
   */
  private lateinit var filterCallbacks: SearchNavigator

  private val viewModel by viewModel<LabelsViewModel>()

  /**
   * Recomputed on every read from a new search intent; null filters become an empty list, so
   * callers never get null.
   */
  private val selectedSearches: ArrayList<JSearch>
    get() = filterCallbacks.createSearchIntent().getSelectedFilters() ?: arrayListOf()

  // Upper end of the seek bar; shown as "$1M+" instead of a number
  private val maxProgress = 1000000

  companion object {
    fun newInstance(): PriceRangeFragment {
      return PriceRangeFragment()
    }
  }

  private fun restoreSelection() {
    // Only the first saved filter is used; with none, the defaults set in onViewCreated stay.
    val search = selectedSearches.firstOrNull() ?: return
    binding.rangeSeekBar.setRange(search.fromValue, search.toValue)
    updatePriceLabels(search.fromValue, search.toValue)
  }

  private fun updatePriceLabels(start: Int, end: Int) {
    binding.minValue.text = formatAbbreviatedUsd(start.toDouble())
    // Only the exact top value gets the open-ended text, so 999999 is still formatted as a number
    // while 1000000 shows "$1M+".
    binding.maxValue.text = if (end == maxProgress) "$1M+" else formatAbbreviatedUsd(end.toDouble())
  }

  fun resetFilter() {
    binding.rangeSeekBar.setRange(0, maxProgress)
    filterCallbacks.setSearchEnabled(false)
  }

  fun updateFilterState() {
    val selected = selectedSearches
    filterCallbacks.setSearchEnabled(selected.isNotEmpty())
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException if the host context does not implement SearchNavigator.
    filterCallbacks = context as SearchNavigator
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = RangeSelectionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.minLabel.text = viewModel.labelsRepository.getLabel("minLabel")
    binding.maxLabel.text = viewModel.labelsRepository.getLabel("maxLabel")
    binding.titleText.text = viewModel.labelsRepository.getLabel("priceRangeLabel")
    binding.applyButton.text = viewModel.labelsRepository.getLabel("applyLabel")

    updatePriceLabels(0, maxProgress)

    restoreSelection()

    binding.rangeSeekBar.setOnSimpleRangeSeekBarChangeListener(object : RangeSeekBar.OnSimpleRangeSeekBarChangeListener {
      override fun onValuesChanged(bar: RangeSeekBar, minValue: Int, maxValue: Int, isFromUser: Boolean) {
        // Enables search on every change, whatever the value of isFromUser.
        filterCallbacks.setSearchEnabled(true)
        onRangeChanged(minValue, maxValue)
      }
    })

    binding.applyButton.setOnClickListener { onApplyClick(it) }
  }

  private fun onRangeChanged(start: Int, end: Int) {
    updatePriceLabels(start, end)
  }

  private fun onApplyClick(view: View) {
    // The range is carried in fromValue and toValue; the constructor arguments are fixed.
    val selected = JSearch("1", "").apply {
      fromValue = binding.rangeSeekBar.progressStart
      toValue = binding.rangeSeekBar.progressEnd
    }
    filterCallbacks.showResults(arrayListOf<Any?>(selected))
  }
}
