/*
 * A startup task whose only work is in clear. It asks the WebView CookieManager to remove all
 * cookies, ignoring both the force flag and the callback's result.
 */
package app.vip2

import android.webkit.CookieManager
import app.startup.StartupTask

class CookieClearer : StartupTask {
    private val cookieManager = CookieManager.getInstance()
    override fun run() {}

    override fun clear(force: Boolean) {
        clearCookies(cookieManager)
    }

    override fun onDestroy() {}

    private fun clearCookies(cookieManager: CookieManager) {
        cookieManager.removeAllCookies { onCookiesRemoved(it) }
    }

    @Suppress("FunctionOnlyReturningConstant")
    private fun onCookiesRemoved(removed: Boolean?) {

    }
}
