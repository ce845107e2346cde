/*
 * Logs an article share; only the article id reaches the tracker.
 */
package com.garlator.artbasel.activities

import analytics.AnalyticsTracker2

object ArticleShareHandler {
    fun accept(articleId: Long, cityId: String) {
        AnalyticsTracker2.trackArticleShared(articleId)
    }
}
