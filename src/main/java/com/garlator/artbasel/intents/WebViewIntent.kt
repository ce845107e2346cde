/*
 * Builds and reads intents for a web page screen, keeping the URL, title, content description and
 * display flags as string and boolean extras. The two convenience constructors target
 * WebViewActivity, and both pass through the Class-based constructor, which writes the three
 * common extras. The Intent constructor wraps a received intent, so the getters can read its
 * extras back.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.garlator.artbasel.activities.WebViewActivity

open class WebViewIntent:Intent {

    constructor(intent: Intent?): super(intent)

    constructor(packageContext: Context?, url: String?, title: String? = "", contentDesc: String? = "") : this(
        packageContext, WebViewActivity::class.java, url, title, contentDesc)

    /**
     * The content description is written as "" first, then the bar-menu flag is added after the
     * common extras.
     */
    constructor(packageContext: Context?, url: String?, isBarMenuEnabled: Boolean, title: String? = "") : this(
        packageContext, WebViewActivity::class.java, url, title, ""){
            putExtra(ENABLE_SHOW_BAR_MENU, isBarMenuEnabled)
    }

    constructor(packageContext: Context?, cls: Class<*>?, url: String?, pageTitle: String? = "", pageDesc: String? = "") : super(
        packageContext,
        cls
    ) {
        // A null or empty URL is stored as "", so getUrl returns "" for it rather than null.
        putExtra(EXTRA_URL, if (TextUtils.isEmpty(url)) "" else url)
        // Title and description are stored as passed, so a caller passing null gets null back from
        // the getters.
        putExtra(EXTRA_PAGE_TITLE, pageTitle)
        putExtra(EXTRA_PAGE_TITLE_CONTENT_DESC, pageDesc)
    }

    fun getPageTitleContentDesc(): String?{
       return getStringExtra(EXTRA_PAGE_TITLE_CONTENT_DESC)
    }

    fun getPageTitle(): String?{
        return getStringExtra(EXTRA_PAGE_TITLE)
    }

    /**
     * Returns "" when no page-type extra is present.
     */
    fun getPageType(): String {
        return getStringExtra(EXTRA_PAGE_TYPE) ?: ""
    }

    fun getUrl(): String?{
        return getStringExtra(EXTRA_URL);
    }

    fun getIsShowBarMenuEnabled(): Boolean{
        return getBooleanExtra(ENABLE_SHOW_BAR_MENU, false)
    }

    /**
     * Reads false when the extra is absent.
     */
    fun getIsScreenOrientationEnabled(): Boolean {
        return getBooleanExtra(EXTRA_SCREEN_ORIENTATION_ENABLED, false)
    }

    companion object {
        /**
         * The keys are private, so code outside this class cannot name these constants.
         */
        private const val EXTRA_SCREEN_ORIENTATION_ENABLED = "extra_screen_orientation_enabled";
        private const val EXTRA_URL = "extra_url";
        private const val EXTRA_PAGE_TITLE = "extra_page_title";
        private const val EXTRA_PAGE_TITLE_CONTENT_DESC = "extra_page_title_content_desc";
        private const val EXTRA_PAGE_TYPE = "extra_page_type";
        private const val ENABLE_SHOW_BAR_MENU  = "enable_show_bar_menu"
    }
}
