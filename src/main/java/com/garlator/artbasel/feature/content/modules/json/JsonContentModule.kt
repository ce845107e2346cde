/*
 * Maps one structured content entry from JSON, meaning its id, its module type id read from
 * structuredContentId, and its raw key/value fields.
 */
package com.garlator.artbasel.feature.content.modules.json

import com.google.gson.annotations.SerializedName

class JsonContentModule(
    @SerializedName("id")
    val id: Long,
    @SerializedName("structuredContentId")
    val moduleTypeId: Long,
    @SerializedName("fields")
    val fields: List<JsonModuleField>
)
