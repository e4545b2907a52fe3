/*
 * Holds one category identifier string as a single value.
 */
package analytics

class CategoryId constructor(val cateId: String)
