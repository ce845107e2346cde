package com.garlator.artbasel.feature.vipcard.model

import je.c_2

/**
 * No default value, so every constructor call must pass the flag.
 */
data class SlotBookingInfo(

        /* Do we have a valid slot open for now */
        @c_2("hasCurrentlyOpenValidSlot")
        val hasCurrentlyOpenValidSlot: Boolean)
