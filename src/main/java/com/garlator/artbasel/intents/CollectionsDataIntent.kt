/*
 * Reads back a Parceler-wrapped CollectionBundle from an incoming intent, using the typed
 * getParcelableExtra on API 33 and later and the untyped one before. The non-null return type
 * means the extra must be present.
 */
package com.garlator.artbasel.intents

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.model.collections.CollectionBundle
import org.parceler.Parcels

class CollectionsDataIntent(intent: Intent) : Intent(intent) {

  fun getCollectionBundle(): CollectionBundle = Parcels.unwrap(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelableExtra(
      "EXTRA_COLLECTION_BUNDLE",
      Parcelable::class.java
    )
  } else {
    getParcelableExtra<Parcelable>(
      "EXTRA_COLLECTION_BUNDLE"
    )
  })

}
