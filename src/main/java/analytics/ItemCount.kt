/*
 * Wraps one integer count so it can be passed as a single value.
 */
package analytics

class ItemCount constructor(val count: Int)
