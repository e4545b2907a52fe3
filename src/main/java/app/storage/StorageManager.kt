package app.storage

/**
 * Factory for maps, caches, lazy values and memoized functions.
 */
interface StorageManager {
  /**
   * Create map
   *
   * @param <K> Key type
   * @param <V> Value type
   */
  fun <K: Any, V> createMap(): StorageMap<K, V>
  /**
   * Create a lazy getter with a recursion handler and a post-compute handler.
   *
   * @param <T> Getter return type
   * @param computable Computable to be wrapped
   * @param onRecursion Implementation of recursion handler, may be null
   * @param onReentry Implementation of guard reentry handler
   * @return Wrapped getter
   */
  fun <T: Any> createLazyWithFallback(computable: () -> T, onRecursion: ((Boolean) -> T)?, onReentry: (T) -> Unit): LazyValue<T>

  /**
   * Wrap getter to memoize its value
   *
   * @param <T> Getter return type
   * @param computable Computable to be wrapped.
   * @return Wrapped getter that memoizes computed value.
   */
  fun <T: Any> createLazyValue(computable: () -> T): LazyProvider<T>

  /**
   * Create cache
   *
   * @param <K> Key type
   * @param <V> Value type
   */
  fun <K: Any, V: Any> createCache(): KeyedCache<K, V>

  /**
   * Create reentrant lazy value
   *
   * @param <T> Getter return type
   * @param block Initializer
   * @return Getter
   */
  fun <T: Any> createReentrantLazy(block: () -> T): LazyValue<T>

  /**
   * Compute a value with the given computable.
   *
   * @param computable Computable to be evaluated.
   */
  fun <T> computeValue(computable: () -> T): T

  /**
   * Wrap getter to have cache with default value
   *
   * @param computable Getter
   * @param defaultValue Default value
   * @return Getter
   */
  fun <T: Any> createLazyWithDefault(computable: () -> T, defaultValue: T): LazyValue<T>

  /**
   * Create memoized function
   */
  fun <K: Any, V> createMemoizedFunction(compute: (K) -> V): MemoizedFunction<K, V>

  /**
   * Create checked memoized function
   */
  fun <K: Any, V: Any> createCheckedMemoizedFunction(compute: (K) -> V): CheckedMemoizedFunction<K, V>
}
