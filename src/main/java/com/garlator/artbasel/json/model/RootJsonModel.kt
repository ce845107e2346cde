/*
 * Common contract of an id, an optional update date and an active flag.
 */
package com.garlator.artbasel.json.model

import java.util.Date

interface RootJsonModel : JsonModel
{
    val id: Long
    val updatedDate: Date?
    val isActive: Boolean
}
