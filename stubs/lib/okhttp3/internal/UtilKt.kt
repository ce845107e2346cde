// Shim for okhttp3.internal.toLongOrDefault, an OkHttp 4 helper that the served OkHttp 3.14.9 (whose
// API the app's other calls need) lacks: the String's Long value, or the default when it is none.
@file:JvmName("OkHttp4UtilShim")
package okhttp3.internal

fun String.toLongOrDefault(defaultValue: Long): Long = toLongOrNull() ?: defaultValue
