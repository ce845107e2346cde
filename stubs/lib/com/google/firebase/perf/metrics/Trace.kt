// Stand-in for firebase-perf's Trace (com.google.firebase.perf.metrics; the only served version drags
// in a tree this build can't take). A custom performance trace: it keeps its attributes and metrics,
// times start() to stop(), and on stop() writes the finished trace to the log, where the real one
// would upload it to the Firebase Performance service.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace(private val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private val metrics = LinkedHashMap<String, Long>()
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    fun stop() {
        if (startedAt < 0) return
        val duration = SystemClock.elapsedRealtime() - startedAt
        startedAt = -1L
        Log.i("Trace", "$name: ${duration}ms attributes=$attributes metrics=$metrics")
    }
}
