/*
 * Request body listing entity ids to mark read, with entityType defaulting to "EVENTS".
 */
package com.garlator.artbasel.feature.event.model

import kotlin.jvm.JvmOverloads

data class MarkAsReadRequest @JvmOverloads constructor(
    val entityIds: List<String>,
    val entityType: String = "EVENTS"
)
