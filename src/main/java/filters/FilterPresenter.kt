/*
 * Turns filter groups from a FilterRepository into a flat, cached list of header and option items
 * and keeps the selection on those items. onBind builds the list once and shows it; afterwards
 * setItemChecked, clearSelection, publishSelection and getSelectedTitles act on that cached list,
 * the last three through one stream of selected items sorted with ArtworkStatusComparator. Streams
 * run on the calling thread, blocking where a result is needed.
 */
package filters

import android.text.TextUtils
import app.comparator.ArtworkStatusComparator
import app.presenter.DisposableViewModel
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterOption
import com.garlator.artbasel.model.enums.FilterType
import io.reactivex.Observable
import java.util.Locale

class FilterPresenter(
    private val mFilterRepository: FilterRepository
) : DisposableViewModel() {
    /** The attached view; the presenter is only called while one is attached. */
    private val view: FilterView
        get() = model as FilterView

    /**
     * Null until the first onBind; after that the same list is kept, so later binds only show it
     * again.
     */
    private var filterItems: List<FilterItem>? = null

    private object TitleMapper {
        val mapToTitle: (FilterItem) -> String = { filterItem -> filterItem.title }
    }

    private object SelectedPredicate {
        val isSelectedItem: (FilterItem) -> Boolean = { filterItem -> filterItem.isSelected }
    }

    private object FilterItemsMapper {
        val invoke: (List<FilterItem>) -> Iterable<FilterItem> = { filterItems -> filterItems }
    }

    private object FilterGroupsMapper {
        val invoke: (List<JFilterGroup>) -> Iterable<JFilterGroup> = { filterGroups -> filterGroups }
    }

    private object ValidGroupPredicate {
        /**
         * A group is kept only if its name, uppercased with the root locale, names a FilterType
         * constant; "sector" becomes SECTOR, while an unknown name is dropped rather than failing
         * the stream.
         */
        val isValidGroup: (JFilterGroup) -> Boolean = { filterGroup ->
            try {
                FilterType.valueOf(filterGroup.name.uppercase(Locale.ROOT))
                true
            } catch (e: IllegalArgumentException) {
                false
            }
        }
    }

    private object DeselectAction {
        val deselect: (FilterItem) -> Unit = { it.isSelected = false }
    }

    private fun buildFilterStream(): Observable<FilterItem> {
        return Observable.fromIterable(filterItems)
            .filter(SelectedPredicate.isSelectedItem)
            .toSortedList(ArtworkStatusComparator())
            .toObservable()
            .flatMapIterable(FilterItemsMapper.invoke)
    }

        fun publishSelection() {
            val listOfSelectedItemsStream = buildFilterStream().toList()
            view.onFilterSelected(listOfSelectedItemsStream.blockingGet())
        }

    /**
     * For selected items titled "A" then "B" in sorted order this returns "A|B"; with nothing
     * selected it returns an empty string.
     */
    fun getSelectedTitles(): String {
        val filterObs = buildFilterStream()
        val titleList = filterObs
            .map(TitleMapper.mapToTitle).toList().blockingGet()
        return when {
            titleList.isEmpty() -> EMPTY
            else -> TextUtils.join(FILTER_SEPARATOR, titleList)
        }
    }

    fun setItemChecked(position: Int, checked: Boolean) {
        filterItems?.let {
            it[position].isSelected = checked
            view.notifyItemChanged(position)
        }
    }

    fun clearSelection() {
        val filterObs = buildFilterStream()
        // Only the selected items are deselected, every row is redrawn, and the view is then told
        // the selection is empty.
        addDisposable(filterObs.subscribe(DeselectAction.deselect))
        filterItems?.indices?.forEach { view.notifyItemChanged(it) }
        view.onFilterSelected(arrayListOf())
    }

    public override fun onBind() {
        if (filterItems == null) {
            filterItems = mutableListOf()
            val flowabeFilterGroups = mFilterRepository.getFilterGroups()
            // Each valid group becomes its header followed by its options, e.g. "SECTOR" with
            // options X and Y gives [SECTOR header, X, Y], appended in the order the groups
            // arrive.
            val listStream = flowabeFilterGroups
                .flatMapIterable(FilterGroupsMapper.invoke)
                .filter(ValidGroupPredicate.isValidGroup)
                .map({ filterGroup ->
                    val tempList: ArrayList<FilterItem> = arrayListOf()
                        val type = FilterType.valueOf(filterGroup.name.uppercase(Locale.ROOT))
                        tempList.add(FilterItem.createHeader(type))
                        for (option in filterGroup.options) {
                            addOptions(option, type, tempList)
                        }
                    tempList
                })
            listStream.blockingForEach {
                (filterItems as ArrayList<FilterItem>).addAll(it)
            }
        }
        filterItems?.let { view.showFilterItems(it) }
    }

    /**
     * An option with id and title becomes an item; one lacking either, but with a title and
     * sub-options, passes its title down as a prefix, so parent "Europe" with child "France"
     * yields "Europe France". Other options are skipped, and child titles are changed in place.
     */
    private fun addOptions(option: JFilterOption, type: FilterType, tempList: MutableList<FilterItem>) {
        val id = option.id
        val title = option.title
        val options: List<JFilterOption>? = option.options
        if (title != null && id != null) {
            val item = FilterItem(id, title, type)
            tempList.add(item)
        } else {
            if (title != null && options != null && options.isNotEmpty()) {
                for (o in options) {
                    o.title = title + " " + o.title
                    addOptions(o, type, tempList)
                }
            }
        }
    }

    companion object {
        private const val EMPTY = ""
        private const val FILTER_SEPARATOR = "|"
    }
}
