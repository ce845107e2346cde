/*
 * Builds the floor map intent and, on the receiving side, reads back the type, id and booth name
 * stored as extras.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.feature.floormap.FloorMapActivity
import com.garlator.artbasel.model.enums.ArtBaselType

class FloorMapIntent : TypedIntent {

    constructor(intent: Intent?) : super(intent)

    constructor(packageContext: Context?) : super(packageContext, FloorMapActivity::class.java)

    constructor(packageContext: Context?, artBaselType: ArtBaselType, id: Long, boothName: String?) : this(packageContext) {
        this.id = id
        this.artBaselType = artBaselType
        this.boothName = boothName
    }

    /**
     * Defaults to -1 rather than 0, so a reader can tell an intent built with the one-argument
     * constructor, where id was never written.
     */
    var id by extraLong(ID_EXTRA, -1L)
        private set
    var artBaselType: ArtBaselType? by extraSerializable(TYPE_EXTRA)
        private set
    var boothName by extraNullableString(BOOTH_NAME_EXTRA)
        private set

    private companion object {

        const val ID_EXTRA = "com.garlator.artbasel.intents.extra.id"
        const val TYPE_EXTRA = "com.garlator.artbasel.intents.extra.type"
        const val BOOTH_NAME_EXTRA = "com.garlator.artbasel.intents.extra.booth_name"
    }
}
