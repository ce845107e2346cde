/*
 * Converts a list of JSON key/value fields into a Map<String, String>, the shape the module
 * mappers here cast their input to.
 */
package com.garlator.artbasel.feature.content.data

import com.garlator.artbasel.feature.content.modules.json.JsonModuleField
import mapping.Mapper

internal class FieldListToMapConverter : Mapper<Any, Any> {

    override fun apply(fieldList: Any): Any {
        return (fieldList as List<JsonModuleField>).toFieldMap()
    }

    private fun List<JsonModuleField>.toFieldMap(): Map<String, String> {
        // Repeated keys keep the last value, and an empty list gives an empty map.
        return associate { Pair(it.key, it.value) }
    }

}
