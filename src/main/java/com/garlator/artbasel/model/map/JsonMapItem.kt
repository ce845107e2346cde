/*
 * Groups entity items under one entity type. Its RootJsonModel members return fixed values, so
 * every instance reports id 0, no update date and inactive.
 */
package com.garlator.artbasel.model.map

import com.garlator.artbasel.json.model.RootJsonModel
import com.garlator.artbasel.model.java.EntityItem
import java.util.Date

class JsonMapItem : RootJsonModel {

    var entityType: String? = null
    var items: ArrayList<EntityItem>? = null

    override val id: Long
        get() = 0L

    override val updatedDate: Date?
        get() = null

    override val isActive: Boolean
        get() = false
}
