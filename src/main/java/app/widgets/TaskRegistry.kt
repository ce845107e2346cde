package app.widgets

import io.reactivex.disposables.Disposable

/**
 * The subscriptions a view model holds as tasks: a task starts when it is added and its
 * subscription is kept until clear disposes it. A named task disposes the earlier one of its name.
 */
class TaskRegistry {
    private val tasks = DisposableBag()
    private val namedTasks = HashMap<String, Disposable>()

    fun add(task: () -> Disposable) {
        tasks.add(task())
    }

    fun addNamed(name: String, task: () -> Disposable) {
        namedTasks.put(name, task())?.dispose()
    }

    fun clear() {
        tasks.clear()
        namedTasks.values.forEach { it.dispose() }
        namedTasks.clear()
    }
}
