/*
 * Wraps a received intent to read a list of TelraVanModule parcelables stored under
 * VIP_PROFILING_MODULE.
 */
package com.garlator.artbasel.intents

import android.content.Intent
import android.os.Build
import com.garlator.artbasel.feature.content.modules.telravan.TelraVanModule

class TelraVanIntent(intent: Intent?) : Intent(intent) {

    val telraVanModules: ArrayList<TelraVanModule>?
        get() {
            // API 33 and newer use the class-checked overload; older releases use the generic one.
            // Both return null when the extra is absent.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayListExtra(VIP_PROFILING_MODULE, TelraVanModule::class.java)
            } else {
                getParcelableArrayListExtra<TelraVanModule>(VIP_PROFILING_MODULE)
            }
        }

    companion object {
        const val VIP_PROFILING_MODULE = "VIP_PROFILING_MODULE"
    }

}
