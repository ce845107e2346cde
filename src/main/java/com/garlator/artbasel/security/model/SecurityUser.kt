/*
 * Gson-mapped user record whose JSON keys are set by @SerializedName. The non-zero defaults for
 * userState, appType and state only apply when the object is created through the no-arg
 * constructor and the key is missing from the JSON. Every field is mutable and nullable where it
 * holds a reference, so callers fill in only what a given request needs.
 */
package com.garlator.artbasel.security.model

import com.google.gson.annotations.SerializedName

class SecurityUser {
    @SerializedName("username")
    var username: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("userState")
    var userState = 1

    @SerializedName("appType")
    var appType = 2

    @SerializedName("clientId")
    var clientId: String? = null

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("roles")
    var roles: Collection<String>? = null

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("expirePolicy")
    var expirePolicy: Long = 0

    @SerializedName("state")
    var state: Long = 1

    @SerializedName("updatedDate")
    var updatedDate: String? = null

    @SerializedName("expireInSeconds")
    var expireInSeconds: Long = 0L


    /**
     * Labels its output DMIUser and prints every field, password included.
     */
    override fun toString(): String {
        return "DMIUser{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", userState=" + userState +
                ", appType=" + appType +
                ", mClientId='" + clientId + '\'' +
                ", mId=" + id +
                ", mRoles=" + roles +
                ", mType=" + type +
                ", mExpirePolicy=" + expirePolicy +
                ", mState=" + state +
                ", mUpdatedDate='" + updatedDate + '\'' + ", mExpireInSeconds=" + expireInSeconds +
                '}'
    }


}
