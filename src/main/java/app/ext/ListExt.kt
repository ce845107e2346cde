/*
 * Small list helpers: an exact one-element check and a null-tolerant last-item lookup.
 */
package app.ext

fun List<Any>.isSingleItem(): Boolean = size == 1

fun List<Any>?.getLastOrNull(): Any? = this?.lastOrNull()
