/*
 * Copies search options into new JSearch objects that keep only code and value, replacing a null
 * value with an empty string.
 */
package app.data2

import mapping.Mapper
import com.garlator.artbasel.json.model.JSearch

class SearchOptionsMapper : Mapper<Any?, ArrayList<JSearch>> {

    fun toSearches(stringArray: List<JSearch>): ArrayList<JSearch> {
        val searches = ArrayList<JSearch>()
        stringArray.forEach {
            // Keep only code and value; the other fields take their defaults
            val search = JSearch(it.code, it.value ?: "")
            searches.add(search)
        }
        return searches
    }

    /**
     * Casts the input to a list and hands it to toSearches.
     */
    override fun apply(`object`: Any?): ArrayList<JSearch> {
        return toSearches(`object` as List<JSearch>)
    }
}
