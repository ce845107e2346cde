/*
 * Hosts a view pager whose adapter is supplied by the subclass and forwards location marks to it
 * for display. The view is inflated first; onViewCreated then builds the adapter with the child
 * fragment manager and attaches it to the pager. clearInfoSheet, showMark and showMarks all use
 * the lateinit adapter, so they must only be called after onViewCreated has run.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import adapters.LocationPagerAdapter
import app.binding.FragmentEventMapInfoPagerBinding
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.mch.artbasel.R

abstract class BaseInfoSheetFragment<A : LocationPagerAdapter, I : JLocationMark> : BaseFragment() {
	private lateinit var infoSheetAdapter: LocationPagerAdapter
	private lateinit var binding: FragmentEventMapInfoPagerBinding

	fun clearInfoSheet() = infoSheetAdapter.clearItems()
	fun showMark(marks: JLocationMark) = infoSheetAdapter.setLocation(marks)
	@Suppress("UNCHECKED_CAST")
	fun showMarks(marks: List<*>) = infoSheetAdapter.setItems(marks as List<JLocationMark?>)
	abstract fun createInfoSheetAdapter(fm: FragmentManager): LocationPagerAdapter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentEventMapInfoPagerBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		infoSheetAdapter = createInfoSheetAdapter(childFragmentManager)
		with(binding.pager) {
			adapter = infoSheetAdapter
			// Gap between neighbouring pages, read from the dimension resource as whole pixels.
			pageMargin = this@BaseInfoSheetFragment.resources.getDimensionPixelSize(R.dimen.margin_8dp)
		}
	}
}
