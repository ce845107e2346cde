package com.garlator.artbasel.feature.news

import com.google.gson.annotations.SerializedName

/**
 * One news article of the stories list (`/msvc/v1/newsviews/search`). url and redirectUrl are
 * read as fields by ArticleUrls; a relative one is resolved against the fair's site there.
 */
data class Article(
    val id: Long = 0L,
    val title: String? = null,
    @SerializedName("publishDate") val publishedDate: String? = null,
    val authorName: String? = null,
    val imageUrl: String? = null,
    val description: String? = null,
    @JvmField val url: String? = null,
    @JvmField val redirectUrl: String? = null,
)
