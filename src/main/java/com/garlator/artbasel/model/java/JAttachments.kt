/*
 * Attachment record for Parceler. url, label and iconRes lack defaults, so it has no no-argument
 * constructor.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
data class JAttachments(

        var id: Int = 0,

        var entityType: String = "",

        var entityId: String = "",

        var type: String = "",

        var url: String,

        var label: String,

        var iconUrl: String = "",

        var iconRes: Int

)
