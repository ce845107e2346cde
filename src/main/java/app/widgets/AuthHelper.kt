package app.widgets

import android.content.Context
import java.security.MessageDigest
import java.util.Locale

/**
 * What the requests send for the signed-in user: the user id as a SHA-512 hex hash, the access
 * token as a Bearer header; and the app's language, between the names the settings store, the
 * codes the API sends and the Locale the resources use.
 */
object AuthHelper {

    /** Hashes a user id or identifier; a user without one gets an empty value. */
    object Hasher {
        fun hash(value: String?): String {
            if (value.isNullOrEmpty()) return ""
            val digest = MessageDigest.getInstance("SHA-512").digest(value.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02x".format(it) }
        }
    }

    val hasher: Hasher
        get() = Hasher

    fun hash(value: String?): String = Hasher.hash(value)

    fun hashUserId(userId: String?): String = Hasher.hash(userId)

    fun getSha512Hash(value: String?): String = Hasher.hash(value)

    fun formatUserKey(userKey: String?): String = userKey?.trim().orEmpty()

    fun toAuthorizationHeader(accessToken: String?): String = "Bearer ${accessToken.orEmpty()}"

    /** "German" (a language named in English, as the settings store it) gives "de"; unknown names "en". */
    fun toLanguageCode(languageName: String): String =
        Locale.getAvailableLocales().firstOrNull { it.getDisplayLanguage(Locale.US).equals(languageName, true) }
            ?.language ?: "en"

    /** The API's locale code ("zh_cn") in the stored form, a language tag ("zh-CN"). */
    fun toLocaleCode(apiLocaleCode: String): String =
        Locale.forLanguageTag(apiLocaleCode.replace('_', '-')).toLanguageTag()

    /** The stored language tag ("zh-CN") back in the API's form ("zh_cn"). */
    fun toLanguageTag(localeCode: String?): String = localeCode.orEmpty().replace('-', '_').lowercase(Locale.ROOT)

    /** Makes [languageCode] the locale of the app's resources from now on. */
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        if (context.applicationContext !== context) {
            context.applicationContext.resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
