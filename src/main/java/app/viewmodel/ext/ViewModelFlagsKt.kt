/*
 * Extension on a_2 that passes "isViewModel" and true to a on e()'s result.
 */
package app.viewmodel.ext

import ui.a_2

fun a_2.setIsViewModel() {
    e().a("isViewModel", true)
}
