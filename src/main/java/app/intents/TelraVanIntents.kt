/*
 * Builds the intent for TelraVanActivity under the key VIP_PROFILING_MODULE. The given list is
 * copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
 */
package app.intents

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.garlator.artbasel.newfeature.ui.telravan.TelraVanActivity

object TelraVanIntents {
    fun newIntent(context: Context, telraVanData: List<Parcelable>): Intent {
        val intent = Intent(context, TelraVanActivity::class.java)
        intent.putParcelableArrayListExtra("VIP_PROFILING_MODULE", ArrayList(telraVanData))
        return intent
    }
}
