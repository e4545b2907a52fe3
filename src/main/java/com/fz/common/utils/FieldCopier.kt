/*
 * Copies non-empty field values from one object onto another by reflection. Fields are paired by
 * their position in each class's declared fields, and nested objects that are not simple values
 * are copied recursively.
 */
package com.fz.common.utils

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Date

object FieldCopier {
    @JvmStatic
    fun isSimpleValue(value: Any?): Boolean {
        return value != null && (value is String ||
                value is Int ||
                value is Byte ||
                value is Long ||
                value is Double ||
                value is Float ||
                value is Char ||
                value is Short ||
                value is Boolean ||
                value is BigDecimal ||
                value is BigInteger ||
                value is Date)
    }

    @JvmStatic
    fun <T : Any> copyFields(target: T, source: T): T {
        val fields = source.javaClass.declaredFields
        val toFields = target.javaClass.declaredFields
        for (i in fields.indices) {
            try {
                val field = fields[i]
                // Fields are matched by index, not by name; a target with fewer fields throws
                // here, and that index is only logged.
                val toField = toFields[i]
                field.isAccessible = true
                toField.isAccessible = true
                val value = field.get(source)
                val oldValue = toField.get(target)
                if (value == null) {
                    continue
                }
                // A nested object is merged into the target's existing one, whose reference stays
                // in place.
                if (!value.isSimpleValue() && oldValue != null) {
                    copyFields(oldValue, value)
                } else if ("" != value) {
                    // Int::class.java is the primitive int, so only such fields skip 0: a source
                    // count of 0 leaves the target's count unchanged.
                    if (field.type == Int::class.java) {
                        if (value != 0) {
                            toField[target] = value
                        }
                    } else {
                        toField[target] = value
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return target
    }
}
