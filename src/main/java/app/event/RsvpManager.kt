/*
 * Loads, cancels and confirms one RSVP, identified by the id given at construction, through
 * RemoteRsvpService. Each call runs on the io scheduler, delivers on the Android main thread, and
 * maps the JsonRsvp response to a JRsvp through the inner RsvpMapper. The mapper derives flags
 * from capacity and status, and builds a message from labels taken from a LabelsViewModel that is
 * resolved from Koin on first use. Strings and formatted resources come from the wrapped
 * appContext.
 */
package app.event

import android.content.Context
import android.content.ContextWrapper
import app.widgets.DateUtils2
import app.widgets.KeyboardUtils
import com.garlator.artbasel.feature.event.model.JRsvp
import com.garlator.artbasel.feature.event.model.JsonRsvp
import com.garlator.artbasel.feature.event.model.RsvpGuest
import com.garlator.artbasel.feature.event.service.RemoteRsvpService
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import io.reactivex.Single
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import io.reactivex.functions.Function
import org.koin.core.component.KoinComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RsvpManager(val appContext: Context?, private var mRemoteRsvpService: RemoteRsvpService, private var rsvpId: Long) : ContextWrapper(appContext),RsvpRepository,
    KoinComponent {

    /**
     * Resolved on first access with no locking, so the first use should come from one thread at a
     * time.
     */
    private val lazyLabelsViewModel: Lazy<LabelsViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { getKoin().get(LabelsViewModel::class, null, null) }

    private val labelsViewModel: LabelsViewModel get() = lazyLabelsViewModel.value

    override fun getRsvp(): Single<JRsvp> {
        // The cast is needed because the mapper is typed Any? to Any?.
        return mRemoteRsvpService.getRsvpDetail(rsvpId)
            .map(RsvpManager@ this.RsvpMapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) as Single<JRsvp>
    }

    override fun cancelRsvp(): Single<JRsvp> {
        return mRemoteRsvpService.cancelRsvp(rsvpId)
            .map(RsvpManager@ this.RsvpMapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) as Single<JRsvp>
    }

    override fun confirmRsvp(guestName: String?): Single<JRsvp> {
        // A null guest name is passed to RsvpGuest unchanged.
        return mRemoteRsvpService.confirmRsvp(rsvpId, RsvpGuest(guestName))
            .map(RsvpManager@ this.RsvpMapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) as Single<JRsvp>
    }



    /**
     * Inner so that it can reach labelsViewModel, getString and appContext of the enclosing
     * manager.
     */
    private inner class RsvpMapper:Function<Any?,Any?>{
        override fun apply(o: Any): Any? {
           // Any value that is not a JsonRsvp throws ClassCastException here.
           return apply(o as JsonRsvp)
        }

        fun apply(jsonRsvp: JsonRsvp): JRsvp {
            val rsvp = JRsvp()
            rsvp.rsvpId = jsonRsvp.subEvent?.cmsId
            // A missing subEvent or passed value counts as not passed.
            rsvp.isPassed = jsonRsvp.subEvent?.passed == true
            // At least two free places are needed for a plus-one. Example: capacity 10 with used 8
            // leaves 2, which is true; used 9 leaves 1, which is false.
            var isPlusOneAvailable = jsonRsvp.capacity - jsonRsvp.used > 1
            rsvp.isPlusOne = isPlusOneAvailable && jsonRsvp.isPlusOneAllowed
            rsvp.isConfirmed = jsonRsvp.confirmed
            rsvp.isFull = jsonRsvp.full

            rsvp.message = this.buildMessage(jsonRsvp)

            return rsvp
        }

        private fun buildMessage(rsvpResponse: JsonRsvp): String? {

            // Checks run in this order: confirmed, then passed, then full, then available. A
            // confirmed RSVP for a passed event still gets the attending message.
            return if (rsvpResponse.confirmed) {
                if (KeyboardUtils.instance.isBlank(rsvpResponse.guestName)) labelsViewModel.labelsRepository.getLabel("rsvpMsgYouAreAttendingLabel")
                else {
                    getString(R.string.rsvp_message_confirmed_with_plus_one,
                        labelsViewModel.labelsRepository.getLabel("rsvpMsgYouAreAttendingWithGuestParamLabel"),
                        rsvpResponse.guestName)
                }
            } else if(rsvpResponse.subEvent?.passed==true){
                labelsViewModel.labelsRepository.getLabel("rsvpMsgEventPassed")
            }
            else if (rsvpResponse.full) labelsViewModel.labelsRepository.getLabel("rsvpMsgEventFullLabel")
            else {
                // The available message is the label, then optionally the "by" label and the end
                // date, then a period.
                var msgBuilder = StringBuilder(labelsViewModel.labelsRepository.getLabel("rsvpMsgAvailableWithEndDateParamLabel"))
                rsvpResponse.subEvent?.rsvpEndDate?.let { rsvpEndDate ->
                    msgBuilder.append(" ")
                // With a null appContext the date is skipped, but the space appended above stays.
                this@RsvpManager.appContext?.let {
                    // Converts an end date in "yyyy-MM-dd HH:mm" format to the context's short
                    // date pattern.
                    val date = DateUtils2.convertDateFormat(it,rsvpEndDate,
                        "yyyy-MM-dd HH:mm",
                        DateUtils2.getShortDatePattern(this@RsvpManager.appContext))
                    msgBuilder.append(labelsViewModel.labelsRepository.getLabel("eventRSVPByLabel") + " "+date)
                }}
                msgBuilder.append(".")
                msgBuilder.toString()
            }
        }
    }
}
