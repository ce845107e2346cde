/*
 * Contract for pending favorite actions that can be queried per item, trimmed by a server list,
 * cleared, iterated and watched for changes.
 */
package app.favorites

import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.response.FavoriteResponse
import io.reactivex.Observable

interface FavoriteQueue : Iterable<FavoriteAction> {
    /** 0 - there is no action, 1 - mark as favorite, 2 - unmark*/
    fun getState(id: Long, type: ArtBaselType): Int
    fun replaceAll(favorites: MutableList<FavoriteResponse>)
    fun add(action: FavoriteAction)
    fun clear()
    fun observe(): Observable<FavoriteAction>
}
