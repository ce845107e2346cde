/*
 * Logging fan-out. LogTree declares the logging calls, and the companion BroadcastTree implements
 * each one by forwarding it to every tree in its trees array. The array starts empty, so logging
 * does nothing until it holds trees. withTag sets a tag on each current tree for the calling
 * thread only, then returns the broadcaster so a logging call can be chained.
 */
package app.log

import android.util.Log

/**
 * Holds the planted [LogTree]s; the companion object forwards every call to each of them.
 */
abstract class LogForest {

  abstract class LogTree {
    /**
     * Because it is thread-local, a tag set on one thread is not seen by logging on other threads.
     * How the tag is read depends on each tree.
     */
    val tagHolder = ThreadLocal<String>()

    abstract fun verbose(message: String?, vararg args: Any?)
    abstract fun debug(message: String?, vararg args: Any?)
    abstract fun info(message: String?, vararg args: Any?)
    abstract fun warn(message: String?, vararg args: Any?)
    abstract fun logThrowable(throwable: Throwable?)
    abstract fun logThrowableWithMessage(throwable: Throwable?, message: String?, vararg args: Any?)
    abstract fun warnThrowable(throwable: Throwable?)
    abstract fun warnThrowableWithMessage(throwable: Throwable?, message: String?, vararg args: Any?)
    abstract fun log(priority: Int, message: String?, vararg args: Any?)
  }

  companion object BroadcastTree : LogTree() {
    private val treeList = ArrayList<LogTree>()
    /**
     * The array is volatile so threads that forward calls see the latest array reference.
     */
    @Volatile private var trees = emptyArray<LogTree>()

    /**
     * The args are spread again with * so each tree receives them as separate varargs, not as one
     * nested array.
     */
    override fun verbose(message: String?, vararg args: Any?) = trees.forEach { it.verbose(message, *args) }
    override fun debug(message: String?, vararg args: Any?) = trees.forEach { it.debug(message, *args) }
    override fun info(message: String?, vararg args: Any?) = trees.forEach { it.info(message, *args) }
    override fun warn(message: String?, vararg args: Any?) = trees.forEach { it.warn(message, *args) }
    override fun logThrowable(throwable: Throwable?) = trees.forEach { it.logThrowable(throwable) }
    override fun logThrowableWithMessage(throwable: Throwable?, message: String?, vararg args: Any?) =
      trees.forEach { it.logThrowableWithMessage(throwable, message, *args) }
    override fun warnThrowable(throwable: Throwable?) = trees.forEach { it.warnThrowable(throwable) }
    override fun warnThrowableWithMessage(throwable: Throwable?, message: String?, vararg args: Any?) =
      trees.forEach { it.warnThrowableWithMessage(throwable, message, *args) }
    override fun log(priority: Int, message: String?, vararg args: Any?) = trees.forEach { it.log(priority, message, *args) }

    /** Logs at android.util.Log.ERROR priority. */
    fun error(message: String?, vararg args: Any?) = log(Log.ERROR, message, *args)

    /** Logs a caught throwable at error level. */
    fun error(throwable: Throwable?) = logThrowable(throwable)

    fun withTag(tag: String): LogTree {
      // Only trees present at this moment get the tag, and only for the current thread.
      trees.forEach { it.tagHolder.set(tag) }
      return this
    }
  }
}
