package app.artwork.layout

/**
 * How an event's artworks summary is laid out, by the name the backend sends in
 * artworksSummaryLayout. The mappers turn an unknown or missing name into INVALID.
 */
enum class ArtworkLayout {
    INVALID
}
