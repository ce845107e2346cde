/*
 * Maps strings case-insensitively to collection kinds, returning INVALID when no entry matches.
 */
package com.garlator.artbasel.model.collections

@Suppress("EnumEntryName")
enum class CollectionType(val type: String) {
    MANUAL("MANUAL"),
    AUTO("AUTO"),
    FAVORITES("FAVORITES"),
    INVALID("INVALID");

    companion object {
        fun findByName(name: String?): CollectionType {
            values().forEach {
                if (it.name.equals(name, true)) return it
            }

            return INVALID
        }

        /**
         * Each entry's type equals its name, so this and findByName give the same results; a null
         * input never matches, so "auto" gives AUTO and null gives INVALID.
         */
        fun findByType(type: String?): CollectionType {
            values().forEach {
                if (it.type.equals(type, true)) return it
            }

            return INVALID
        }
    }
}
