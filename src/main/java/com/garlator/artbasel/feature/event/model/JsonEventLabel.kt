package com.garlator.artbasel.feature.event.model

/** A label attached to an event (for example its type), mapped to JEventLabel. */
class JsonEventLabel {
    var id: Long = 0
    var title: String? = null
}
