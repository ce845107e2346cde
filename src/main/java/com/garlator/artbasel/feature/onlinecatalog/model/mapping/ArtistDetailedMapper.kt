/*
 * Builds a detailed artist from a JSON artist by passing id, names and image URL as positional
 * constructor arguments and the share URL by name.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.json.model.JsonArtist
import com.garlator.artbasel.model.java.JArtistDetailed
import io.reactivex.functions.Function

internal class ArtistDetailedMapper : Function<JsonArtist, JArtistDetailed> {
    @Throws(Exception::class)
    override fun apply(jsonArtist: JsonArtist): JArtistDetailed {
        return JArtistDetailed(jsonArtist.id, jsonArtist.name, jsonArtist.firstName, jsonArtist.lastName, jsonArtist.imageUrl, shareUrl = jsonArtist.shareUrl)
    }
}
