/*
 * Start and end year of an artwork, exposed as read-only ints.
 */
package com.garlator.artbasel.model.java

interface JArtworkYear {
    val year: Int
    val endYear: Int
}
