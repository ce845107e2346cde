/*
 * Anything that exposes a mutable latitude and longitude as Double values.
 */
package com.garlator.artbasel.model.interfaces

interface JLocationMark {
    var latitude: Double
    var longitude: Double
}
