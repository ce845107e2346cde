/*
 * IOException subtype for failed decryption, built from either a message or a cause.
 */
package com.garlator.artbasel.security.exceptions

import java.io.IOException

class DecryptionException : IOException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
