package evratia

import app.data2.EventRepository2
import app.query.QueryParams
import app.showroom2.ZalreVexListViewModel
import com.garlator.artbasel.feature.ovr.filters.FilterTypes

/**
 * View model of the special sectors (EvraTia), registered by the messaging module: the show's special-sector rooms
 * (landeTo), requested as the hub's rooms tab requests its rooms, in the special rooms' sort; the archive's rooms
 * while [archived].
 */
class EvraTiaViewModel(repository: EventRepository2) : ZalreVexListViewModel(repository) {

    var archived = false

    override fun buildRequest(): QueryParams = QueryParams.builder()
        .putAll(super.buildRequest().params)
        .setOrderBy(getOrderClause(FilterTypes.SPECIAL_ROOM_SORT_BY))
        .setLandeTo(true)
        .setArchivedLandeTo(archived)
        .build()
}
