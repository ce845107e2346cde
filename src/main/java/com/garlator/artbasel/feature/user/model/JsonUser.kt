/*
 * Immutable user record pairing a CRM id with four boolean flags.
 */
package com.garlator.artbasel.feature.user.model

data class JsonUser(
        val crmId: String,
        val isVip: Boolean,
        val isGallery: Boolean,
        val isInsideMember: Boolean,
        val isRecommender: Boolean)
