/*
 * Builds a property descriptor from a getter and an optional setter, taking most of its attributes
 * from the getter.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.n0_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2

/**
 * The property is mutable exactly when a setter is given, and one attribute comes from
 * overriddenProperty.d().
 */
class PropertyDescriptorImpl(
    ownerDescriptor: d_2,
    val getterMethod: r0_2,
    val setterMethod: r0_2?,
    val overriddenProperty: n0_2
) : PropertyDescriptorBase(
    ownerDescriptor,
    e_2.a.b(),
    getterMethod.k(),
    getterMethod.f(),
    setterMethod != null,
    overriddenProperty.d(),
    getterMethod.h(),
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
