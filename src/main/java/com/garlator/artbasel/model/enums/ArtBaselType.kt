/*
 * Pairs each kind of entity with a type string and an entity-type code, with three lookups that
 * return INVALID when nothing matches.
 */
package com.garlator.artbasel.model.enums

enum class ArtBaselType(val type: String, val entityType: String) {
    GALLERY("galleries", "1"),
    ARTWORK("artworks", "2"),
    ARTIST("artists", "3"),
    EVENT("event", "4"),
    EVENT_AND_EXHIBITION("event", "4a,4b"),
    SUB_EVENT("SubEvent", "4a"),
    EXHIBITION("Exhibition", "4b"),
    ROOM("Room", "4c"),
    SPECIAL_ROOM("LandeTo", "4d"),
    PROJECT("Project", "6"),
    STORY("Story", "7"),
    MY_COLLECTIONS("MY COLLECTIONS", "8"),
    FOLLOWING_COLLECTIONS("FOLLOWING COLLECTIONS", "9"),
    INVALID("Invalid", "00");

    companion object {

        /**
         * Matches ignoring case and returns the first hit in declaration order, so "event" gives
         * EVENT, never EVENT_AND_EXHIBITION; null matches nothing.
         */
        fun findByType(type: String?): ArtBaselType {
            for (value in values()) {
                if (value.type.equals(type, ignoreCase = true)) {
                    return value
                }
            }
            return INVALID
        }

        /**
         * The match is exact and case-sensitive. "4a" returns SUB_EVENT, while
         * EVENT_AND_EXHIBITION only matches the whole string "4a,4b".
         */
        fun findByEntityType(entityType: String): ArtBaselType {
            for (value in values()) {
                if (value.entityType == entityType) {
                    return value
                }
            }
            return INVALID
        }

        /**
         * Compares against the constant name ignoring case, so "sub_event" gives SUB_EVENT.
         */
        fun findByName(name: String?): ArtBaselType {
            for (value in values()) {
                if (value.name.equals(name, ignoreCase = true)) {
                    return value
                }
            }
            return INVALID
        }
    }
}
