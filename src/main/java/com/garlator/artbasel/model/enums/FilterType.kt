package com.garlator.artbasel.model.enums

/**
 * Enum containing the filter categories
 */
enum class FilterType {
    /**
     * Declaration order sets ordinal() and the order of values().
     */
    YEAR, FAIR, SECTOR, MEDIUM, CURATOR
}
