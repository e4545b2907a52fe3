package com.fz.common.utils

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned

/**
 * HTML工具类 - 提供HTML转换相关功能
 *
 * 本工具类封装了HTML与Spanned对象之间的转换逻辑，
 * 支持不同Android版本的兼容性处理。
 *
 * 功能特性：
 * - 支持字符串HTML内容转换
 * - 兼容不同Android版本的API差异
 * - 提供空值安全处理
 * - 支持HTML标签渲染
 *
 * @see Html 用于处理HTML转换的Android SDK类
 * @see Spanned 用于表示带样式文本的接口
 */
object HtmlUtils {
    /**
     * 将HTML字符串转换为Spanned对象
     *
     * 根据不同的Android版本使用相应的Html转换API，确保兼容性。
     * 如果输入为null，则返回一个空的SpannableString对象。
     *
     * @param text 要转换的HTML字符串，可以为null
     * @return 转换后的Spanned对象，如果输入为null则返回空的SpannableString
     * @see Html.fromHtml
     */
    @JvmStatic
    fun fromHtml(text: String?): Spanned {
        // Only null short-circuits here. An empty string still goes through Html.fromHtml.
        return if (text != null) {
            // FROM_HTML_MODE_LEGACY matches the output of the single-argument call, so text
            // renders the same on both paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0及以上版本使用新的API
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                // 兼容旧版本
                Html.fromHtml(text)
            }
        } else {
            // 输入为null时返回空的SpannableString
            SpannableString("")
        }
    }
}
