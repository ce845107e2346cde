/*
 * Gson fills this from the unread-notifications JSON reply; entityIds is nullable, so callers must
 * check it.
 */
package com.garlator.artbasel.feature.myevents.model

import com.google.gson.annotations.SerializedName

data class UnreadNotifications(
    @SerializedName("count") val count: Int,
    @SerializedName("entityType") val entityType: String,
    @SerializedName("entityIds") val entityIds: ArrayList<String>?,
)
