package app.storage

/**
 * A checked computation that memoizes the values for already computed keys.
 *
 * @see app.storage.StorageManager.createCheckedMemoizedFunction
 * @see MemoizedFunction
 * @param <P> Function parameter type
 * @param <R> Function return type
 */
interface CheckedMemoizedFunction<P, R> : (P) -> R {

  /**
   * Checks whether the parameter value was already computed and cached.
   *
   * @param param Function parameter
   * @return `true` if this function was already evaluated for given parameter
   */
  operator fun contains(param: P): Boolean
}
