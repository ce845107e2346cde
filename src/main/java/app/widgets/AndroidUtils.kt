/*
 * Groups stateless Android helpers for string checks and joining, distance between two locations,
 * dp-to-pixel conversion, soft-keyboard control, email and browser intents, and cancelling
 * notifications. Everything sits in one object that holds no fields of its own, so calls need no
 * setup or ordering. Methods that take a Context use it to reach system services or to start
 * activities. The email helpers first check that some activity can handle the intent and report
 * the outcome through their return value. openWebsite starts the activity directly and turns any
 * failure into a log entry and a toast.
 */
package app.widgets

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.fragments.ConnectionErrorDialog
import app.log.LogForest
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Suppress("unused")
object AndroidUtils {
    /** The form the model classes call it by. */
    val instance: AndroidUtils get() = this
    /**
     * Kotlin's == is null-safe here: two nulls compare equal, and one null against a string is
     * false.
     */
    fun areStringsEqual(first: String?, second: String?): Boolean {
        return first == second
    }

    fun areEqual(a: Any?, b: Any?): Boolean {
        return a == b
    }

    fun cancelNotification(context: Context, id: Int) {
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancel(id)
    }

    /**
     * Strings shorter than two characters come back unchanged, so "a" stays lowercase. Longer ones
     * get their first character uppercased and the rest lowercased in the default locale, so
     * "hELLO" becomes "Hello".
     */
    fun capitalizeFirst(str: String): String {
        return if (str.length < 2) {
            str
        } else str.substring(0, 1).uppercase(Locale.getDefault()) +
                str.substring(1).lowercase(Locale.getDefault())
    }

    fun createSpanFor(stringRes: Int): ConnectionErrorDialog.Builder {
        return ConnectionErrorDialog.Builder(stringRes)
    }

    /**
     * Uses the haversine formula with a mean Earth radius of 6371 km and converts the result from
     * km to metres. For two points one degree of latitude apart on the same meridian, dLat is
     * about 0.017453 rad and c is the same value, giving about 111.19 km, or roughly 111195 m.
     */
    fun distanceMeters(location1: Location, location2: Location): Float {
        val lat1 = location1.latitude
        val lon1 = location1.longitude

        val lat2 = location2.latitude
        val lon2 = location2.longitude

        val R = 6371 // km
        val dLat: Double = Math.toRadians(lat2 - lat1)
        val dLon: Double = Math.toRadians(lon2 - lon1)
        val a: Double = sin(dLat / 2).pow(2) +
                sin(dLon / 2).pow(2) *
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
        // c is the central angle between the points in radians, so R * c is the arc length in km.
        val c: Double = 2 * asin(sqrt(a))
        return (R * c * 1000).toFloat()
    }

    /**
     * toInt truncates rather than rounds. For example, 10 dp at a density of 2.625 gives 26.25,
     * which becomes 26 px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        return "$manufacturer " + Build.MODEL
    }

    fun hideKeyboard(context: Context, token: IBinder?) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(token, 0)
    }

    fun hideKeyboardFromView(context: Context, view: View) {
        hideKeyboard(context, view.windowToken)
    }

    /**
     * Returns true for null, for the empty string, and for text that is empty after TextUtils
     * trims it, such as "   ".
     */
    fun isBlank(cs: CharSequence?): Boolean {
        return TextUtils.isEmpty(cs) || TextUtils.getTrimmedLength(cs) == 0
    }

    /**
     * A null separator falls back to a single space. Null and empty values are skipped, and the
     * trailing separator is removed. For example, (",", "a", null, "", "b") yields "a,b", and if
     * no value is non-empty the result is "".
     */
    fun joinNonEmpty(separator: String?, vararg values: String?): String {
        val linkSpace = separator ?: " "
        val sb = StringBuilder()
        for (value in values) {
            if (value?.isNotEmpty() == true) {
                sb.append(value).append(linkSpace)
            }
        }
        // Each appended value adds at least one character beyond the separator, so this test fails
        // only when nothing was appended.
        if (sb.length > linkSpace.length) {
            sb.delete(sb.length - linkSpace.length, sb.length)
        }
        return sb.toString()
    }

    /**
     * Returns true only when some activity resolves an ACTION_SEND intent of type message/rfc822
     * and the chooser titled by title is started. True means the chooser was shown, not that a
     * message was sent.
     */
    fun sendEmail(context: Context, emailAddress: String, title: String?): Boolean {
        var sent = false
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))

        // only apps that handle send intents should process this
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            val emailChooser = Intent.createChooser(emailIntent, title)
            context.startActivity(emailChooser)
            sent = true
        }
        return sent
    }

    /**
     * Works like sendEmail but also fills EXTRA_SUBJECT. A null subject is passed through as the
     * extra's value.
     */
    fun sendEmailWithSubject(
        context: Context, emailAddress: String, title: String?,
        subject: String?,
    ): Boolean {
        var sent = false
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

        // only apps that handle send intents should process this
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            val emailChooser = Intent.createChooser(emailIntent, title)
            context.startActivity(emailChooser)
            sent = true
        }
        return sent
    }

    /**
     * Any exception from startActivity, such as when no app handles the URI, is logged and
     * replaced by a short toast instead of propagating.
     */
    fun openWebsite(context: Context, uri: Uri?) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            LogForest.error(e)
            Toast.makeText(context, "No app found to open website", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks the input method to show the keyboard for whichever view currently holds focus in the
     * activity's window.
     */
    fun showKeyboard(context: Activity) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = context.window.decorView.findFocus()
        imm.showSoftInput(view, 0)
    }

    fun toggleKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}
