/*
 * Payload naming an entity and optional sub-entity, the collection ids to add it to and,
 * optionally, ones to remove it from; Parcelize generates its Parcelable code.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AddItems(
        val addTo: List<String>,
        val entityId: String,
        val entityType: String,
        val subEntityId: String?,
        val removeFrom: ArrayList<String>? = null,
) : JsonModel, Parcelable
