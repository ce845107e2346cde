/*
 * Base presenter that keeps a registry of tasks, added as factory lambdas with or without a name,
 * and clears that registry every time the presenter starts.
 */
package app.presenter

import app.widgets.TaskRegistry
import io.reactivex.disposables.Disposable
import presenter.ActivityStore
import viewmodel3.Presenter

abstract class TaskViewModel : Presenter() {

    private val taskManager = TaskRegistry()
    private val subscriptions = ActivityStore()

    // Subclasses that need the bound model override this.
    override fun onBind() {
    }

    /**
     * Super runs first, then the registry is cleared; because clearTasks is open, an override
     * changes what a restart clears.
     */
    override fun onStart() {
        super.onStart()
        clearTasks()
    }

    open fun clearTasks() {
        taskManager.clear()
    }

    protected fun getSubscriptions(): ActivityStore = subscriptions

    open fun addTask(disposable: () -> Disposable) {
        taskManager.add(disposable)
    }

    open fun addNamedTask(task: String, disposable: () -> Disposable) {
        taskManager.addNamed(task, disposable)
    }
}
