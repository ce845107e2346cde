/*
 * Requests write and read calendar access together, with results for both arriving under request
 * code 103.
 */
package app.permissions

import android.Manifest

class CalendarPermission : Permission2() {

    companion object {}

    override fun requestCode(): Int {
        return 103
    }

    override fun permissions(): Array<String> {
        return arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
    }
}
