/*
 * Implements the kotlin-reflect SimpleLock interface by delegating to a java.util.concurrent Lock,
 * a new ReentrantLock by default.
 */
package app.storage

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class SimpleLock(val lock: Lock = ReentrantLock()) : kotlin.reflect.jvm.internal.impl.storage.SimpleLock {
  override fun lock() = lock.lock()

  override fun unlock() = lock.unlock()
}
