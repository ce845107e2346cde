package app.gallery.online

import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow

/**
 * A screen that shows an account's online events together with the online show they belong to.
 */
interface LoadState {
    fun bindOnlineShows(jEventList: ArrayList<JEvent>?, jOnlineShowList: ArrayList<JOnlineShow>)
}
