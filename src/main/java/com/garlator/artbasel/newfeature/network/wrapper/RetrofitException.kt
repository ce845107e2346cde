/*
 * Declares an empty runtime exception type with an empty companion object.
 */
package com.garlator.artbasel.newfeature.network.wrapper

class RetrofitException : RuntimeException() {

	companion object
}
