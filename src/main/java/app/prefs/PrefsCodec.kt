/*
 * Small helpers for batched preference edits, Base64 conversion and blank strings.
 */
package app.prefs

import android.content.SharedPreferences
import android.util.Base64

internal fun SharedPreferences.perform(action: SharedPreferences.Editor.() -> Unit) {
  // apply() writes asynchronously, so the change is not on disk when this returns.
  edit().apply(action).apply()
}

internal fun String.decodeBase64(): ByteArray =
  Base64.decode(this, Base64.DEFAULT)

internal fun ByteArray.encodeBase64(): String =
  Base64.encodeToString(this, Base64.DEFAULT)

internal fun String?.nullIfBlank() =
  if (isNullOrBlank()) null else this
