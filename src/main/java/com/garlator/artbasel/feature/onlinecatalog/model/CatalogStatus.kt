/*
 * Status code constants, and the choice of status set for catalog items depending on whether a
 * show id is given.
 */
package com.garlator.artbasel.feature.onlinecatalog.model

const val LIVE_STATUS = "102900000"
const val TYPE_ACCOUNT_GALLERY = "102900001"
const val TEST_STATUS = "102900002"
private const val OUT_OF_BUSINESS_STATUS = "102900003"

val LiveCatalogItems = arrayOf(LIVE_STATUS)
val ShowCatalogItems = arrayOf(LIVE_STATUS, TYPE_ACCOUNT_GALLERY, OUT_OF_BUSINESS_STATUS)

/**
 * A null or blank showId picks LIVE_STATUS only; otherwise the set also includes
 * TYPE_ACCOUNT_GALLERY and OUT_OF_BUSINESS_STATUS.
 */
fun getStatuses(showId: String?) =
    if (showId.isNullOrBlank()) LiveCatalogItems else ShowCatalogItems
