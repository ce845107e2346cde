/*
 * Starts suspend blocks directly in the caller's thread rather than through a dispatcher, reaching
 * kotlinx.coroutines internals past the suppressed visibility checks. startCoroutineCatching
 * applies the completion's thread context around the first run. It turns a thrown exception or an
 * immediate result into a resume of the completion. invokeUndispatched runs a block as a
 * ScopeCoroutine and completes that coroutine itself when the block does not suspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block in the caller's thread within the completion's context; a failure resumes the completion.
internal fun <R, T> (suspend R.() -> T).startCoroutineCatching(
  receiver: R, completion: Continuation<T>
) {
  // Debug probes may wrap the completion, so only actualCompletion is resumed from here on.
  val actualCompletion = probeCoroutineCreated(completion)
  val value = try {
    val context = completion.context
    // Installs the context's thread-local elements; the finally block restores them even when the
    // block throws.
    val oldValue = updateThreadContext(context, null)
    try {
      startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    } finally {
      restoreThreadContext(context, oldValue)
    }
  } catch (exception: Throwable) {
    actualCompletion.resumeWith(Result.failure(exception))
    // Returns so that a failed start does not resume the completion a second time.
    return
  }
  // On COROUTINE_SUSPENDED, the block resumes the completion itself later.
  if (value !== COROUTINE_SUSPENDED) {
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
  }
}

// Runs the block without dispatching and returns its result, or COROUTINE_SUSPENDED while it or its children are still running.
internal fun <T, R> ScopeCoroutine<T>.invokeUndispatched(receiver: R, block: suspend R.() -> T): Any? {
  val result = try {
    block.startCoroutineUninterceptedOrReturn(receiver, this)
  } catch (exception: Throwable) {
    CompletedExceptionally(exception)
  }
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  val state = makeCompletingOnce(result)
  // Children are still running, so the final result arrives later through the continuation.
  if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
  // A failure is rethrown to the caller instead of being returned as a value.
  if (state is CompletedExceptionally) throw state.cause
  return state.unboxState()
}
