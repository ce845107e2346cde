/*
 * The user's own recommendation, made up of a full place and an optional comment.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

class JsonMyRecommendation(
  id: Long = 0,
  category: JsonVenueCategory?,
  val place: JsonPlace,
  val comment: String?
) : JsonRecommendation(id, category)
