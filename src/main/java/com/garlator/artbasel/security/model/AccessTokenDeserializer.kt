/*
 * Gson deserializer that builds an AccessToken key by key from a JSON object. A missing string key
 * becomes null, a missing long key becomes 0, and a missing source becomes NONE.
 */
package com.garlator.artbasel.security.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class AccessTokenDeserializer : JsonDeserializer<AccessToken> {


    private fun getLong(jsonObject: JsonObject, key: String): Long {
        // Only an absent key gives 0. An explicit JSON null comes back as JsonNull, and asLong
        // then throws.
        val element = jsonObject[key]
        return if (element == null) 0 else element.asLong
    }

    private fun getString(jsonObject: JsonObject, key: String): String? {
        val element = jsonObject[key]
        return if (element == null) null else element.asString
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AccessToken {
        // Throws IllegalStateException if the element is not a JSON object.
        val jsonObject = json.asJsonObject
        val token = AccessToken()
        token.token = getString(jsonObject, "access_token")
        token.tokenType = getString(jsonObject, "token_type")
        token.refreshToken = getString(jsonObject, "refresh_token")
        token.userId = getString(jsonObject, "userId")
        token.expiresIn = getLong(jsonObject, "expires_in")
        token.refreshed = getLong(jsonObject, "refreshed")
        val accessTokenSource = jsonObject["accessTokenSource"]
        // A fresh Gson maps the enum by constant name. For example, "PROVIDER" gives PROVIDER,
        // while an unknown name yields null and ends as NONE on the next line.
        val tokenSource = if (accessTokenSource == null) null else Gson().fromJson(accessTokenSource, AccessTokenSource::class.java)
        token.accessTokenSource = tokenSource ?: AccessTokenSource.NONE
        token.extraField = getString(jsonObject, "extraFields")
        return token
    }
}
