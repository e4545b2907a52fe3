package app.storage

/** Interface for cache operations. */
interface KeyedCache<K, V : Any> {
  /**
   * V is non-null, so compute must never return null.
   */
  fun getOrPut(key: K, compute: () -> V): V
}
