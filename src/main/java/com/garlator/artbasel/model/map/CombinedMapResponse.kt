/*
 * Holds a mixed map payload as two nullable lists: map item groups and location groups.
 */
package com.garlator.artbasel.model.map

import com.garlator.artbasel.json.model.JsonModel
import com.garlator.artbasel.model.java.JLocationGroup

class CombinedMapResponse : JsonModel {

    var items: MutableList<JsonMapItem>? = null
    var groups: MutableList<JLocationGroup>? = null
}
