/*
 * Reads an EditText's content as a String, either raw or trimmed.
 */
package app.ext

import android.widget.EditText

fun EditText.getTextString() = text.toString()
fun EditText.getTrimmedText() = getTextString().trim()
