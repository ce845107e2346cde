package com.garlator.artbasel.security.exceptions

import java.io.IOException

/**
 * Thrown when a token or text can't be encrypted; the counterpart of DecryptionException.
 */
class EncryptionException : IOException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
