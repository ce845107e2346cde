/*
 * Immutable medium record: a name plus RootJsonModel's id, active flag and update date.
 */
package com.garlator.artbasel.json.model

import java.util.Date

class JsonMedium (
        override val id: Long,
        override val isActive: Boolean,
        val name: String,
        override val updatedDate: Date) : RootJsonModel
