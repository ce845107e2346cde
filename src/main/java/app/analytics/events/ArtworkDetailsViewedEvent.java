/*
 * Immutable analytics event for viewing an artwork's details, holding an artwork id, an event id
 * and a price-available flag. The constructor fixes the name and builds the parameter map through
 * the inherited eventParams, then adds the flag under price_available. getName and getParams only
 * return those stored fields. Equality, hash and text use just the three constructor values.
 */
package app.analytics.events;

import java.util.Map;

public final class ArtworkDetailsViewedEvent extends BaseEventModel {

    private final long artworkId;

    private final long eventId;

    private final boolean isPriceAvailable;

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
        } else if (!(other instanceof ArtworkDetailsViewedEvent)) {
            return false;
        } else {
            ArtworkDetailsViewedEvent event = (ArtworkDetailsViewedEvent)other;
            if (this.artworkId != event.artworkId) {
                return false;
            } else if (this.eventId != event.eventId) {
                return false;
            } else {
                return this.isPriceAvailable == event.isPriceAvailable;
            }
        }
    }

    @Override
    public String getName() {
        return this.eventName;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals with factor 31; for artworkId 1, eventId 2 and
        // false: (1*31+2)*31 = 1023, plus Boolean.hashCode(false) 1237 gives 2260.
        int result = (Long.hashCode(this.artworkId) * 31 + Long.hashCode(this.eventId)) * 31;
        boolean priceAvailable = this.isPriceAvailable;
        return result + Boolean.hashCode(priceAvailable);
    }

    @Override
    public String toString() {
        long artworkId = this.artworkId;
        long eventId = this.eventId;
        boolean isPriceAvailable = this.isPriceAvailable;
        return "ArtworkDetailsViewed(artworkId=" + artworkId + ", eventId=" + eventId + ", isPriceAvailable=" + isPriceAvailable + ")";
    }

    public ArtworkDetailsViewedEvent(long artworkId, long eventId, boolean isPriceAvailable) {
        this.artworkId = artworkId;
        this.eventId = eventId;
        this.isPriceAvailable = isPriceAvailable;
        this.eventName = "artwork_details_viewed";
        Map params = this.eventParams(artworkId, eventId);
        // put is called on whatever map eventParams returns, so that map must accept additions or
        // construction fails here.
        params.put("price_available", isPriceAvailable);
        this.params = params;
    }
}
