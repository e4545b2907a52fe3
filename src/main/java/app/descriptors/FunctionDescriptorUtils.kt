/*
 * Helpers over reflection descriptors. One rebuilds value parameters for a new owner with new
 * types. The other searches up a chain of descriptors for a static Java class scope.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.a1_2
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.d0_2

fun copyValueParameters(
    newValueParameterTypes: Collection<d0_2>,
    oldValueParameters: Collection<a1_2>,
    newOwner: a_2
): List<a1_2> {
    // The assert runs only when JVM assertions are enabled. Otherwise zip silently stops at the
    // shorter collection.
    assert(newValueParameterTypes.size == oldValueParameters.size)
    return newValueParameterTypes.zip(oldValueParameters).map { (type, oldParameter) ->
        ValueParameterDescriptorImpl(
            newOwner,
            null,
            oldParameter.index,
            oldParameter.G(),
            oldParameter.d(),
            type,
            oldParameter.v(),
            oldParameter.b0(),
            oldParameter.L(),
            oldParameter.t0()?.run {
                // Only a parameter whose t0() is non-null gets a value here, built from newOwner
                // and the new type. Every other parameter gets null.
                DescriptorUtilsKt.p(newOwner).s().k(type)
            },
            oldParameter.h())
    }
}

val d_2.findStaticScope: LazyJavaStaticClassScope? get() {
    // The recursion ends at the first z0() that is a LazyJavaStaticClassScope, or with null once
    // DescriptorUtilsKt.t returns null.
    val superClassDescriptor = DescriptorUtilsKt.t(this) ?: return null
    val scope = superClassDescriptor.z0() as? LazyJavaStaticClassScope
    return scope ?: superClassDescriptor.findStaticScope
}
