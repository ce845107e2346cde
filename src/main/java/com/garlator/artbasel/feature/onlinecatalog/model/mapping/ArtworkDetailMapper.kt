/*
 * Turns a JSON artwork into a detailed artwork in two stages. Constructor arguments carry the
 * scalar fields and the media list from ArtworkImagesMapper. An apply block then fills the gallery
 * id, artists, galleries and placement spaces. Artists and galleries go through ArtistMapper and
 * GalleryMapper inside Flowable chains that end in blockingGet, so apply finishes synchronously on
 * the calling thread with the lists already built. The value of managedBy decides which gallery
 * list is produced.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import android.text.TextUtils
import com.garlator.artbasel.feature.floormap.model.mapping.SpaceCompactMapper
import com.garlator.artbasel.json.model.JsonArtwork
import com.garlator.artbasel.model.java.JArtistCompact
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JGalleryCompact
import io.reactivex.Flowable
import io.reactivex.functions.Function

class ArtworkDetailMapper : Function<JsonArtwork, JArtworkDetailed> {
  override fun apply(jsonArtwork: JsonArtwork): JArtworkDetailed {
    // The media list is built before construction so that any video entry is already in place when
    // the list is handed to the constructor.
    val images = ArtworkImagesMapper().apply(jsonArtwork)
    return JArtworkDetailed(
        jsonArtwork.id,
        jsonArtwork.displayName,
        jsonArtwork.description,
        jsonArtwork.year,
        jsonArtwork.endYear,
        jsonArtwork.firstLetter,
        sizeUnit = jsonArtwork.getUnitMeasure(),
        framedUnitMeasure = jsonArtwork.getFramedUnitMeasure(),
        width = jsonArtwork.width,
        height = jsonArtwork.height,
        depth = jsonArtwork.depth,
        framedWidth = jsonArtwork.framedWidth,
        framedHeight = jsonArtwork.framedHeight,
        framedDepth = jsonArtwork.framedDepth,
        materials = jsonArtwork.materials,
        mediumName = jsonArtwork.medium?.name,
        edition = jsonArtwork.edition,
        duration = jsonArtwork.durationInMinute,
        weight = jsonArtwork.weightInKilogram,
        volume = jsonArtwork.volumeInCubicMetre,
        shareUrl = jsonArtwork.shareUrl,
        artistName = jsonArtwork.artistName,
        galleryName = jsonArtwork.galleryName,
        eventId = jsonArtwork.eventId,
        eventTitle = jsonArtwork.eventTitle,
        showId = jsonArtwork.showId,
        showName = jsonArtwork.showName,
        showFullName = jsonArtwork.showFullName,
        images = images,
        roomType = jsonArtwork.roomType,
        videoId = jsonArtwork.videoId,
        showInRoom = jsonArtwork.showInRoom,
        publicAfterEndedEvent = jsonArtwork.publicAfterEndedEvent,
        curator = jsonArtwork.curator,
        inquiryEnabled = jsonArtwork.inquiryEnabled,
        reservedArtworks = jsonArtwork.reservedArtwork,
        viewAtFair = jsonArtwork.viewAtFair,
        visibilityStatus = jsonArtwork.visibilityStatus,
        isVisiblePrice = jsonArtwork.visiblePrice,
        isSold = jsonArtwork.sold,
        priceInUsd = jsonArtwork.priceInUsd,
        fromPrice = jsonArtwork.fromPrice,
        toPrice = jsonArtwork.toPrice,
        priceInSecondCurrency = jsonArtwork.priceInSecondCurrency,
        secondCurrency = jsonArtwork.secondCurrency
    ).apply {
      // The gallery id is not a constructor argument, so it is assigned on the built instance.
      galleryId = jsonArtwork.galleryId
      galleryName = jsonArtwork.galleryName
      // Both helpers write straight into this instance, and each leaves its list untouched when
      // the JSON source for that list is absent.
      mapArtist(jsonArtwork, this)
      mapGallery(jsonArtwork, this)
      // Without a show placement, space and lastExhibitedSpace keep their defaults. With one, the
      // same placement is mapped twice: once by Mappers.space() and once by SpaceCompactMapper.
      jsonArtwork.showPlacement?.run {
        space = Mappers.space().apply(this)
        lastExhibitedSpace = SpaceCompactMapper().apply(this)
      }
    }
  }

  /**
   * Copies the artist name and, only when sponsorArtists is non-null, replaces artists with every
   * sponsor mapped by ArtistMapper in order. An empty sponsor list gives an empty artists list,
   * while null leaves artists as it was.
   */
  private fun mapArtist(artwork: JsonArtwork, artworkDetailed: JArtworkDetailed) {
    val artistMapper = ArtistMapper()
    artworkDetailed.artistName = artwork.artistName
    artwork.sponsorArtists?.also { sponsorArtists ->
      val artistsList: List<JArtistCompact> = Flowable.fromIterable(sponsorArtists)
          .map(artistMapper)
          .toList()
          .blockingGet()
      artworkDetailed.artists = artistsList
    }
  }

  /**
   * TextUtils.equals handles null, so a null managedBy falls through to the sponsor-gallery
   * branch. When managedBy is exactly "GALLERY", a single compact gallery is built from the
   * artwork's own gallery id and name.
   */
  private fun mapGallery(artwork: JsonArtwork, artworkDetailed: JArtworkDetailed) {
    val galleryMapper = GalleryMapper()
    if (TextUtils.equals(artwork.managedBy, "GALLERY")) {
      // A gallery id of 0 counts as no gallery, so galleries stays unset in that case.
      if (artwork.galleryId != 0L) {
        val jGallery = JGalleryCompact().apply {
          mId = artwork.galleryId
          name = artwork.galleryName
        }
        artworkDetailed.galleries = listOf(jGallery)
      }
    } else if (artwork.sponsorGalleries != null) {
      // Only sponsor galleries with a non-null status different from the excluded status code are
      // kept, in their original order. If every one is filtered out, galleries becomes an empty
      // list rather than staying unset.
      val galleriesList: List<JGalleryCompact> = Flowable.fromIterable(artwork.sponsorGalleries)
          .filter { sponsorGalleryJson -> sponsorGalleryJson.status != null && sponsorGalleryJson.status != "102900002" }
          .map(galleryMapper)
          .toList()
          .blockingGet()
      artworkDetailed.galleries = galleriesList
    }
  }
}
