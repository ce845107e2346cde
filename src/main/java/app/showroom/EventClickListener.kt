/*
 * Callback contract for showroom list rows. Every method has an empty default body, so
 * implementers override only the selections they handle, and plain view clicks still arrive
 * through onClick.
 */
package app.showroom

import android.view.View
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOwnerAccount
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.view.widget.Image

interface EventClickListener : View.OnClickListener {

    fun onOwnerSelected(owner: JOwnerAccount?, saveOnly: Boolean) { }

    fun onEventSelected(event: JEvent?, saveOnly: Boolean) { }

    fun onArtworkSelected(artwork: JArtworkDetailed?) { }

    fun onImageSelected(image: Image) { }

    override fun onClick(v: View) { }

}
