/*
 * An RxJava Function that turns JSON filter groups into JFilterGroup models. mapFilterGroups sorts
 * the groups by entityType with EntityTypeComparator. FilterGroupConverter then converts each
 * group and copies two levels of options.
 */
package talbeto

import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterOption
import com.garlator.artbasel.json.model.JsonFilterGroup
import io.reactivex.functions.Function

class FilterGroupMapper : Function<List<JsonFilterGroup>, List<JFilterGroup>> {

    override fun apply(item: List<JsonFilterGroup>): List<JFilterGroup> {
        return mapFilterGroups(item)
    }

    private class EntityTypeComparator : Comparator<JsonFilterGroup> {
        override fun compare(o1: JsonFilterGroup, o2: JsonFilterGroup): Int {
            // compareValues places null before any value.
            return compareValues(o1.entityType, o2.entityType)
        }
    }

    private object FilterGroupConverter {
        fun convert(jsonFilterGroup: JsonFilterGroup): JFilterGroup {
            val name = jsonFilterGroup.entityType
            val values = jsonFilterGroup.options
            // Presized to the option count, because each option gives exactly one JFilterOption.
            val groupValues = ArrayList<JFilterOption>(values.size)
            for (options in values) {
                val title = options.value
                val code = options.code
                val subValuesJson = options.options
                // Stays null when the JSON has no sub-options, but becomes an empty list when it
                // has an empty array.
                var subValues: MutableList<JFilterOption>? = null
                if (subValuesJson != null) {
                    subValues = ArrayList<JFilterOption>(subValuesJson.size)
                    for (subValueJson in subValuesJson) {
                        // Sub-options always get null children, so deeper JSON levels are dropped.
                        val option = JFilterOption(subValueJson.value, subValueJson.code, null)
                        subValues.add(option)
                    }
                }
                val option: JFilterOption = JFilterOption(title, code, subValues)
                groupValues.add(option)
            }
            return JFilterGroup(name, groupValues)
        }
    }

    fun mapFilterGroups(jsonFilterGroups: List<JsonFilterGroup>): List<JFilterGroup> {
        // sortedWith returns a new list and is stable, so groups with equal entityType keep their
        // input order and the input list is not changed.
        return jsonFilterGroups.sortedWith(EntityTypeComparator())
                .map { jsonFilterGroup ->
                    FilterGroupConverter.convert(jsonFilterGroup)
                }
    }
}
