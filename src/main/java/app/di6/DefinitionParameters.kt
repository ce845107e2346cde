/*
 * Keeps a list of parameter values; plus() returns a new instance with one value inserted, up to
 * five values.
 */
package app.di6

import org.koin.core.error.DefinitionParameterException

open class DefinitionParameters(val values: List<Any?> = emptyList()) {
  fun plus(index: Int, value: Any): DefinitionParameters {
    // More than four stored values means five already, so a sixth is rejected.
    if (this.values.size > 4) {
      throw DefinitionParameterException("Can't insert $value at $index in DefinitionParameters. Exceed 5 arguments")
    }

    // For values [a, b, c] and index 1, left is [a] and right is [b, c], giving [a, x, b, c]; an
    // index past the end appends.
    val (left, right) = this.values.withIndex().partition { it.index < index }

    return DefinitionParameters(left.map { it.value } + value + right.map { it.value })
  }

  override fun toString() = "DefinitionParameters${values.toList()}"

  companion object Empty
}
