/*
 * Dismiss callback that acts only when built with isFreshState true: it reloads invitations,
 * clears the cached time slots, cards-by-GUID and dismissed ids, requests fresh time slots and
 * cards, then navigates to the VIP screen.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

import dialog.DismissCallback
import vipcard.ui.VipCardCache

internal class ConfirmAction(
    private val isFreshState: Boolean,
    private val fragment: TimeSlotFragment
) : DismissCallback
{
    override fun onDismiss() {
        if (isFreshState) {
            fragment.inviteViewModel.reloadInvitations()
            VipCardCache.apply {
                clearTimeSlot()
                clearVipCardsByGuid()
                clearDismissedIds()
            }
            fragment.inviteViewModel.refreshTimeSlots()
            fragment.inviteViewModel.refreshCards()
            fragment.navigateToVip()
        }
    }
}
