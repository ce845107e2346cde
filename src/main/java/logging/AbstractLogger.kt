/*
 * Filters messages by level, and subclasses write the ones that pass.
 */
package logging

import org.koin.core.logger.Level as LogLevel

abstract class AbstractLogger(level: LogLevel) {
    var level: LogLevel = level
        private set

    private fun isLoggable(lvl: LogLevel): Boolean {
        // Enum compareTo uses declaration order, so a message passes when its level is declared at
        // or after the configured one.
        return level.compareTo(lvl) <= 0
    }

    private fun log(lvl: LogLevel, msg: String) {
        if (isLoggable(lvl)) {
            write(lvl, msg)
        }
    }

    abstract fun write(lvl: LogLevel?, msg: String?)

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }

    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    fun isEnabled(lvl: LogLevel): Boolean {
        return level.compareTo(lvl) <= 0
    }
}
