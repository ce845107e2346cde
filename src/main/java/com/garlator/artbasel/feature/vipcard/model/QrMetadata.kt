/*
 * Groups nullable content with width, height and margin values.
 */
package com.garlator.artbasel.feature.vipcard.model

data class QrMetadata(
        val content: String?,
        val width: Int,
        val height: Int,
        val margins: Int)
