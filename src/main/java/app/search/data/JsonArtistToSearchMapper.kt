/*
 * Turns JsonArtist items into JSearch entries, in the same order, each holding the stringified id
 * and the name. An empty input gives an empty list.
 */
package app.search.data

import mapping.Mapper
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonArtist

class JsonArtistToSearchMapper : Mapper<ArrayList<JsonArtist>, ArrayList<JSearch>> {
    override fun apply(jsonArtistList: ArrayList<JsonArtist>) : ArrayList<JSearch> {
        var jsearchList = ArrayList<JSearch>()

        jsonArtistList.forEach() { jsonArtist ->
            jsearchList.add(JSearch(jsonArtist.id.toString(), jsonArtist.name)) }

        return jsearchList
    }
}
