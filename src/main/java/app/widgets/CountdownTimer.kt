/*
 * Runs a one-second countdown and hands each tick's display text to tickListener. Restarting
 * replaces the running timer. Ticks show days, hours and minutes through a string resource, and in
 * the last minute they switch to a label picked by isClosing. The finish reaches the optional
 * callback with finishFlag.
 */
package app.widgets

import android.content.Context
import android.os.CountDownTimer
import app.countdown.CountDownCallback
import com.mch.artbasel.R
import java.util.concurrent.TimeUnit

class CountdownTimer(
    private val tickListener: (String) -> Unit,
    private val labelProvider: (String) -> String,
    private var finishFlag: Boolean,
) {
    private var timer: CountDownTimer? = null
    var callback: CountDownCallback? = null
        private set
    var isClosing: Boolean = false

    fun setCountDownCallback(countDownCallback: CountDownCallback) {
        callback = countDownCallback
    }

    fun startTimer(timeInSeconds: Long, context: Context) {
        // Cancelling first keeps at most one timer ticking when startTimer is called again.
        timer?.cancel()
        timer = object : CountDownTimer(timeInSeconds * 1000, 1000) {
            override fun onFinish() {
                callback?.onCountDownFinished(finishFlag)
            }

            override fun onTick(millisUntilFinished: Long) {
                val timeLeftInSeconds = millisUntilFinished / 1000
                val days: Long
                val hours: Long
                val minutes: Long

                days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                // Hours and minutes are remainders after whole days and whole hours, so 90,061,000
                // ms gives 1 day, 1 hour and 1 minute.
                hours =
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(
                        TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                    )
                minutes =
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    )

                val result = when {
                    // At 60 seconds or less a label replaces the numbers; integer division means
                    // 60,999 ms still counts as 60 s.
                    timeLeftInSeconds <= 60 && !isClosing -> labelProvider("openingTimeLabel")
                    timeLeftInSeconds <= 60 && isClosing -> labelProvider("closingTimeLabel")
                    else -> context.getString(R.string.timer, days, hours, minutes)
                }

                tickListener(result)
            }

            // The anonymous timer starts itself as soon as it is built.
            init {
                start()
            }
        }
    }

    fun cancelTimer() {
        timer?.cancel()
    }
}
