/*
 * Offers factory methods that target NoPermissionPageActivity with a page_type extra, a page_404
 * flag or both. Two of them also add NEW_TASK and CLEAR_TOP, so the page can start from a
 * non-activity context and clears whatever sits above an existing instance in the task.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment.PageType
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionPageActivity

class NoPermissionPageIntent(context: Context?) : Intent(context, NoPermissionPageActivity::class.java) {
    companion object {
        /**
         * Sets only page_type and adds no flags; page_404 stays absent.
         */
        fun newPageIntent(context: Context, type: PageType): NoPermissionPageIntent {
            return NoPermissionPageIntent(context).apply {
                putExtra("page_type", type)
            }
        }
        
        /**
         * Sets only page_404; no page_type is written.
         */
        fun new404PageIntent(context: Context, is404: Boolean): NoPermissionPageIntent {
            return NoPermissionPageIntent(context).apply {
                putExtra("page_404", is404)
            }
        }

        /**
         * Same as newPageIntentWithStatus with is404 fixed to false.
         */
        fun newClearedPageIntent(context: Context, type: PageType): NoPermissionPageIntent {
            return NoPermissionPageIntent(context).apply {
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("page_type", type)
                putExtra("page_404", false)
            }
        }

        fun newPageIntentWithStatus(context: Context, type: PageType, is404: Boolean): NoPermissionPageIntent {
            return NoPermissionPageIntent(context).apply {
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("page_type", type)
                putExtra("page_404", is404)
            }
        }
    }
}
