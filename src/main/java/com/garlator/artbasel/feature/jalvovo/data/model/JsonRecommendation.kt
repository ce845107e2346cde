/*
 * Abstract base holding the id and optional category that both recommendation kinds share.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import com.garlator.artbasel.json.model.JsonModel

abstract class JsonRecommendation(
  open val id: Long = 0,
  open val category: JsonVenueCategory?
) : JsonModel
