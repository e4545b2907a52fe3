/*
 * A lock object whose lock and unlock calls both do nothing.
 */
package app.storage

object NoOpLock : kotlin.reflect.jvm.internal.impl.storage.SimpleLock {
  override fun lock() = Unit

  override fun unlock() = Unit
}
