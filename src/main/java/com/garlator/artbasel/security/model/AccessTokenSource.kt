/*
 * Origins of a token, each flagged for whether the token can be extended; only DMI_BACKEND and
 * BASIC_AUTH allow it.
 */
package com.garlator.artbasel.security.model

enum class AccessTokenSource(private val mCanExtendToken: Boolean) {
    NONE(false),
    FACEBOOK(false),
    DMI_BACKEND(true),
    BASIC_AUTH(true),
    PROVIDER(false);


    fun canExtendToken(): Boolean {
        return mCanExtendToken
    }
}
