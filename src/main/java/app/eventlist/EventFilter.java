/*
 * Enumerates three event-list filters, each paired with a fixed string that getValue returns.
 * getEntries returns an EnumEntries list built once from values() when the class loads.
 */
package app.eventlist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventFilter {
    EXHIBITIONS("exhibitions"),
    EVENTS_EXHIBITIONS("events-exhibitions"),
    EVENTS("events");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private String value;

    EventFilter(String value) {
        this.value = value;
    }

    public static EnumEntries<EventFilter> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
