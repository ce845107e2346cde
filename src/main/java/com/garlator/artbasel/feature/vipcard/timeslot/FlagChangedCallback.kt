/*
 * Ignores the received value and navigates to the VIP screen when fragmentShowDialog was true at
 * construction, otherwise to confirmation.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

internal class FlagChangedCallback(
    private val fragmentShowDialog: Boolean,
    private val fragment: TimeSlotFragment
) : (Boolean?) -> Unit
{
    override fun invoke(value: Boolean?) {
        if(fragmentShowDialog) {
            fragment.navigateToVip()
        } else {
            fragment.navigateToConfirmation()
        }
    }
}
