/*
 * Marks a no-argument value supplier, the type createLazyValue returns.
 */
package app.storage

interface LazyProvider<T> : () -> T
