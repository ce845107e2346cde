/*
 * Turns a map of selected filter values, keyed by filter type, into a flat map of query
 * parameters. Callers hand the selection map to setAppliedFilters, which keeps it by reference.
 * They then call buildQueryParams, which walks each non-empty entry and lets applyFilter pick the
 * parameter key and value format for that type. Id lists become comma-joined strings, toggles add
 * or remove a flag, ranges become bracketed pairs, and category and sector selections share one
 * space-separated relationship value.
 */
package app.filter

import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch
import org.koin.core.component.KoinComponent

class AppliedFilters(private val keyParam: (FilterTypes) -> String) : KoinComponent {

    /**
     * Resolved from Koin on first use without synchronization, and it is only read in the VIEW
     * branch.
     */
    private val store by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LabelsViewModel>() }

    private var appliedFilters: HashMap<FilterTypes, ArrayList<JSearch>> = HashMap()
    /**
     * Returns the list held in the map itself, or null when the type has no entry.
     */
    fun getSelections(filterTypes: FilterTypes): java.util.ArrayList<JSearch>? {
        return appliedFilters[filterTypes]
    }


    /**
     * Builds a fresh map on each call and skips empty lists, which is what lets applyFilter call
     * first() without a size check. Keys written by more than one type, such as viewAtFair or
     * relationship, follow HashMap iteration order.
     */
    fun buildQueryParams(includeBenefits: Boolean = false): HashMap<String, String> {
        var map = HashMap<String, String>()
        appliedFilters.forEach {
            if (!it.value.isNullOrEmpty())
                applyFilter(it.key, it.value, includeBenefits, map)
        }
        return map
    }

    /**
     * True as soon as any type has an entry, even one whose empty list buildQueryParams would
     * skip.
     */
    fun hasFilters(): Boolean {
        return appliedFilters.isNotEmpty()
    }

    /**
     * Empties the previous map object before swapping, unless it is the map passed in, so a
     * caller still holding it sees it cleared. The new map is stored by reference, so the
     * caller's later edits show here.
     */
    fun setAppliedFilters(appliedFiltersMap: HashMap<FilterTypes, ArrayList<JSearch>>) {
        if (appliedFilters !== appliedFiltersMap) appliedFilters.clear()
        appliedFilters = appliedFiltersMap
    }

    /**
     * Ids 4 and 9 give "4,9" under the given key, replacing any earlier value there.
     */
    private fun putIdList(
        qParam: HashMap<String, String>, values: ArrayList<JSearch>, key: String,
    ) {
        var ids = ""
        values.forEach {
            ids += it.id + ","
        }
        qParam[key] =
            ids.dropLast(1) /*drop last comma*/
    }

    /**
     * Adds to an existing relationship value, separated by a space, instead of overwriting it.
     * Categories 3,7 and then sector 5 give "ArtCategory:3,7:BELONGS_TO:true
     * Sector:5:BELONGS_TO:true". Only CATEGORIES gets the ArtCategory prefix.
     */
    private fun putSectorRelationship(
        qParam: HashMap<String, String>, values: ArrayList<JSearch>, filterTypes: FilterTypes,
    ) {
        var prevSectors = qParam["relationship"] ?: ""
        if (prevSectors.isNotEmpty()) prevSectors += " "
        var filterIds = ""
        values.forEach {
            filterIds += it.id + ","
        }
        filterIds = filterIds.dropLast(1)/*drop last comma*/
        val append = if (filterTypes == FilterTypes.CATEGORIES) "ArtCategory:%s:BELONGS_TO:true".format(
            filterIds
        )
        else "Sector:%s:BELONGS_TO:true".format(filterIds)
        qParam["relationship"] = prevSectors + append
    }

    private fun applyFilter(
        filterType: FilterTypes?,
        values: ArrayList<JSearch>,
        includeBenefits: Boolean,
        qParam: HashMap<String, String>,
    ) {
        when (filterType) {
            FilterTypes.GALLERIES -> {
                // includeBenefits only changes the key name, not the id format.
                putIdList(
                    qParam,
                    values,
                    if (includeBenefits) "ownedOrCollaboratedAccountIds" else "ownerAccountId"
                )
            }
            FilterTypes.HIDE_VIEW_AT_FAIR -> {

                // An unchecked toggle removes viewAtFair, which can undo a value that VIEW wrote
                // earlier in the same pass.
                if (values.first().isChecked) qParam["viewAtFair"] = "true"
                else qParam.remove("viewAtFair")
            }

            FilterTypes.SOLD_ARTWORK -> {

                if (values.first().isChecked)
                    qParam["sold"] = "false"
                else qParam.remove("sold")
            }
            FilterTypes.HIDE_VISITED_ROOMS -> {

                if (values.first().isChecked)
                    qParam["alreadyVisited"] = "false"
                else qParam.remove("alreadyVisited")
            }
            FilterTypes.YEAR -> {
                var range = values.first()
                // From 1990 to 2000 gives "[1990,2000]".
                qParam["yearRange"] = ("[${range.fromValue},${range.toValue}]")
            }
            FilterTypes.PRICE -> {
                putPriceRange(values, qParam)

            }

            FilterTypes.CATEGORIES -> {
                putSectorRelationship(qParam, values, filterType)
            }
            FilterTypes.MEDIUM -> {
                putIdList(qParam, values, if (includeBenefits) "mediumIds" else "medium")
            }
            FilterTypes.OVR_ARTWORK_SECTOR -> {
                putIdList(qParam, values, "eventSectorNameIds")
            }
            FilterTypes.ARTWORK_SECTOR -> {
                putIdList(qParam, values, "sectorIds")
            }
            FilterTypes.VIEW -> {
                val filter = values.first()
                if (filter.name != null && filter.name == store.labelsRepository
                        .getLabel("viewAtFairFilterLabel")
                ) {
                    qParam["viewAtFair"] = "true"


                } else if (filter.name != null && filter.name == store.labelsRepository
                        .getLabel("onlineExclusiveFilterLabel")
                ) {
                    qParam["viewAtFair"] = "false"

                } else {
                    qParam.remove("viewAtFair")
                }
            }

            FilterTypes.ARTISTS,
            FilterTypes.SPECIAL_ROOM_ARTISTS -> {

                // The key comes from the constructor's keyParam function, so the caller decides it
                // for each of these two types.
                putIdList(qParam, values, keyParam(filterType))

            }

            FilterTypes.OVR_SECTOR, FilterTypes.OVR_SPECIAL_ROOM_SECTORS -> {
                putSectorRelationship(qParam, values, filterType)
            }

            else -> {}

        }


    }

    private fun putPriceRange(
        filters: ArrayList<JSearch>,
        qParams: HashMap<String, String>,
    ) {
        val filterRange = filters.first()
        // A toValue of exactly 1000000 leaves the upper bound open. From 500 gives "[500,)", while
        // a toValue of 2000 gives "[500,2000]".
        qParams["priceRange"] =
            if (filterRange.fromValue >= 0 && filterRange.toValue == 1000000) "[${filterRange.fromValue},)"
            else "[${filterRange.fromValue},${filterRange.toValue}]"
    }

}
