package app.showroom

import android.view.View
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOwnerAccount
import com.garlator.artbasel.model.java.JArtworkDetailed

/**
 * The click callbacks of the room lists (rooms, galleries, artworks). It is also the adapter's
 * plain View.OnClickListener. Each list overrides only the callbacks its holders call; the others
 * do nothing.
 */
interface ArtworkClickListener : View.OnClickListener {

    override fun onClick(v: View) {}

    /** isHeader: the click was on the room's header rather than on one of its artworks. */
    fun onEventSelected(event: JEvent?, isHeader: Boolean) {}

    fun onOwnerSelected(account: JOwnerAccount?, isHeader: Boolean) {}

    fun onArtworkSelected(artwork: JArtworkDetailed?) {}
}
