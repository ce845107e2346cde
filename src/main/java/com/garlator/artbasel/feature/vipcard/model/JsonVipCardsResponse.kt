package com.garlator.artbasel.feature.vipcard.model

import je.c_2

/**
 * Both lists are declared non-null as mutable ArrayList, so holders can change them in place.
 */
data class JsonVipCardsResponse(
    @c_2("cards")
    val cards: ArrayList<JsonVipCard>,
    @c_2("devices")
    val devices: ArrayList<JsonVipDevice>
)
