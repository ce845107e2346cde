/*
 * Maps a single key/value pair of a JSON content module, with both parts as strings.
 */
package com.garlator.artbasel.feature.content.modules.json

import com.google.gson.annotations.SerializedName

class JsonModuleField(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
