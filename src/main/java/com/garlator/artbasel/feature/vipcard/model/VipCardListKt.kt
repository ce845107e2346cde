@file:JvmName("VipCardListKt")

package com.garlator.artbasel.feature.vipcard.model

const val ONE_SECOND_IN_MILLIS = 1000L

/**
 * Names the parts of the (hours, minutes) pair returned by hoursMinutesDifference.
 */
fun Pair<Int, Int>.hours(): Int {
    return first
}

fun Pair<Int, Int>.minutes(): Int {
    return second
}
