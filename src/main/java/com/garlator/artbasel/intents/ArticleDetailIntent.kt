/*
 * Specialises WebViewIntent for a news article: the URL comes from ArticleUrls.resolveUrl and the
 * title from the article, and the article id and an optional city id travel as extras.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import app.intents.ArticleUrls
import com.garlator.artbasel.feature.news.Article

class ArticleDetailIntent : WebViewIntent {

  companion object {
    const val EXTRA_ARTICLE_ID = "EXTRA_ARTICLE_ID"
    const val EXTRA_CITY_ID = "EXTRA_CITY_ID"
  }

  constructor(intent: Intent) : super(intent)

  /**
   * Chains to the two-argument constructor first, so URL, title and article id are set before the
   * city id is added; a null cityId is still stored.
   */
  constructor(context: Context, element: Article, cityId: String?) : this(context, element) {
    putExtra(EXTRA_CITY_ID, cityId)
  }

  constructor(packageContext: Context?, element: Article) : super(packageContext, ArticleUrls.resolveUrl(element), true, element.title) {
    putExtra(EXTRA_ARTICLE_ID, element.id)
  }

  /*
   * Getters
  */

  fun getCityId() = getStringExtra(EXTRA_CITY_ID)

  /**
   * Returns -1 when the intent carries no article id.
   */
  fun getArticleId() = getLongExtra(EXTRA_ARTICLE_ID, -1L)

}
