/*
 * Wraps a single news Article so it can be passed around as one holder object.
 */
package app.article

import com.garlator.artbasel.feature.news.Article

class ArticleHolder(val article: Article)
