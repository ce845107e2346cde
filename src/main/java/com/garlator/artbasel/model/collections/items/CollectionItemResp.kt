package com.garlator.artbasel.model.collections.items

import je.c_2

/**
 * Status, item and summary are nullable, so callers must check them first.
 */
data class CollectionItemResp(

	@field:c_2("entityType")
	val entityType: String,

	@field:c_2("entityId")
	val entityId: Int,

	@field:c_2("subEntityId")
	val subEntityId: Int,

	@field:c_2("status")
	val status: Status?,

	@field:c_2("item")
	val item: Item?,

	@field:c_2("summary")
	val summary: Summary?
)
