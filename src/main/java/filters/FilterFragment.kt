/*
 * Hosts the filter sheet: it reads filter groups, a catalog item type and a catalog configuration
 * from its arguments and serves as both repository and view for a FilterPresenter. The presenter
 * turns the groups into items and hands them to showFilterItems, which preselects a matching
 * sector and fills the adapter. Row checks flow from the adapter's listener to the presenter,
 * which asks this fragment to redraw single rows. Apply publishes the sorted selection to the host
 * context's FilterSelectionListener and logs it for analytics, while clear empties the selection.
 */
package filters

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FilterSheetBinding
import app.fragments.BaseLifecycleFragment
import app.labels2.LabelsViewModel
import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.enums.FilterType
import com.mch.artbasel.R
import io.reactivex.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class FilterFragment : BaseLifecycleFragment<FilterView, FilterPresenter>(), FilterRepository, FilterView {
    private lateinit var mBinding: FilterSheetBinding

    private val viewModel: LabelsViewModel by viewModel<LabelsViewModel>()

    private var adapter: FilterAdapter? = null

    private var filterListener: FilterSelectionListener? = null

    private var catalogItemType: ArtBaselType? = null

    private var configuration: CatalogConfiguration? = null

    /**
     * Works by position because the presenter's list and the adapter's list hold the same items in
     * the same order.
     */
    private val checkedListener: FilterAdapter.OnItemCheckedListener =
        object : FilterAdapter.OnItemCheckedListener {
            override fun onItemChecked(position: Int, checked: Boolean) {
                presenter.setItemChecked(position, checked)
            }
        }

    override fun createPresenter(): FilterPresenter {
        return FilterPresenter(this)
    }

    override fun getMvpView(): FilterView {
        return this
    }

    override fun showFilterItems(filterItems: List<FilterItem>) {
        // Preselect the sector given by the catalog configuration
        filterItems.forEach {
            if (it.filterType == FilterType.SECTOR) {
                // The configured sector id is compared with each SECTOR item's id ignoring case,
                // so "abc" selects an item with id "ABC"; nothing is deselected first.
                if (configuration?.sectorFilterIds != null && configuration?.sectorFilterIds.equals(it.id, true)) {
                    it.isSelected = true
                }
            }
        }
        // Does nothing before the view exists, since the adapter is made in onViewCreated.
        adapter?.setItems(filterItems)
    }

    override fun onFilterSelected(selectedFilterItems: List<FilterItem>) {
        filterListener?.onFiltersSelected(selectedFilterItems)
    }

    override fun notifyItemChanged(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    /**
     * Falls back to an empty list when there are no arguments, the key is absent or the unwrapped
     * value is null, so the presenter always gets exactly one emission.
     */
    override fun getFilterGroups(): Observable<List<JFilterGroup>> {
        return arguments?.run {
            if (containsKey(ARG_FILTER_GROUPS)) {
                val list =
                    Parcels.unwrap<List<JFilterGroup>>(getParcelable(ARG_FILTER_GROUPS))
                return list?.let { Observable.just(it) } ?: Observable.just(arrayListOf())
            }
            return Observable.just(arrayListOf())
        } ?: Observable.just(arrayListOf())
    }

    /**
     * Without arguments nothing happens; the presenter reads groups only while it has no items
     * yet, so once they are built this call just shows the cached items again.
     */
    fun setFilterGroups(filterGroups: List<JFilterGroup>) {
        arguments?.let {
            it.putParcelable(ARG_FILTER_GROUPS, Parcels.wrap(filterGroups))
            presenter.onBind()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement FilterSelectionListener.
        filterListener = context as FilterSelectionListener
        arguments?.let {
            // Read here, before the view exists, so showFilterItems and onApplyClicked can use
            // them; either may be null.
            catalogItemType = it.getSerializable(ARG_CATALOG_ITEM_TYPE) as ArtBaselType?
            configuration = Parcels.unwrap<CatalogConfiguration>(it.getParcelable(ARG_CONFIGURATION))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FilterSheetBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each created view, so it gets items only through later
        // showFilterItems calls.
        adapter = FilterAdapter(checkedListener)

        val layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .marginResId(R.dimen.margin_16dp)
                .colorResId(R.color.artbasel_veryLight)
                .build()
        )
        mBinding.applyText.text = viewModel.labelsRepository.getLabel("galleryFilterApplyCTALabel")
        mBinding.applyLayout.setOnClickListener {
            onApplyClicked(it)
        }
        mBinding.resetText.text = viewModel.labelsRepository.getLabel("galleryFilterClearAllCTALabel")
        mBinding.resetText.setOnClickListener {
            onClearClicked(it)
        }
    }

    /**
     * Publishing comes first, then titles are built from the same sorted selection; analytics are
     * sent only when a catalog item type was given, and an empty selection is logged as "no filter
     * applied".
     */
    private fun onApplyClicked(view: View?) {
        presenter.publishSelection()
        val selectedFilterTitles: String = presenter.getSelectedTitles()
        catalogItemType?.let {
            val analyticsFilterTitle: String =
                if (TextUtils.isEmpty(selectedFilterTitles)) "no filter applied" else selectedFilterTitles
            AnalyticsTracker2.trackCatalogFilterByLabel(
                analyticsFilterTitle,
                it,
                configuration?.showId
            )
        }
    }

    private fun onClearClicked(view: View?) {
        presenter.clearSelection()
    }

    companion object Factory {
        private const val ARG_FILTER_GROUPS = "arg_filter_groups"
        private const val ARG_CATALOG_ITEM_TYPE = "arg_catalog_item_type"
        private const val ARG_CONFIGURATION = "arg_configuration"

        /**
         * The type is stored as Serializable and the configuration is wrapped even when null.
         */
        fun newInstance(
            filterGroups: List<JFilterGroup>,
            catalogItemType: ArtBaselType?,
            configuration: CatalogConfiguration?
        ): FilterFragment {
            val args = Bundle().apply {
                putParcelable(ARG_FILTER_GROUPS, Parcels.wrap(filterGroups))
                putSerializable(ARG_CATALOG_ITEM_TYPE, catalogItemType)
                putParcelable(ARG_CONFIGURATION, Parcels.wrap(configuration))
            }
            return FilterFragment().apply { arguments = args }
        }
    }
}
