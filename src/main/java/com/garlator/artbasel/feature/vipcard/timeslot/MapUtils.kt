/*
 * Checks that two maps hold the same keys with equal values.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

fun mapsEqual(first: HashMap<String, Any?>, second: HashMap<String, Any?>): Boolean {
    return if (first.size != second.size) {
        false
    } else {
        for (key in second.keys) {
            // containsKey is needed because get returns null both for a missing key and for a key
            // mapped to null.
            if (!first.containsKey(key) || first[key] != second[key]) {
                return false
            }
        }
        true
    }
}
