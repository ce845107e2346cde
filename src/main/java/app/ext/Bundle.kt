/*
 * Reads an int from a bundle, keeping only 0, 1 or 2 and returning 0 for anything else.
 */
package app.ext

import android.os.Bundle

fun Bundle.getIntOrZero(key: String) = getInt(key).takeIf { it == 0 || it == 1 || it == 2 } ?: 0
