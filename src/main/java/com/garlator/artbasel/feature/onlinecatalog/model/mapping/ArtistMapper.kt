/*
 * Maps a JSON artist onto a freshly created compact artist, copying id, name, image URL, first
 * letter and share URL. ArtworkDetailMapper applies it to each sponsor artist.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.json.model.JsonArtist
import com.garlator.artbasel.model.java.JArtistCompact
import io.reactivex.functions.Function

internal class ArtistMapper : Function<JsonArtist, JArtistCompact> {

    override fun apply(jsonArtist: JsonArtist): JArtistCompact {
        return JArtistCompact().apply {
            mId = jsonArtist.id
            mName = jsonArtist.name
            mImageUrl = jsonArtist.imageUrl
            mFirstLetter = jsonArtist.firstLetter
            shareUrl = jsonArtist.shareUrl
        }
    }
}
