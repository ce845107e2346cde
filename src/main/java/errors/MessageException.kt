/*
 * A Throwable that carries only a message and extends Throwable directly.
 */
package errors

class MessageException(s: String) : Throwable(s)
