/*
 * A control is shown only when the callback reports both that the VIP card should be shown and
 * that the user has VIP access. Otherwise the button is hidden and the menu item made invisible. A
 * shown control gets white text and an end icon, and the icon depends on whether the user has any
 * invitations. LabelsViewModel comes from Koin on the first styling call and is then reused.
 */
package app.vip2

import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ext.hide
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

/**
 * Handles the hiding and styling of the VIP card menu item and button
 */
class VipCardMenuPresenter(
    private val vipCardMenuCallback: VipCardMenuCallback
) : KoinComponent {
    /**
     * Both checks must be true before either control is shown.
     */
    interface VipCardMenuCallback {
        fun shouldShowVipCard(): Boolean

        fun hasVipAccess(): Boolean
    }

    /**
     * NONE mode takes no lock, so the first access is meant to come from a single thread.
     */
    private val vipService: Lazy<LabelsViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LabelsViewModel>(LabelsViewModel::class, null, null)
    }

    /* Button */
    fun updateButton(button: Button) {
        if (vipCardMenuCallback.shouldShowVipCard() && vipCardMenuCallback.hasVipAccess()) {
            button.visibility = View.VISIBLE
            applyWhiteTextStyle(button)
        } else {
            button.hide()
        }
    }

    /* Menu */
    fun updateMenuItem(menuItem: MenuItem): Boolean {
        // Returns true exactly when the item was made visible.
        return if (vipCardMenuCallback.shouldShowVipCard() && vipCardMenuCallback.hasVipAccess()) {
            menuItem.isVisible = true
            // The item's action view must be a TextView. A missing or different view fails this
            // cast.
            val tv = menuItem.actionView as TextView
            applyWhiteTextStyle(tv)
            true
        } else {
            menuItem.isVisible = false
            false
        }
    }

    /* Applying styles */
    private val vipCardService: LabelsViewModel
        get() = vipService.value

    @get:DrawableRes
    val vipIconRes: Int
        get() = if (!vipCardService.userService.getInvitationList()?.invitationItemList.isNullOrEmpty()) {
            R.drawable.ic_vip_card_has_invitation
        } else {
            R.drawable.ic_home_vip_inactive
        }

    @get:ColorRes
    private val whiteColor: Int
        get() = R.color.MCH_White

    @Suppress("SameParameterValue")
    private fun applyTextStyle(
        textView: TextView,
        @ColorRes colorRes: Int,
        @DrawableRes drawableRes: Int
    ) {
        // The drawable sits in the right slot, after the text, at its intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(textView.context, drawableRes),
            null
        )
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }

    private fun applyWhiteTextStyle(textView: TextView) {
        applyTextStyle(textView, whiteColor, vipIconRes)
    }
}
