/*
 * Pairs an integer error code with its message text, immutably.
 */
package com.garlator.artbasel.model

data class HttpErrorMessage(
    val errorCode: Int,
    val messageString: String
)
