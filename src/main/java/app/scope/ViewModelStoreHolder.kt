/*
 * Pairs a ViewModelStore with an optional SavedStateRegistryOwner, so a fragment can pass itself
 * as both owners. The factories read the store from the given ViewModelStoreOwner.
 */
package app.scope

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelStoreHolder(
    val store: ViewModelStore,
    val savedStateOwner: SavedStateRegistryOwner?
) {

    companion object {
        fun create(storeOwner: ViewModelStoreOwner, owner: SavedStateRegistryOwner?): ViewModelStoreHolder {
            return ViewModelStoreHolder(storeOwner.viewModelStore, owner)
        }

        /**
         * Same result as create; kept as a second name for the same factory.
         */
        fun from(storeOwner: ViewModelStoreOwner, owner: SavedStateRegistryOwner?): ViewModelStoreHolder = create(storeOwner, owner)
    }


}
