/*
 * Declares top-level init and log functions whose bodies do nothing.
 */
package com.garlator.artbasel.view.widget

fun init() {
}

fun log(message: String) {
}
