/*
 * Extension forms of FieldCopier; copyFields treats the receiver as the target and returns it.
 */
@file:JvmName("FieldCopierKt")

package com.fz.common.utils

/**
 * 判断是否为简单值类型
 */
fun Any?.isSimpleValue(): Boolean {
    return FieldCopier.isSimpleValue(this)
}

/**
 * 复制字段（支持任意数据类型）
 */
fun <T : Any> T.copyFields(source: T): T {
    return FieldCopier.copyFields(this, source)
}
