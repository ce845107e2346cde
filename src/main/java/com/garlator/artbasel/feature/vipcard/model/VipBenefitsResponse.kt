/*
 * Wraps the list of VIP benefits returned as one response.
 */
package com.garlator.artbasel.feature.vipcard.model

data class VipBenefitsResponse(
    val benefitsItemList: List<VipBenefitsList>
)
