/*
 * Carries a page title and description as plain string extras into whichever activity the caller
 * names, and can be subclassed.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent

open class InformationPageIntent : Intent {

    constructor(intent: Intent?) : super(intent)

    constructor(packageContext: Context?, activity: Class<*>?, pageDesc: String?, pageTitle: String?) : super(packageContext, activity) {
        putExtra(PAGE_DESC, pageDesc)
        putExtra(PAGE_TITLE, pageTitle)
    }

    /**
     * Returns an empty string when the description extra is missing, unlike getPageTitle, which
     * passes null through.
     */
    fun getPageDesc(): String {
        return if (getStringExtra(PAGE_DESC) == null) "" else getStringExtra(PAGE_DESC)!!
    }

    fun getPageTitle(): String? {
        return getStringExtra(PAGE_TITLE)
    }

    companion object {

        const val PAGE_TITLE = "page_title"
        const val PAGE_DESC = "page_desc"
    }
}
