/*
 * Enumerates three commit modes and exposes them through a static EnumEntries list built once from
 * values().
 */
package app.ext;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommitMode {
    QUEUE,
    NOW,
    ALLOW_STATE_LOSS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CommitMode> getEntries() {
        return $ENTRIES;
    }
}
