package com.garlator.artbasel.model.vip

import je.c_2

/**
 * Each flag defaults to false but may still be null.
 */
data class VipStatusResponse(

    @c_2("hasNewVipCard")
    val hasNewVipCard: Boolean? = false,

    @c_2("hasVipCard")
    val hasVipCard: Boolean? = false,

    @c_2("hasInvitation")
    val hasInvitation: Boolean? = false,
)
