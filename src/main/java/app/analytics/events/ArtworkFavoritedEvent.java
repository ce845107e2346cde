/*
 * Immutable analytics event for favoriting an artwork, named artwork_favorited. The constructor
 * stores both ids and takes its parameter map unchanged from the inherited eventParams. Equality,
 * hash and text compare only the two ids, never the map.
 */
package app.analytics.events;

import java.util.Map;

public final class ArtworkFavoritedEvent extends BaseEventModel {

    private final long artworkId;

    private final long eventId;

    private final String eventName;

    @Override
    public Map getParams() {
        return this.params;
    }

    private final Map params;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArtworkFavoritedEvent)) {
            return false;
        } else {
            ArtworkFavoritedEvent event = (ArtworkFavoritedEvent)other;
            if (this.artworkId != event.artworkId) {
                return false;
            } else {
                return this.eventId == event.eventId;
            }
        }
    }

    @Override
    public String getName() {
        return this.eventName;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; for artworkId 5 and eventId 7 this is 5*31+7 = 162,
        // since Long.hashCode of a small non-negative long is the value itself.
        return Long.hashCode(this.artworkId) * 31 + Long.hashCode(this.eventId);
    }

    @Override
    public String toString() {
        long artworkId = this.artworkId;
        long eventId = this.eventId;
        return "ArtworkFavorited(artworkId=" + artworkId + ", eventId=" + eventId + ")";
    }

    public ArtworkFavoritedEvent(long artworkId, long eventId) {
        this.artworkId = artworkId;
        this.eventId = eventId;
        this.eventName = "artwork_favorited";
        this.params = this.eventParams(artworkId, eventId);
    }

}
