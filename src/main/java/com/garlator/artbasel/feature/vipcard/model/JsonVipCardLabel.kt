/*
 * Holds label texts that Gson reads from JSON.
 */
package com.garlator.artbasel.feature.vipcard.model

import com.google.gson.annotations.SerializedName

/**
 * verificationCode maps from key code and cardConfirmationLabel from activeLabel, so renaming
 * either property keeps the JSON mapping.
 */
data class JsonVipCardLabel(
    @SerializedName("titleLabel")
    val titleLabel : String,

    @SerializedName("codeReadSuccessLabel")
    val codeReadSuccessLabel : String,

    @SerializedName("codeNotReadLabel")
    val codeNotReadLabel : String,

    @SerializedName("codeHadReadLabel")
    val codeHadReadLabel : String,

    @SerializedName("code")
    val verificationCode : String,

    @SerializedName("activeLabel")
    val cardConfirmationLabel : String?,
)
