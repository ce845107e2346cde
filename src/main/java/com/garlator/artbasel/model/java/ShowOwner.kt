/*
 * Marks a type that may expose a JShow, or null.
 */
package com.garlator.artbasel.model.java

interface ShowOwner {
    val show: JShow?
}
