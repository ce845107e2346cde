/*
 * Takes the first filter group whose entity type is CURATOR and returns its options as search
 * entries, and can be used as an RxJava Function.
 */
package app.artwork2

import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonResponseFilters
import io.reactivex.functions.Function

class CuratorFilterMapper : Function<Any?, Any?> {

    fun toCuratorOptions(jsonResponse: JsonResponseFilters): ArrayList<JSearch> {
        val group = jsonResponse.filters?.firstOrNull { it.entityType == "CURATOR" }

        val list = ArrayList<JSearch>()

        // A missing filter list, CURATOR group or option list gives an empty list, not null.
        group?.options?.apply {
            forEach {
                it.id = it.code
                it.name = it.value

                list.add(it)
            }
        }

        return list
    }

    override fun apply(input: Any): Any? {
        return toCuratorOptions(input as JsonResponseFilters)
    }
}
