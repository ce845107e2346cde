/*
 * Holds one collection item parsed by Gson, with each JSON key bound to its backing field through
 * the annotation; status, item and summary are nullable.
 */
package com.garlator.artbasel.model.collections.items

import com.google.gson.annotations.SerializedName

data class CollectionItemResp(

	@field:SerializedName("entityType")
	val entityType: String,

	@field:SerializedName("entityId")
	val entityId: Int,

	@field:SerializedName("subEntityId")
	val subEntityId: Int,

	@field:SerializedName("status")
	val status: Status?,

	@field:SerializedName("item")
	val item: Item?,

	@field:SerializedName("summary")
	val summary: Summary?
)
