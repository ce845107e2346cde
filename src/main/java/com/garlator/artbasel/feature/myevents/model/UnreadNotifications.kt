package com.garlator.artbasel.feature.myevents.model

import je.c_2

/**
 * entityIds may be null; count is a separate field, not its size.
 */
data class UnreadNotifications(
    @c_2("count") val count: Int,
    @c_2("entityType") val entityType: String,
    @c_2("entityIds") val entityIds: ArrayList<String>?,
)
