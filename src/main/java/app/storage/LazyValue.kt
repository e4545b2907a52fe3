package app.storage

/**
 * A getter that might have already initialized value.
 *
 * @param <T> Getter return type
 */
interface LazyValue<T> : () -> T {
  /**
   * True once the value exists, so reading it computes nothing.
   */
  fun isInitialized(): Boolean
}
