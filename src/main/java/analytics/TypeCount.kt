/*
 * Pairs an integer type code with its count.
 */
package analytics

class TypeCount constructor(val type: Int, val count: Int)
