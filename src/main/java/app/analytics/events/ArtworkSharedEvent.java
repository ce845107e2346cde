/*
 * Immutable analytics event recorded when an artwork is shared, under the name artwork_shared. Its
 * two ids are set once in the constructor, which also derives the parameter map from them via
 * eventParams with nothing added.
 */
package app.analytics.events;

import java.util.Map;

public final class ArtworkSharedEvent extends BaseEventModel {

    private final long artworkId;

    private final long eventId;

    private final String eventName;

    @Override
    public Map getParams() {
        // Returns the stored map itself, not a copy, so edits made by a caller show up in later
        // calls.
        return this.params;
    }

    private final Map params;

    /**
     * Two events are equal when both ids match; the name is constant and the map comes from the
     * ids, so neither is compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArtworkSharedEvent)) {
            return false;
        } else {
            ArtworkSharedEvent event = (ArtworkSharedEvent)other;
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
        return Long.hashCode(this.artworkId) * 31 + Long.hashCode(this.eventId);
    }

    @Override
    public String toString() {
        long artworkId = this.artworkId;
        long eventId = this.eventId;
        return "ArtworkShared(artworkId=" + artworkId + ", eventId=" + eventId + ")";
    }

    public ArtworkSharedEvent(long artworkId, long eventId) {
        this.artworkId = artworkId;
        this.eventId = eventId;
        this.eventName = "artwork_shared";
        this.params = this.eventParams(artworkId, eventId);
    }

}
