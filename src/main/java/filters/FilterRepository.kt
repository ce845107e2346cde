package filters

import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import io.reactivex.Observable

/**
 * Where FilterPresenter reads the filter groups it turns into items.
 */
interface FilterRepository {
    fun getFilterGroups(): Observable<List<JFilterGroup>>
}
