/*
 * Invitation states, each paired with a display string read through getValue; for example,
 * DECLINED gives "Declined".
 */
package app.invitation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InvitationStatus {
    ACCEPTED("Accepted"),
    PENDING("Pending"),
    DECLINED("Declined");

    /**
     * Built once at class load from values(), so getEntries hands back this same instance on every
     * call.
     */
    private static final EnumEntries<InvitationStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private String value;

    private InvitationStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<InvitationStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
