/*
 * Shows how much VIP card time is left as an hours and minutes countdown that updates once a
 * minute. Once the view exists, it sets two labels from the labels repository and starts a
 * CountDownTimer. The timer's length comes from whichever cached card the parent VipCardFragment2
 * selects. Each tick writes the formatted time into the binding, so the timer is cancelled in
 * onDestroyView before the view is released.
 */
package vipcard.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.mch.artbasel.R
import app.binding.VipCardCountDownBinding
import app.ext.contextOf
import app.ext.setTextOrHide
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.main.LoginCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.widgets.DurationUtils.toHoursMinutes
import com.garlator.artbasel.feature.vipcard.model.hours
import com.garlator.artbasel.feature.vipcard.model.minutes
import app.labels2.LabelsViewModel

class VipCardDeviceFragment2 : BaseFragment(), LoginCallbacks {

    private val viewModel by viewModel<LabelsViewModel>()
    private lateinit var binding: VipCardCountDownBinding

    /**
     * Holds the running countdown so that cancelTimer and onDestroyView can stop it.
     */
    private var timer: CountDownTimer? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = VipCardCountDownBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textView2.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "deviceSelectionTitleLabel")
        binding.messageTextView.setTextOrHide(viewModel.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "deviceTimerDescLabel"))
        startTimer()
    }

    /**
     * Cancelling before super stops onTick from writing to a binding whose view is being torn
     * down.
     */
    override fun onDestroyView() {
        cancelTimer()
        timer = null
        super.onDestroyView()
    }

    private fun startTimer() {
        // Throws ClassCastException unless this fragment is hosted inside
        // VipCardFragment2, the card container.
        val vipCardFragment = parentFragment as VipCardFragment2
        // The sub-event screen counts down the user's own card, and any other screen counts down
        // the guest card.
        timer = if (vipCardFragment.isSubEventScreen()) {
            createTimer(getRemainingMillis(VipCardCache.getVipCard()))
        } else {
            createTimer(getRemainingMillis(VipCardCache.getGuestVipCard()))
        }
        timer?.start()
    }

    private fun createTimer(countDownTime: Long): CountDownTimer {
        // Ticks once per minute, which matches the hours and minutes precision of the display.
        return object : CountDownTimer(countDownTime, DateUtils.MINUTE_IN_MILLIS) {
            override fun onFinish() {
                cancelTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                val interval = toHoursMinutes(millisUntilFinished)
                // If contextOf() returns null, the safe call yields null, so the text is cleared
                // rather than formatted.
                binding.countDownTextView.text = contextOf()?.getString(
                        R.string.vip_card_device_count_down,
                        padTime(interval.hours().toString()),
                        padTime(interval.minutes().toString())
                )
            }
        }
    }

    /**
     * Does nothing when no timer has been created.
     */
    private fun cancelTimer() = timer?.cancel()

    // Pads a single-digit value with a leading zero
    private fun padTime(interval: String) = if (interval.length == 1) "0$interval" else interval

    /**
     * For example, 2 hours and 30 minutes gives 2×3,600,000 + 30×60,000 = 9,000,000 ms. A null
     * list or a non-positive total gives 0, so the timer finishes at once.
     */
    private fun getRemainingMillis(vipCardList: VipCardList?): Long = vipCardList?.run {
        val interval =
                vipCardList.getRemainingHours() * DateUtils.HOUR_IN_MILLIS + vipCardList.getRemainingMinutes() * DateUtils.MINUTE_IN_MILLIS
        if (interval > 0) interval else 0
    } ?: 0

    companion object
}
