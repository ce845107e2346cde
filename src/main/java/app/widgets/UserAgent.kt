/*
 * Holds a process-wide user-agent string that stays empty until buildUserAgent runs. Each call to
 * buildUserAgent overwrites it, and only this object can set it.
 */
package app.widgets

import android.os.Build
import java.util.Locale

object UserAgent {
    /**
     *  Example: "GalleryGuide/a/2.0.0 (versionCode=123;Android 9 API28;lang=en)"
     */
    @JvmStatic
    var userAgent = ""
        private set

    /**
     * Locale.US keeps the number formatting fixed, so versionCode 123 prints as "123". The lang
     * value is the device's default language code.
     */
    @JvmStatic
    fun buildUserAgent(versionCode: Int, versionName: String) {
        userAgent =
            String.format(
                Locale.US,
                "GalleryGuide/a/%s (versionCode=%d;Android %s API%d;lang=%s)",
                versionName,
                versionCode,
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                Locale.getDefault().language
            )
    }
}
