/*
 * Turns a list of JSON artworks into search entries, and can be used as an RxJava Function.
 */
package app.artwork2

import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonArtwork
import io.reactivex.functions.Function

class ArtworkSearchMapper : Function<Any?, Any?> {

    /**
     * Each entry gets the artwork id as text, its description, and its from and to years.
     */
    fun toSearches(jsonArtworkList: ArrayList<JsonArtwork>): ArrayList<JSearch> {
        return ArrayList<JSearch>().also { list ->
            jsonArtworkList.forEach { artwork ->
                list.add(JSearch(
                    artwork.id.toString(),
                    artwork.description
                ).also { it.fromValue = artwork.fromYear; it.toValue = artwork.toYear })
            }
        }
    }

    /**
     * The unchecked cast throws if input is not an ArrayList.
     */
    override fun apply(input: Any): Any? {
        return toSearches(input as ArrayList<JsonArtwork>)
    }
}
