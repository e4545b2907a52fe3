package app.storage

/**
 * A memoized function that caches its results to be used for following calls.
 *
 * @param <P> Function parameter type
 * @param <R> Function return type
 */
interface MemoizedFunction<P, R> : (P) -> R
