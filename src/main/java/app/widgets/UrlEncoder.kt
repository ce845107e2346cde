/*
 * Percent-encodes a URL but keeps its punctuation and existing % escapes; blank input comes back
 * unchanged.
 */
package app.widgets

import android.net.Uri
import android.text.TextUtils

object UrlEncoder {
	fun encodeUrl(url: String): String {
		return if (TextUtils.isEmpty(url) || TextUtils.getTrimmedLength(url) == 0) url
		else Uri.encode(url, "@#&=*+-_.,:!?()/~'%")
	}
}
