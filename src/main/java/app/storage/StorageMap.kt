package app.storage

/** Interface for map operations. */
interface StorageMap<K, V>
