/*
 * A Parcelable request that carries two id lists, E and PA, and has a compact string form.
 */
package com.garlator.artbasel.newfeature.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DeleteNotificationRequest(
    val E: ArrayList<String>,
    val PA: ArrayList<String>
) :
    JsonModel, Parcelable {

    /**
     * Removes every space in both lists, so E=[a, b] and PA=[c] give E[a,b]PA[c].
     */
    override fun toString(): String {
        val ids = E.toString().replace(" ", "")
        val aids = PA.toString().replace(" ", "")
        return "E$ids" + "PA$aids"
    }
}
