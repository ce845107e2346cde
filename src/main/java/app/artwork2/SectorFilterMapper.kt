/*
 * Takes the first filter group whose entity type is SECTOR and returns its options, and can be
 * used as an RxJava Function.
 */
package app.artwork2

import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonResponseFilters
import io.reactivex.functions.Function

class SectorFilterMapper : Function<Any?, Any?> {

    fun toSectorOptions(jsonResponse: JsonResponseFilters): ArrayList<JSearch> {
        val group = jsonResponse.filters?.firstOrNull { it.entityType == "SECTOR" }

        val list = ArrayList<JSearch>()

        group?.options?.apply {
            forEach {
                // Options are changed in place: id and name are overwritten with code and value,
                // and the same objects are returned.
                it.id = it.code
                it.name = it.value

                list.add(it)
            }
        }

        return list
    }

    override fun apply(input: Any): Any? {
        return toSectorOptions(input as JsonResponseFilters)
    }
}
