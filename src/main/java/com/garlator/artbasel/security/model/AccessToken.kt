/*
 * Gson-mapped access token and its metadata, with JSON keys set by @SerializedName. The refreshed
 * field holds a millisecond timestamp that is checked against the current day.
 */
package com.garlator.artbasel.security.model

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName

class AccessToken {
    @SerializedName("access_token")
    var token: String? = null

    @SerializedName("token_type")
    var tokenType: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @SerializedName("refreshed")
    var refreshed: Long = 0

    @SerializedName("extraFields")
    var extraField: String? = null

    @SerializedName("expires_in")
    var expiresIn: Long = 0

    /**
     * Stays NONE when the key is absent, because the no-arg constructor runs this initializer.
     */
    @SerializedName("accessTokenSource")
    var accessTokenSource = AccessTokenSource.NONE


    /**
     * True only when refreshed falls on today's date in the device's time zone. The default 0,
     * which is the epoch, gives false.
     */
    fun isValidToday(): Boolean {
        return DateUtils.isToday(refreshed)
    }


    /**
     * Prints the main fields but leaves out refreshToken and extraField.
     */
    override fun toString(): String {
        return "{" +
                "mAccessToken='" + token + '\'' +
                ", mTokenType='" + tokenType + '\'' +
                ", mUserId='" + userId + '\'' +
                ", mExpiresIn=" + expiresIn +
                ", mRefreshed=" + refreshed +
                ", mAccessTokenSource=" + accessTokenSource +
                '}'
    }


}
