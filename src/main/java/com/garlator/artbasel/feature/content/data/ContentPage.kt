/*
 * Holds a page's header texts and its list of content modules after mapping.
 */
package com.garlator.artbasel.feature.content.data

import content.ContentModule

class ContentPage(
    val id: String?,
    val subtitle: String?,
    val title: String?,
    val description: String?,
    val modules: List<ContentModule>
) {

    fun hasTitleOrSubtitle(): Boolean {
        // The page counts as having a header if either text is non-blank; `or` evaluates both
        // sides.
        return !subtitle.isNullOrBlank() or !title.isNullOrBlank()
    }

    }
