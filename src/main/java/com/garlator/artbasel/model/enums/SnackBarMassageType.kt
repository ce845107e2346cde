/*
 * Snack bar message kinds, each with an int code, plus a lookup from code to constant.
 */
package com.garlator.artbasel.model.enums

import java.util.LinkedHashMap

enum class SnackBarMassageType private constructor(val value: Int) {
    IS_LOGIN(1),
    IS_LOGIN_WITH_CREATE_PASSWORD(2),
    IS_REGISTER(3),
    IS_REGISTER_WITH_CREATE_PASSWORD(4),
    IS_LOGIN_SHOW_EMAIL_ID(5),
    BLANK(0);//Blank for show no msg.

    companion object {
        /**
         * Filled once in the companion init, keyed by each constant's value.
         */
        val map: MutableMap<Int, SnackBarMassageType> = LinkedHashMap()

        init {
            for (snackType in values()) {
                map[snackType.value] = snackType
            }
        }

        /**
         * Returns null for an unknown code such as 6.
         */
        fun findEnumType(type: Int): SnackBarMassageType? {
            return map[type]
        }
    }
}
