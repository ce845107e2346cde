/*
 * Flattens map item groups into one list of entity items, in input order. Each item is stamped
 * with its group's entity type, and a group whose items are null adds nothing.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.model.java.EntityItem
import com.garlator.artbasel.model.map.JsonMapItem
import io.reactivex.functions.Function

class AllEntityListMapper : Function<List<JsonMapItem>, List<EntityItem>> {
    override fun apply(mapItems: List<JsonMapItem>): List<EntityItem> {

        val out: MutableList<EntityItem> = mutableListOf<EntityItem>()

        for (jsonMapItem in mapItems) {
            val type: String? = jsonMapItem.entityType

            jsonMapItem.items?.forEach {
                item: EntityItem ->
                item.entityType = type
                out.add(item)
            }
        }


        return out
    }
}
