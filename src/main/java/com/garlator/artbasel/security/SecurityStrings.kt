package com.garlator.artbasel.security

/** String checks of the security layer, free of android.text so that errors can be built anywhere. */
object SecurityStrings {
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()
}
