/*
 * Turns empty character sequences into null and parses character sequences into a Uri.
 */
package app.ext

import android.net.Uri

fun CharSequence?.nullIfEmpty(): CharSequence? = this.takeUnless { it == null || it.isEmpty() }

fun CharSequence.toUri(): Uri = Uri.parse(this.toString())
