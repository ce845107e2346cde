/*
 * Builds the intent for SuccessActivity with a title, a message and a special-sector-room flag.
 * With the defaults, the title and message are null and the flag is false.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.success.SuccessActivity

object SuccessIntents {
    fun newIntent(context: Context, title: String? = null, message: String? = null, isSpecialSectorRoom: Boolean? = false): Intent {
        val intent = Intent(context, SuccessActivity::class.java)
        intent.putExtra("SUCCESS_TITLE", title)
        intent.putExtra("SUCCESS_MESSAGE", message)
        intent.putExtra("EXTRA_IS_SPECIAL_SECTOR_ROOM", isSpecialSectorRoom)
        return intent
    }
}
