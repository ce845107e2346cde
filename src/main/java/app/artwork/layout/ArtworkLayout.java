/*
 * Lists three layout kinds, each holding a string value equal to its own constant name, and
 * exposes them as a Kotlin EnumEntries list built once from values().
 */
package app.artwork.layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArtworkLayout {

    SQUARED("SQUARED"),
    CONTAINER("CONTAINER"),
    INVALID("INVALID");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private String value;

    private ArtworkLayout(String str) {
        this.value = str;
    }

    public static EnumEntries<ArtworkLayout> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
