/*
 * Extension form of HtmlUtils.fromHtml; null yields an empty SpannableString.
 */
@file:JvmName("HtmlUtilsKt")

package com.fz.common.utils

import android.text.Spanned

/**
 * 将HTML字符串转换为Spanned对象
 */
fun String?.fromHtml(): Spanned {
    return HtmlUtils.fromHtml(this)
}
