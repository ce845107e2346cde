/*
 * Maps countries to search entries for RxJava, keeping each country's name and using its list
 * position as the id.
 */
package app.registration2

import com.garlator.artbasel.feature.jalvovo.data.model.JsonCountry
import com.garlator.artbasel.json.model.JSearch
import io.reactivex.functions.Function

class CountryToSearchMapper : Function<ArrayList<JsonCountry>, ArrayList<JSearch>> {
    override fun apply(countryList: ArrayList<JsonCountry>): ArrayList<JSearch> {
        return ArrayList<JSearch>().apply {
            // Ids count from zero, so the third country gets "2".
            var index: Int = 0
            countryList.forEach {
                add(JSearch(index.toString(), it.name))
                index++
            }
        }
    }
}
