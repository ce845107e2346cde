/*
 * Base for detail screens that track one catalog element and its favorite state. onBind copies the
 * item id from the bound DetailsView into elementId and attaches a favorite observer. onStart
 * disposes that observer, so the next onBind creates a fresh one. favoritesRepository must be set
 * before onBind, setFavorite or isFavorite runs, because each of them dereferences it with !!.
 */
package app.ui.common

import android.os.Bundle
import app.favorites.FavoriteAction
import app.favorites.FavoriteObserver
import app.favorites.FavoriteRepository
import app.presenter.DisposableViewModel
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.enums.ArtBaselType

abstract class BaseDetailFragment : DisposableViewModel() {

    /**
     * Non-null only between an onBind and the next onStart; the null check in onBind stops
     * repeated binds from stacking observers.
     */
    private var actionListener: FavoriteObserver? = null
    protected var elementId: Long = 0L
        private set

    protected abstract val type: ArtBaselType?

    @JvmField
    var favoritesRepository: FavoriteRepository? = null

    abstract fun canToggleFavorite(): Boolean

    abstract fun reload()

    override fun onStart() {
        super.onStart()
        actionListener?.dispose()
        actionListener = null
    }

    /**
     * Reads the element id from the view and starts listening for favorite changes
     */
    override fun onBind() {
        val thePresenter = model as DetailsView
        this.elementId = thePresenter.itemId
        if (actionListener == null) {
            actionListener = object : FavoriteObserver(favoritesRepository!!) {
                override fun onFavoriteChanged(action: FavoriteAction) {
                    val fav = action.item
                    // Both must match: a change for id 42 updates the view only when elementId is
                    // 42 and the item's type is the same instance as this screen's type.
                    if (fav.id == elementId && fav.type === type) {
                        model?.let {
                            (it as DetailsView).updateFavorite()
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        state.putLong("elementId", elementId)
    }

    /**
     * Restores the id saved under the same "elementId" key; onBind later overwrites it with the
     * view's item id.
     */
    override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)
        elementId = state.getLong("elementId")
    }

    fun setFavorite(item: CatalogTarget?, isBookmarked: Boolean): Boolean {
        return favoritesRepository!!.setFavorite(item!!, isBookmarked)
    }

    /**
     * Reads the id from the bound view rather than from elementId, and requires both a bound model
     * and a non-null type.
     */
    val isFavorite: Boolean
        get() = favoritesRepository!!.isFavorite((model as DetailsView).itemId, type!!)

    companion object
}
