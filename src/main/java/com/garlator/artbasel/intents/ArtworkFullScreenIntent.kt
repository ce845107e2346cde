/*
 * Carries what ArtworkFullScreenActivity needs about one artwork: id, display title, whether it
 * has a price, image URL, artist name and event id. Each value is a property delegated to a
 * TypedIntent helper keyed by a companion constant. The setters are private, so only the
 * constructor taking a JArtworkDetailed fills them, while the Intent-copying constructor lets the
 * receiving screen read them back.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.activities.ArtworkFullScreenActivity
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.view.widget.Image
import artwork.details.ArtworkFormatter
import app.widgets.AndroidUtils

class ArtworkFullScreenIntent : TypedIntent {

  private companion object {
    const val EXTRA_ARTWORK_ID = "com.garlator.artbasel.intents.extra.artwork_id"
    const val EXTRA_EVENT_ID = "com.garlator.artbasel.intents.extra.event_id"
    const val EXTRA_ARTWORK_TITLE = "com.garlator.artbasel.intents.extra.artwork_title"
    const val EXTRA_ARTWORK_HAS_PRICE = "com.garlator.artbasel.intents.extra.artwork_has_price"
    const val EXTRA_IMAGE = "com.garlator.artbasel.intents.extra.image"
    const val EXTRA_ARTIST = "com.garlator.artbasel.intents.extra.artist"
  }

  var artworkId by extraLong(EXTRA_ARTWORK_ID)
    private set
  var artworkTitle by extraString(EXTRA_ARTWORK_TITLE)
    private set
  var hasPrice by extraBoolean(EXTRA_ARTWORK_HAS_PRICE)
    private set
  var image by extraNullableString(EXTRA_IMAGE)
    private set
  var artist by extraString(EXTRA_ARTIST)
    private set
  var eventId by extraLong(EXTRA_EVENT_ID)
    private set


  constructor(context: Context?) : super(context, ArtworkFullScreenActivity::class.java)

  /**
   * A null artwork leaves id, title, price flag and artist unset; the image is always written,
   * even as null, and the event id only when it is non-null.
   */
  constructor(context: Context?, artwork: JArtworkDetailed?, eventId: Long?, trackingArtworkImage: Image?) : this(context) {

    if (artwork != null) {
      artworkId(artwork.mId)
      // The title is the artwork name combined with the formatted title through
      // AndroidUtils.joinNonEmpty, using ", " as the separator.
      artworkTitle(AndroidUtils.joinNonEmpty(", ", artwork.name, ArtworkFormatter.formatTitle(artwork)))
      // Any price above zero counts as having a price; 0 or a negative value gives false.
      hasPrice(artwork.priceInUsd > 0)
      // Assigned directly instead of through a helper; a null artist name becomes an empty string.
      artist = artwork.artistName.orEmpty()
    }
    image(trackingArtworkImage?.url)
    eventId?.let { eventId(it) }

  }

  constructor(intent: Intent?) : super(intent)

  private fun artworkId(id: Long) {
    artworkId = id
  }

  private fun artworkTitle(title: String) {
    artworkTitle = title
  }

  private fun hasPrice(has: Boolean) {
    hasPrice = has
  }

  private fun image(url: String?) {
    image = url
  }

  private fun eventId(id: Long) {
    eventId = id
  }

}
