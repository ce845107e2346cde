/*
 * Targets VoucherListActivity with no extras; it is open for subclasses.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.VoucherListActivity

open class VoucherListIntent(context: Context) : Intent(context, VoucherListActivity::class.java) {
}
