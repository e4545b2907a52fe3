/*
 * Extends c_2 with one read-only Boolean, isDelegated.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2

interface Flaggable: c_2 {
    val isDelegated: Boolean
}
