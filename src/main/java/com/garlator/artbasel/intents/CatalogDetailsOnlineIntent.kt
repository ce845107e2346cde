/*
 * Builds the intent for CatalogDetailOnlineActivity describing one catalog entry by type and
 * numeric id, with an optional show id, event id, origin tag and gallery-artwork visibility flag.
 * These properties are delegated to TypedIntent helpers under the companion keys, and their
 * private setters are fed only by the full constructor. A separate Parcelable can be attached
 * through putItem and read back with getItem.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity
import com.garlator.artbasel.model.enums.ArtBaselType

open class CatalogDetailsOnlineIntent: TypedIntent {

  companion object {
    const val EXTRA_ID = "com.garlator.artbasel.intents.extra.id"
    const val EXTRA_TYPE = "com.garlator.artbasel.intents.extra.type"
    const val EXTRA_SHOW_ID = "com.garlator.artbasel.intents.extra.show_id"
    const val EXTRA_EVENT_ID = "com.garlator.artbasel.intents.extra.event_id"
    const val EXTRA_FROM = "com.garlator.artbasel.intents.extra.from"
    const val EXTRA_GALLERY_ARTWORK_VISIBLE = "com.garlator.artbasel.intents.extra.gallery_artwork_visible"
    const val EXTRA_ITEM = "com.garlator.artbasel.intents.extra.item"
  }

  var id by extraLong(EXTRA_ID)
    private set
  var showId by extraNullableString(EXTRA_SHOW_ID)
    private set
  var type by extraSerializable<ArtBaselType>(EXTRA_TYPE)
    private set
  var eventId by extraLong(EXTRA_EVENT_ID)
    private set
  var from by extraNullableString(EXTRA_FROM)
    private set
  /**
   * Private and with no public accessor, so the visibility flag is written by this class but not
   * exposed by it.
   */
  private var isGalleryArtworkVisible by extraBoolean(EXTRA_GALLERY_ARTWORK_VISIBLE)

  constructor(intent: Intent) : super(intent)

  /**
   * Chains to the single-context constructor to set the target activity, then writes every field,
   * so defaults such as eventId 0 and a null showId are stored too.
   */
  constructor(context: Context, type: ArtBaselType, id: Long, showId: String? = null, eventId: Long = 0, from: String? = null,
              galleryArtworkVisible : Boolean = false) : this(context) {

    id(id)
    type(type)
    showId(showId)
    eventId(eventId)
    from(from)
    galleryArtworkVisible(galleryArtworkVisible)

  }

  constructor(context: Context) : super(context, CatalogDetailOnlineActivity::class.java)

  private fun id(id: Long) {
    this.id = id
  }

  private fun showId(showId: String?) {
    this.showId = showId
  }

  private fun type(type: ArtBaselType?) {
    this.type = type
  }

  private fun eventId(eventId: Long) {
    this.eventId = eventId
  }

  private fun from(from: String?) {
    this.from = from
  }

  private fun galleryArtworkVisible(galleryArtworkVisible: Boolean) {
    this.isGalleryArtworkVisible = galleryArtworkVisible
  }

  /**
   * Can be called after construction to attach an item under EXTRA_ITEM; a null item is stored as
   * a null extra.
   */
  fun putItem(item: Parcelable?) {
    putExtra(EXTRA_ITEM, item)
  }

  /**
   * Uses the untyped getParcelableExtra on every API level and returns null when no item was put.
   */
  fun getItem() = getParcelableExtra<Parcelable>(EXTRA_ITEM)

}
