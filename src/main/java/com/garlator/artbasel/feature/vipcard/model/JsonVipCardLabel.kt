package com.garlator.artbasel.feature.vipcard.model

import je.c_2

/**
 * Only cardConfirmationLabel is nullable. verificationCode and cardConfirmationLabel use
 * annotation strings that differ from their property names.
 */
data class JsonVipCardLabel(
    @c_2("titleLabel")
    val titleLabel : String,

    @c_2("codeReadSuccessLabel")
    val codeReadSuccessLabel : String,

    @c_2("codeNotReadLabel")
    val codeNotReadLabel : String,

    @c_2("codeHadReadLabel")
    val codeHadReadLabel : String,

    @c_2("code")
    val verificationCode : String,

    @c_2("activeLabel")
    val cardConfirmationLabel : String?,
)
