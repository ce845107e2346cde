package app.notification

import android.app.Application
import android.content.Context

/** The unread message count, kept in the app's shared preferences. */
class MessageCountStore(application: Application) : CountHolder {

    private val preferences = application.getSharedPreferences("notification_count", Context.MODE_PRIVATE)

    override fun setCount(count: Int) {
        preferences.edit().putInt("count", count).apply()
    }

    override fun getCount(): Int = preferences.getInt("count", 0)
}
