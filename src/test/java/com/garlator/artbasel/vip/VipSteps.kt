package com.garlator.artbasel.vip

import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.vipcard.VIPActivity
import com.garlator.artbasel.newfeature.ui.telravan.TelraVanActivity
import com.mch.artbasel.R

/** Steps the VIP job tests share, taken from the app's start as a user takes them. */
object VipSteps {

    /** The vouchers list's "My VIP card" button, from the start. */
    fun openMyVipCard() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_VOUCHERS)
        StartExample.tap(main.findViewById(R.id.btn_my_vip_card_and_invitation))
        StartExample.idle(2)
    }

    /** The vouchers list's "My VIP card" button; the questionnaire it asks first is skipped. */
    fun vipHub(): VIPActivity {
        openMyVipCard()
        StartExample.tap(StartExample.follow(TelraVanActivity::class.java, 2).findViewById(R.id.imgCloseBtn))
        return StartExample.follow(VIPActivity::class.java, 4)
    }
}
