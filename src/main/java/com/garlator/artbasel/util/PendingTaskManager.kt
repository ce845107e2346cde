/*
 * Defers callbacks until a lifecycle is at least STARTED. runWhenStarted runs a task at once when
 * the lifecycle is already started, otherwise it queues the task. Queued tasks run in order on
 * ON_RESUME and are removed, and ON_DESTROY drops any that never ran.
 */
package com.garlator.artbasel.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Allowing to run pending task when lifecycle started.
 */
class PendingTaskManager(private val lifecycle: Lifecycle) : LifecycleObserver {

    private val tasks: MutableList<() -> Unit> = ArrayList()

    init {
        lifecycle.addObserver(this)
    }

    private val isStarted: Boolean get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun clearTask() {
        tasks.clear()
    }

    /**
     * Drains on ON_RESUME, not ON_START.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeTask() {
        val iter = tasks.iterator()
        // isStarted is checked again before each task, so a task that stops the lifecycle leaves
        // the rest queued for the next resume.
        while (iter.hasNext() && isStarted) {
            val task = iter.next()
            task.invoke()
            iter.remove()
        }
    }

    fun runWhenStarted(task: () -> Unit) {
        if (isStarted)
            task.invoke()
        else
            tasks.add(task)
    }

}
