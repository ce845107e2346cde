/*
 * Response that holds one paged list of events.
 */
package com.garlator.artbasel.newfeature.models

import com.garlator.artbasel.feature.event.model.JsonEvent

data class JSONEventResponse(

    val events: JSONResponseList<JsonEvent>

)
