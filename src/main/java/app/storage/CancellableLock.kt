/*
 * Makes waiting for the lock cancellable by polling tryLock in 50 ms slices and running
 * checkCancelled between attempts. An interrupt during the wait is passed to the handler instead
 * of being thrown. unlock comes unchanged from SimpleLock.
 */
package app.storage

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(
  lock: Lock,
  private val checkCancelled: Runnable,
  private val interruptedExceptionHandler: (InterruptedException) -> Unit,
) : SimpleLock(lock) {
  constructor(
    checkCancelled: Runnable,
    interruptedExceptionHandler: (InterruptedException) -> Unit,
  ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

  override fun lock() {
    try {
      // A failed attempt loops back after the cancellation check, so that check runs about every
      // 50 ms until the lock is acquired.
      while (!lock.tryLock(50L, TimeUnit.MILLISECONDS)) {
        checkCancelled.run()
      }
    } catch (e: InterruptedException) {
      interruptedExceptionHandler(e)
    }
  }
}
