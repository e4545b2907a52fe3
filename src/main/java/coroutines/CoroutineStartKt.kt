/*
 * Starts suspend lambdas through their context's interceptor, with cancellable resumption. Each
 * helper creates the coroutine without interception, wraps it with the interceptor, then resumes
 * it with Unit. Any exception thrown while creating or first resuming it goes to the completion
 * continuation through resumeWithException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.internal.resumeCancellableWith

internal fun <T> (suspend () -> T).startCoroutineCancellable(
    completion: Continuation<T>
) {
  try {
    createCoroutineUnintercepted(completion)
        .intercepted()
        .resumeCancellableWith(Result.success(Unit))
  } catch (e: Throwable) {
    completion.resumeWithException(e)
  }
}

internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
  try {
    createCoroutineUnintercepted(receiver, completion)
        .intercepted()
        .resumeCancellableWith(Result.success(Unit), onCancellation)
  } catch (e: Throwable) {
    completion.resumeWithException(e)
  }
}

internal fun Continuation<Unit>.resumeCancellableWithUnit(c: Continuation<*>) {
  try {
    intercepted().resumeCancellableWith(Result.success(Unit))
  } catch (e: Throwable) {
    c.resumeWithException(e)
  }
}

fun Continuation<*>.resumeWithException(exception: Throwable): Unit {
  resumeWith(Result.failure(exception))
  // After the failure is delivered, it is rethrown, so the exception also propagates out of the
  // catch blocks of the start helpers above.
  throw exception
}
