/*
 * Forwards an article id and city id to the article-details analytics event.
 */
package com.garlator.artbasel.activities

import analytics.AnalyticsTracker2

object ArticleEventHandler {
    fun accept(articleId: Long, cityId: String) {
        AnalyticsTracker2.trackArticleDetails(articleId, cityId)
    }
}
