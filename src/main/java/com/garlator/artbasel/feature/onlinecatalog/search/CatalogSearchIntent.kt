/*
 * Builds the intent that opens CatalogSearchActivity with a catalog type and show id as extras,
 * and wraps a received intent so the activity can read them back.
 */
package com.garlator.artbasel.feature.onlinecatalog.search

import android.content.Context
import android.content.Intent
import android.os.Build
import com.garlator.artbasel.model.enums.ArtBaselType

class CatalogSearchIntent : Intent {

    /**
     * On API 33 and later the typed getSerializableExtra is used, and older versions cast the
     * untyped result. Both paths throw when the extra is missing or of another type.
     */
    val artBaselType: ArtBaselType
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return getSerializableExtra(KEY_ARTBASEL_TYPE, ArtBaselType::class.java)!!
            } else {

                return (getSerializableExtra(KEY_ARTBASEL_TYPE) as? ArtBaselType)!!
            }
        }
    /**
     * Null when the wrapped intent has no show id; CatalogSearchActivity asserts it non-null.
     */
    val showId: String?
        get() = getStringExtra(KEY_SHOW_ID)

    /**
     * Copies the received intent so its extras can be read through the properties above.
     */
    constructor(intent: Intent) : super(intent)

    constructor(packageContext: Context, type: ArtBaselType, showId: String) : super(
        packageContext,
        CatalogSearchActivity::class.java
    ) {
        putExtra(KEY_ARTBASEL_TYPE, type)
        putExtra(KEY_SHOW_ID, showId)
    }

    companion object {
        private const val KEY_ARTBASEL_TYPE = "KEY_ARTBASEL_TYPE"
        private const val KEY_SHOW_ID = "KEY_SHOW_ID"
    }
}
