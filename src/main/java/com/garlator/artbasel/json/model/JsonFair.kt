/*
 * Fair with id, name, tab name and display order. It reports no update date and always counts as
 * active.
 */
package com.garlator.artbasel.json.model

import java.util.Date

/**
 * Very simple model of Fair entity
 */

class JsonFair(override var id: Long, var name: String, var customTabName: String, var displayOrder: Int) : RootJsonModel {

    override val updatedDate: Date? get() = null

    override val isActive: Boolean get() = true
}
