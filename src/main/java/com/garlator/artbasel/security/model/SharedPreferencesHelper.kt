/*
 * Keeps the AccessToken in private preferences named after the package plus "_GGS", as JSON
 * encrypted by StringCipher. The key for that encryption is a timestamp string saved beside the
 * token under DATE_SETTINGS. Reading decrypts with the stored date. If that fails, it falls back
 * to TokenCipher.decryptToken and re-saves the result in the StringCipher format, so each
 * successful fallback read migrates the stored value. The save path writes the date before
 * encrypting with it.
 */
package com.garlator.artbasel.security.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.garlator.artbasel.security.exceptions.DecryptionException
import com.google.gson.Gson
import common.DebugLog
import app.security2.StringCipher
import app.security2.TokenCipher
import java.text.SimpleDateFormat
import java.util.Calendar

class SharedPreferencesHelper(context: Context) {
    private val mPreferences: SharedPreferences
    private val mGson: Gson

    private val dateSettings: String
        get() = mPreferences.getString(DATE_SETTINGS, "").orEmpty()

    init {
        mGson = Gson()
        val packageName = context.applicationInfo.packageName
        val preferencesName = packageName + "_GGS"
        DebugLog.debug(TAG, "Prefs:$preferencesName")
        mPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    fun deleteToken() {
        // Uses two separate edits and leaves DATE_SETTINGS in place.
        mPreferences.edit().remove(ACCESS_TOKEN_SETTINGS).apply()
        mPreferences.edit().remove(RESET_TOKEN).apply()
    }

    @Throws(DecryptionException::class)
    fun getAccessToken(): AccessToken? {
        val accessToken = AccessToken()
        // The stored token itself is not written to the log
        DebugLog.debug(TAG, "what is saved in pref:" + if (mPreferences.contains(ACCESS_TOKEN_SETTINGS)) "<hidden>" else "null")
        // Returns null when no token has ever been saved or it was deleted.
        var savedToken: String = mPreferences.getString(ACCESS_TOKEN_SETTINGS, null) ?: return null
        try {
            savedToken = StringCipher.decryptBase64(savedToken, dateSettings)
        } catch (e: Exception) {
            e.printStackTrace()
            savedToken = TokenCipher.decryptToken(savedToken)
            // Re-encrypts the recovered JSON under a fresh date.
            saveAccessToken(savedToken)
        }

        // Parsed with plain Gson, not AccessTokenDeserializer, so the no-arg constructor defaults
        // fill any missing keys.
        return mGson.fromJson<AccessToken>(savedToken, AccessToken::class.java)
    }

    fun saveAccessToken(accessToken: AccessToken?) {
        val accessTokenJson = mGson.toJson(accessToken)
        saveAccessToken(accessTokenJson)
    }

    @SuppressLint("SimpleDateFormat")
    private fun saveAccessToken(jsonAccessToken: String) {
        // The formatted local time, including era and full zone name, becomes both the stored
        // setting and the encryption key.
        val date = SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss zzzz").format(Calendar.getInstance().time)
        try {
            saveDateSettings(date)
            val encryptedAccessToken = StringCipher.encryptToBase64(jsonAccessToken, date)
            mPreferences.edit().putString(ACCESS_TOKEN_SETTINGS, encryptedAccessToken).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stores the date with characters at or below space trimmed from both ends. For example, "  ab
     * " gives "ab", and an empty or all-blank string stores "".
     */
    private fun saveDateSettings(dateSettings: String) {
        val editor = mPreferences.edit()
        var startIndex = 0
        var endIndex = dateSettings.length - 1
        var endOfLineFound = false

        while (startIndex <= endIndex) {
            // First walks forward past leading blanks. Once a non-blank character is found, it
            // walks backward from the end.
            val index = if (endOfLineFound) endIndex else startIndex
            val indexChar = dateSettings[index]
            val currentCharIsEndOrLine = indexChar <= ' '

            if (!endOfLineFound) {
                if (!currentCharIsEndOrLine) {
                    endOfLineFound = true
                } else {
                    startIndex++
                }
            } else {
                if (currentCharIsEndOrLine) {
                    endIndex--
                } else {
                    // Stops at the first non-blank character from the end, which fixes the end of
                    // the kept range.
                    break
                }
            }
        }

        editor.putString(DATE_SETTINGS, dateSettings.subSequence(startIndex, endIndex + 1).toString()).apply()
    }

    companion object {
        private val TAG = SharedPreferencesHelper::class.java.simpleName

        private const val ACCESS_TOKEN_SETTINGS = "ACCESS_TOKEN_SETTINGS"
        private const val RESET_TOKEN = "RESET_TOKEN"
        private const val DATE_SETTINGS = "DATE_SETTINGS"
    }

}
