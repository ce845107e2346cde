/*
 * Holds a user's cards and devices, and works out from one device's registration and current
 * timestamps whether another device may be selected and how long remains until the 12-hour
 * threshold. hoursMinutesDifference splits the elapsed time into whole hours and leftover minutes,
 * and the public methods build on that result.
 */
package com.garlator.artbasel.feature.vipcard.model

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.parceler.Parcel

@Parcel
data class VipCardList (
    val cards: ArrayList<VipCard>,
    val devices: ArrayList<VipCardDevice>
) {

    companion object {
        private const val ONE_HOUR_IN_MINUTES = 60
        private const val MINIMUM_REQUIRED_DEVICES = 1
        const val MINIMUM_REQUIRED_HOURS = 12
    }

    /**
     * With no devices it gives (0, 0). For example, 13,500,000 ms becomes 13,500 s, which is 3
     * hours and 45 minutes.
     */
    private fun hoursMinutesDifference(): Pair<Int, Int> {
        return if (devices.isEmpty()) {
            Pair(0, 0)
        } else {
            val device = devices[MINIMUM_REQUIRED_DEVICES]
            val differenceInMillis = device.currentDateTime - device.registeredDateTime
            val differenceInSeconds = TimeUnit.MILLISECONDS.toSeconds(differenceInMillis)
            val hours = TimeUnit.SECONDS.toHours(differenceInSeconds)
            val minutes = TimeUnit.SECONDS
                .toMinutes(differenceInSeconds - TimeUnit.HOURS.toSeconds(hours))

            Pair(hours.toInt(), minutes.toInt())
        }
    }

    fun canSelectAnotherDevice(): Boolean {
        val hours = hoursMinutesDifference().hours()
        return shouldShowMultipleDevicesScreen() && hours >= MINIMUM_REQUIRED_HOURS
    }

    fun getRemainingHours(): Int {
        val hoursMinutesDifference = hoursMinutesDifference()
        // Leftover minutes borrow one hour. With 3h45m elapsed this gives 12 - 1 - 3 = 8 hours,
        // and getRemainingMinutes gives 15, so 8h15m remains.
        return if (hoursMinutesDifference.minutes() > 0) {
            MINIMUM_REQUIRED_HOURS - 1 - hoursMinutesDifference.hours()
        } else {
            MINIMUM_REQUIRED_HOURS - hoursMinutesDifference.hours()
        }
    }

    fun getRemainingMinutes(): Int {
        val minutes = ONE_HOUR_IN_MINUTES - hoursMinutesDifference().minutes()
        // With no leftover minutes the subtraction gives 60, which is reported as 0 because the
        // hours already cover the remainder.
        return if (minutes == ONE_HOUR_IN_MINUTES) 0 else minutes
    }

    fun shouldShowMultipleDevicesScreen(): Boolean {
        return devices.size > MINIMUM_REQUIRED_DEVICES
    }
}

const val ONE_SECOND_IN_MILLIS = 1000L

fun Pair<Int, Int>.hours(): Int {
    return first
}

fun Pair<Int, Int>.minutes(): Int {
    return second
}
