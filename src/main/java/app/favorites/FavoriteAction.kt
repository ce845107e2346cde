/*
 * Pairs a catalog target with the favorite flag to apply to it.
 */
package app.favorites

import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget

class FavoriteAction(
    val item: CatalogTarget,
    val favorite: Boolean
) {

    /**
     * Equality ignores the flag, so a mark and an unmark of the same id and type compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is FavoriteAction && item.id == other.item.id && item.type == other.item.type
    }

    override fun hashCode(): Int {
        return 31 * item.id.hashCode() + item.type.hashCode()
    }

    override fun toString(): String {
        return "FavoriteAction(item=${item}, isFavorite=${favorite})"
    }
}
