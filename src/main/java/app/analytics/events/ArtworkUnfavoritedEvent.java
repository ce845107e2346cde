/*
 * Immutable analytics event for removing an artwork from favorites, named artwork_unfavorited. The
 * constructor stores the artwork and event ids and takes its parameters straight from eventParams.
 */
package app.analytics.events;

import java.util.Map;

public final class ArtworkUnfavoritedEvent extends BaseEventModel {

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
        } else if (!(other instanceof ArtworkUnfavoritedEvent)) {
            return false;
        } else {
            ArtworkUnfavoritedEvent event = (ArtworkUnfavoritedEvent)other;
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
        // Combines the ids as artworkId*31 + eventId, so order matters: ids 1 and 2 give 33 while
        // ids 2 and 1 give 63.
        return Long.hashCode(this.artworkId) * 31 + Long.hashCode(this.eventId);
    }

    @Override
    public String toString() {
        long artworkId = this.artworkId;
        long eventId = this.eventId;
        // Prints the short label ArtworkUnfavorited rather than the class name, followed by both
        // ids.
        return "ArtworkUnfavorited(artworkId=" + artworkId + ", eventId=" + eventId + ")";
    }

    public ArtworkUnfavoritedEvent(long artworkId, long eventId) {
        this.artworkId = artworkId;
        this.eventId = eventId;
        this.eventName = "artwork_unfavorited";
        this.params = this.eventParams(artworkId, eventId);
    }

}
