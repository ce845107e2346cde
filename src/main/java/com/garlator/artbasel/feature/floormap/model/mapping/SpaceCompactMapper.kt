/*
 * Reduces a JSON space to a compact model that holds a booth name and, when the JSON has one, the
 * mapped show.
 */
package com.garlator.artbasel.feature.floormap.model.mapping

import com.garlator.artbasel.json.model.JsonSpace
import com.garlator.artbasel.model.java.JSpaceCompact
import io.reactivex.functions.Function

class SpaceCompactMapper : Function<JsonSpace, JSpaceCompact> {

    override fun apply(jsonSpace: JsonSpace): JSpaceCompact = JSpaceCompact().apply {
        // Prefers the nested booth's name, even when that name is null, and falls back to
        // boothName only when there is no nested booth.
        booth = if (jsonSpace.booth == null) jsonSpace.boothName else jsonSpace.booth?.name
        // When the JSON has no show, the show property keeps its default.
        jsonSpace.show?.let { show = ShowMapper().apply(it) }
    }
}
