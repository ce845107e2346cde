/*
 * Parceler-annotated recommender profile with a required id, optional details, a recommendation
 * count, an own-recommendation flag and a comment.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import org.parceler.Parcel

@Parcel
data class JRecommender(
  val id: String,
  val name: String?,
  val jobTitle: String?,
  val companyName: String?,
  val profileImage: String?,
  val recommendationsCount: Int = 0,
  val myRecommendation: Boolean = false,
  val comment: String? = null
)
