/*
 * Converts a list of OVR sector records into JSearch options, one per record in the same order,
 * with each id turned into text and the name copied.
 */
package app.artwork2

import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.model.java.JOVRSectors
import mapping.Mapper

class OvrSectorsMapper : Mapper<ArrayList<JOVRSectors>, ArrayList<JSearch>> {
    /**
     * Преобразование списка секторов (фильтров) в список [JSearch].
     */
    override fun apply(t: ArrayList<JOVRSectors>): ArrayList<JSearch> {
        return ArrayList(List(t.size) {
            JSearch(
                id = t[it].id.toString(),
                name = t[it].name,
            )
        })
    }
}
