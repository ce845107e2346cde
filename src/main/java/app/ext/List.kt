/*
 * Returns the first count elements as a subList view, or the list itself when it has no more than
 * count elements.
 */
package app.ext

fun <T> List<T>.take(count: Int): List<T> {
    check(size >= 0) { "list size cannot be negative" }

    return if (size > count) subList(0, count) else this
}
