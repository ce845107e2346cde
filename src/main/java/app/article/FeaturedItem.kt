package app.article

/**
 * Something the featured pagers and layouts show as a card: a city, an event, an article.
 */
interface FeaturedItem {
    val imageUrl: String?
    val title: String?
    val subtitle: String?
    val description: String?
}
