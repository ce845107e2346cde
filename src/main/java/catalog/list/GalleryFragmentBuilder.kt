/*
 * Builds a GalleryFragment's arguments Bundle with receiver lambdas. The constructor runs the init
 * block, where withQueryParams stores a Parceler-wrapped CatalogConfiguration and withMode stores
 * an int mode. build then attaches that same Bundle to a new fragment.
 */
package catalog.list

import android.os.Bundle
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import org.parceler.Parcels

internal class GalleryFragmentBuilder private constructor() {
    private val arguments = Bundle()

    constructor(init: GalleryFragmentBuilder.() -> Unit) : this() {
        init.invoke(this)
    }

    fun build(): GalleryFragment {
        val fragment = GalleryFragment()
        fragment.arguments = arguments
        return fragment
    }

    fun withQueryParams(queryParams: GalleryFragmentBuilder.() -> CatalogConfiguration): GalleryFragmentBuilder {
        arguments.putParcelable("ARG_QUERY_PARAMS", Parcels.wrap(queryParams.invoke(this)))
        return this
    }

    fun withMode(mode: GalleryFragmentBuilder.() -> Int): GalleryFragmentBuilder {
        arguments.putInt("ARG_MODE", mode.invoke(this))
        return this
    }

    companion object
}
