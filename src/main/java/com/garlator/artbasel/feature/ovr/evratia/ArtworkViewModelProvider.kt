/*
 * Resolves a RelatedArtworksViewModel for the fragment by handing the stored Koin qualifier, owner
 * and extras producers and parameters to b_2.a with the class token. Any of these may be null and
 * is forwarded as it is.
 */
package com.garlator.artbasel.feature.ovr.evratia

import androidx.fragment.app.Fragment
import app.di.viewmodel.b_2
import app.viewmodel.RelatedArtworksViewModel
import org.koin.core.qualifier.Qualifier

class ArtworkViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<*>?,
    private val extrasProducer: Function0<*>?,
    private val parameters: Function0<*>?
) : () -> RelatedArtworksViewModel {
    /**
     * Each call runs b_2.a again; nothing is held by this class between calls.
     */
    override fun invoke(): RelatedArtworksViewModel =
        b_2.a(
            fragment,
            qualifier,
            ownerProducer,
            extrasProducer,
            RelatedArtworksViewModel::class,
            parameters
        )
}
