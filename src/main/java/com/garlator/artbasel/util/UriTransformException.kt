/*
 * An exception with a fixed message for a Uri that failed transformation.
 */
package com.garlator.artbasel.util

class UriTransformException : Exception("The Uri could not be transformed.")
