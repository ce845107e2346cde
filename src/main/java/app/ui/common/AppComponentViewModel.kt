/*
 * Holds one catalog component for the life of this view model, built at construction from the
 * application context with a favorites provider and a network-built client attached.
 */
package app.ui.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.di4.CatalogComponent
import app.di4.CatalogComponents
import app.di5.NetworkBuilder
import app.favorites.FavoritesProvider

class AppComponentViewModel(application: Application) : AndroidViewModel(application) {

    val component: CatalogComponent = CatalogComponents.builder()
        .setFavoritesProvider(FavoritesProvider.getInstance(application.applicationContext))
        .setClientDecorator(NetworkBuilder(application.applicationContext).build().buildClient())
        .build()

}
