package com.garlator.artbasel.feature.content.modules.json

import je.c_2

/**
 * fields holds this module's name/value entries, kept as JsonModuleField objects.
 */
class JsonContentModule(
    @c_2("id")
    val id: Long,
    @c_2("structuredContentId")
    val typeId: Long,
    @c_2("fields")
    val fields: List<JsonModuleField>
)
