/*
 * Keeps VIP card state for the current user. Device confirmation and card-opened reports go to
 * VipCardRemoteDataSource with a user hash, while permission prompts, one-time QR code reads and
 * their validation times are stored in one SharedPreferences file. Remote calls run on the io
 * scheduler and deliver on the main thread. Instance methods write the same preferences file that
 * the companion's static helpers read through openPreferences, so flags set here decide what
 * shouldAskCameraAccess, shouldAskStorageAccess and formatValidationDate return.
 */
package app.vipcard

import android.content.Context
import android.content.SharedPreferences
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.widgets.AuthHelper
import app.widgets.DateUtils2
import com.garlator.artbasel.feature.vipcard.data.VipCardRemoteDataSource
import com.garlator.artbasel.feature.vipcard.model.VipCardDevice
import java.util.Calendar
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VipCardRepository(
    context: Context,
    private val vipCardRemoteDataSource: VipCardRemoteDataSource
) {
    // Resolved from the root scope of the companion's Koin instance
    private val localization: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) { getKoin().get(
        LabelsViewModel::class, null, null) }
    /**
     * Evaluated once at construction, which forces the lazy localization lookup at that point; the
     * hash computed here is reused by every remote call.
     */
    private var userHash = AuthHelper.hash(
        localization.userService.userId
    )
    private val preferences: SharedPreferences =
        context.getSharedPreferences(ASKED_FOR_VISIBILITY_PREF, Context.MODE_PRIVATE)

    fun confirmDevice(vipCardDevice: VipCardDevice) =
        vipCardRemoteDataSource.confirmDevice(
            vipCardDevice.deviceToken,
            vipCardDevice.deviceType,
            vipCardDevice.deviceName ?: "",
            userHash
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns null when id is null. Otherwise any send error is replaced by completion, so callers
     * never see a failure.
     */
    fun reportCardOpened(id: String?) =
        id?.let {
            vipCardRemoteDataSource.sendCardOpened(it, userHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { Completable.complete() }
        }

    fun markCameraAccessAsked() =
        preferences.edit().putBoolean(ASKED_FOR_CAMERA_ACCESS, true).apply()

    fun markStorageAccessAsked() =
        preferences.edit().putBoolean(ASKED_FOR_STORAGE_ACCESS, true).apply()

    // This method does not validate the code on a server, but rather
    // checks if the scanned qr code string matches the code label of the vip card module.
    fun validateQrCode(id: String?, qrCode: String): Single<String> {
        return when (qrCode) {
            // The scanned string must equal the localized codeLabel text exactly.
            localization.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "codeLabel") -> {
                // The read flag is keyed by the card id itself and is set at call time, before
                // anyone subscribes. A second call for the same id therefore fails with the
                // codeHadReadLabel message.
                if (!isCodeRead(id)) {
                    markCodeRead(id)
                    Single.just(qrCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { saveValidationDate(id) }
                } else Single.error(IllegalStateException(localization.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "codeHadReadLabel")))
            }
            else -> Single.error(IllegalStateException(localization.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "codeNotReadLabel")))
        }
    }

    private fun isCodeRead(id: String?) =
        preferences.getBoolean(id, false)

    private fun markCodeRead(id: String?) =
        preferences.edit().putBoolean(id, true).apply()

    /**
     * Stored in epoch milliseconds under VALIDATION_DATE_PREF, an underscore and the id; for
     * example, id "42" gives the key validation_date_42.
     */
    private fun saveValidationDate(id: String?) =
        preferences.edit().putLong(
            VALIDATION_DATE_PREF + "_" + id,
            Calendar.getInstance().timeInMillis
        ).apply()

    companion object: KoinComponent {
        private const val ASKED_FOR_VISIBILITY_PREF = "VipCardPreferences"
        private const val ASKED_FOR_CAMERA_ACCESS = "askedForCameraAccess"
        private const val ASKED_FOR_STORAGE_ACCESS = "askedForStorageAccess"
        private const val VALIDATION_DATE_PREF = "validation_date"

        private fun openPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(ASKED_FOR_VISIBILITY_PREF, Context.MODE_PRIVATE)

        fun formatValidationDate(id: String?, context: Context) =
            with(openPreferences(context)) {
                // The value -1 marks a missing entry, so the result stays null until
                // validateQrCode has succeeded for this id.
                val dateTime = getLong(VALIDATION_DATE_PREF + "_" + id, -1)
                if (dateTime != -1L) DateUtils2.formatDateTimeMillis(context, dateTime)
                else null
            }

        fun isCardConfirmationShown(context: Context) =
            openPreferences(context).getBoolean("card_confirmation_shown", false)

        fun setCardConfirmationShown(context: Context, shown: Boolean) =
            openPreferences(context).edit()
                    .putBoolean("card_confirmation_shown", shown).apply()

        // True until markCameraAccessAsked has run. The storage check below works the same way
        // with its own key.
        fun shouldAskCameraAccess(context: Context) =
            !openPreferences(context).getBoolean(ASKED_FOR_CAMERA_ACCESS, false)

        fun shouldAskStorageAccess(context: Context) =
            !openPreferences(context).getBoolean(ASKED_FOR_STORAGE_ACCESS, false)

    }
}
