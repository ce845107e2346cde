package reporting

import android.content.Context

/**
 * Stand-in for the start of the crash-reporting service, which is not rebuilt here: it reports
 * nothing, and lets the application start.
 */
object ReportingInitializer {
    fun initialize(context: Context) {}
}
