/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package com.garlator.artbasel.security.exceptions

class UnsupportedProviderException(msg: String) : RuntimeException(msg)
