/*
 * Wraps a single string that Gson binds to the JSON field "key".
 */
package com.garlator.artbasel.model

import com.google.gson.annotations.SerializedName as JsonKey

data class AgentKey(
    @field:JsonKey("key") var key: String? = ""
)
