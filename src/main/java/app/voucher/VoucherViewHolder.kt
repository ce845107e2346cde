/*
 * Draws one voucher row. The status string picks one of three looks: green and full for activated,
 * orange with a live countdown for redeeming, and red for everything else. After that it shows the
 * voucher code and a date line taken from the sub-event or the event. A redeeming voucher starts a
 * VoucherTimer that is kept in countDownTimer. Each tick writes the remaining seconds back into
 * the voucher and moves the bar, and when the timer ends refreshAction is called. Each path
 * through bindVoucher cancels the previous timer, so a recycled row never keeps ticking for
 * another voucher.
 */
package app.voucher

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.VoucherBinding
import app.ext.hide
import app.ext.show
import app.ui.holder.BaseViewHolder
import app.widgets.DateUtils2
import com.bumptech.glide.Glide
import com.garlator.artbasel.feature.event.model.JVoucher
import com.garlator.artbasel.feature.event.model.VoucherState
import com.mch.artbasel.R
import java.util.Locale
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class VoucherViewHolder(
    itemView: View,
    val refreshAction: () -> Unit,
    private val deleteAction: (Int) -> Unit,
    private val labelProvider: (String) -> String,
    private val startProgressAction: () -> Unit
) : BaseViewHolder(itemView) {

    /**
     * Colours are resolved once per holder and reused on every rebind.
     */
    private val context = itemView.context
    private val binding = DataBindingUtil.bind<VoucherBinding>(itemView)
    private val textGreen = ContextCompat.getColor(context, R.color.Text_Green)
    private val textRed = ContextCompat.getColor(context, R.color.Text_Red)
    private val textGrey = ContextCompat.getColor(context, R.color.sub_vip_card_grey)
    private val textOrange = ContextCompat.getColor(context, R.color.Orange)

    /**
     * There is at most one live timer per holder. It is replaced or cancelled on every bind.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun bind(item: Any) {
        // The cast throws if the adapter passes anything other than a JVoucher.
        bindVoucher(item as JVoucher)
    }

    fun bindVoucher(item: JVoucher) {
        // If binding is null, nothing in the row is updated.
        binding?.apply {
            statusText.text = labelProvider("redeemingVoucherLabel")
            footerText.text = item.description

            // isEmpty is also true for a null description, so the footer hides in both cases.
            if (TextUtils.isEmpty(item.description)) {
                hide(footerText)
            } else {
                show(footerText)
            }

            // White resets the grey that an expired voucher may have left on this recycled row.
            footerLayout.setBackgroundColor(Color.WHITE)
            show(arrow)

            // Unknown status values fall back to INVALID
            val status = item.status?.let {
                try {
                    VoucherState.valueOf(it.uppercase(Locale.ROOT))
                } catch (e: Exception) {
                    VoucherState.INVALID
                }
            }

            // Activated vouchers show a completely filled bar, 100 of 100.
            if (status == VoucherState.ACTIVATED) {
                statusText.setTextColor(textGreen)
                valueText.setTextColor(textGreen)
                statusText.text = labelProvider("activatedLabel")
                label.text = labelProvider("activatedLabelDesc")
                progressBar.supportProgressTintList = ColorStateList.valueOf(textGreen)
                progressBar.max = 100
                progressBar.progress = 100
                countDownTimer?.cancel()
                arrow.setImageResource(R.drawable.ic_arrow_right_dark_active)
            } else if (status == VoucherState.REDEEMING) {
                // This callback is invoked on every bind of a redeeming voucher, including rebinds
                // while scrolling.
                startProgressAction.invoke()
                statusText.setTextColor(textOrange)
                valueText.setTextColor(textOrange)
                statusText.text = labelProvider("redeemingLabel")
                label.text = labelProvider("redeemingLabelDesc")
                progressBar.supportProgressTintList = ColorStateList.valueOf(textOrange)
                // The bar's max and progress are set here in seconds, not on the 0–100 scale the
                // other branches use.
                startCountdown(progressBar, item)
                hide(arrow)
            } else {
                statusText.setTextColor(textRed)
                valueText.setTextColor(textRed)
                statusText.text = labelProvider("expiredLabel")
                label.text = labelProvider("expiredLabelDesc")
                progressBar.supportProgressTintList = ColorStateList.valueOf(textRed)
                progressBar.max = 100
                progressBar.progress = 100
                footerLayout.setBackgroundColor(textGrey)
                arrow.setImageResource(R.drawable.ic_close_svg)
                countDownTimer?.cancel()
            }

            // The status is captured at bind time, so the click follows the state shown when the
            // row was drawn.
            arrow.setOnClickListener { handleClick(status, it) }

            item.event?.showLogoUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                Glide.with(context).load(url).into(icon)
            }

            val code = item.code
            if (code != null) {
                // A code of "A12" shows as " (A12)".
                valueText.text = " ($code)"
                show(valueText)
            } else {
                hide(valueText)
            }

            when {
                // A sub-event takes precedence over an event when both are present.
                item.subEvent != null -> {
                    item.subEvent?.let { subEvent ->
                            subtitle.text = item.title ?: ""
                            show(subtitle)
                            hide(icon)
                            hide(container)
                            hide(title)

                            val datePattern = DateUtils2.getLongDatePattern(context)
                            // The same display start string is parsed twice: once as a date in the
                            // long pattern, and once as a date-time cut down to HH:mm.
                            val startDate = DateUtils2.convertDateFormat(
                                context,
                                subEvent.displayStartDate ?: "",
                                "yyyy-MM-dd",
                                datePattern
                            )
                            val startTime = DateUtils2.convertDateFormat(
                                context,
                                subEvent.displayStartDate ?: "",
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm"
                            ) ?: ""
                            val endTime = DateUtils2.convertDateFormat(
                                context,
                                subEvent.displayEndDate ?: "",
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm"
                            ) ?: ""

                            // If both times are missing, the time is empty. If only one is
                            // present, that one is shown alone. If both are present, they are
                            // combined through the osintro_teaser string.
                            val time = when {
                                TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) -> ""
                                TextUtils.isEmpty(startTime) -> endTime
                                TextUtils.isEmpty(endTime) -> startTime
                                else -> context.resources.getString(R.string.osintro_teaser, startTime, endTime)
                            }

                            // The date and the time go on two lines of the same text view.
                            extraText.text = "$startDate \n $time"
                    }
                }

                item.event != null -> {
                    item.event?.let { event ->
                            title.text = item.title ?: ""
                            hide(subtitle)
                            show(icon)
                            show(container)

                            // The title hides when item.title was null or empty, because it was
                            // set to "" above.
                            if (TextUtils.isEmpty(title.text)) {
                                hide(title)
                            } else {
                                show(title)
                            }

                            val pattern = DateUtils2.getShortDatePattern(context)
                            val startDate = DateUtils2.convertDateFormat(
                                context,
                                event.startDate ?: "",
                                "yyyy-MM-dd",
                                pattern
                            )
                            val endDate = DateUtils2.convertDateFormat(
                                context,
                                event.endDate ?: "",
                                "yyyy-MM-dd",
                                pattern
                            )

                            // The invitation_vip string receives the start and end dates in the
                            // short pattern.
                            extraText.text = context.resources.getString(R.string.invitation_vip, startDate, endDate)
                    }
                }

                else -> {
                    // Without a sub-event or an event, only the title is shown, as a subtitle.
                    subtitle.text = item.title ?: ""
                    show(subtitle)
                    hide(title)
                    hide(icon)
                    hide(container)
                }
            }
        }
    }

    private fun handleClick(status: VoucherState?, view: View) {
        // Only EXPIRED deletes the row. Every other status, including INVALID and null, forwards
        // to the row's own click listener.
        if (status == VoucherState.EXPIRED) {
            deleteAction.invoke(adapterPosition)
        } else {
            itemView.performClick()
        }
    }

    private fun startCountdown(bar: MaterialProgressBar, voucher: JVoucher) {
        // Cancelling first stops a leftover timer from an earlier bind of this row from driving
        // the same bar.
        countDownTimer?.cancel()
        bar.max = voucher.totalSeconds
        // Example: totalSeconds 60 and secondsToBecomeActivated 45 give max 60 and progress 15,
        // with a 45000 ms timer. If secondsToBecomeActivated is 0 or missing, the timer has no
        // duration and finishes right away, calling refreshAction.
        bar.progress = remainingSeconds(voucher)
        countDownTimer = VoucherTimer(elapsedSeconds(voucher) * 1000L, this, voucher, bar).apply { start() }
    }

    /**
     * This reads the voucher's current progress, so it reflects the values that onTick writes
     * back.
     */
    private fun remainingSeconds(voucher: JVoucher): Int = voucher.totalSeconds - elapsedSeconds(voucher)

    private fun elapsedSeconds(voucher: JVoucher): Int = voucher.progress?.secondsToBecomeActivated ?: 0

    /**
     * VoucherTimer is a nested class, not an inner one, so it holds the holder explicitly to reach
     * refreshAction and remainingSeconds.
     */
    private class VoucherTimer(
        millisInFuture: Long,
        private val holder: VoucherViewHolder,
        private val voucher: JVoucher,
        private val bar: MaterialProgressBar
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onFinish() {
            holder.refreshAction()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 44987 ms becomes 44.
            val seconds = millisUntilFinished / 1000
            voucher.progress?.apply {
                // This changes the voucher's own progress object, so a later bind of the same
                // JVoucher starts its countdown from this value.
                secondsToBecomeActivated = seconds.toInt()
            }

            // The bar animates toward total minus remaining. With total 60 and 44 left, it shows
            // 16.
            bar.setProgress(holder.remainingSeconds(voucher), true)
        }
    }
}
