/*
 * Holds a list of InvitationItem values as one data class value.
 */
package com.garlator.artbasel.model.vip.timeslot

import com.garlator.artbasel.model.vip.InvitationItem

data class InvitationItemList(
        val invitationItemList: List<InvitationItem>
)
