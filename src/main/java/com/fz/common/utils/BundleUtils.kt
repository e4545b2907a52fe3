package com.fz.common.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Bundle工具类 - 提供Bundle相关功能
 *
 * 本工具类封装了Bundle数据处理和ActivityResult契约相关功能，
 * 支持不同Android版本的兼容性处理。
 *
 * 功能特性：
 * - ActivityResult契约创建
 * - BundleArrayList提取
 * - 兼容不同Android版本的API差异
 * - 提供空值安全处理
 *
 * @see ActivityResultContract 用于处理Activity结果的契约
 * @see Bundle 用于数据传递的捆绑包类
 */
object BundleUtils {
    /**
     * 创建默认的ActivityResultContract实例
     *
     * 提供一个简单的ActivityResultContract实现，
     * 直接返回传入的Intent并将结果封装为ActivityResult。
     */
    @JvmField
    val activityResultContract = object : ActivityResultContract<Intent, ActivityResult>() {
        // The result code and data are passed through as is, with no check for a successful
        // result.
        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
            return ActivityResult(resultCode, intent)
        }

        // The caller's Intent is launched as given.
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }
    }

    /**
     * 从Bundle中获取Parcelable数组列表
     *
     * 根据不同的Android版本使用相应的API，
     * 如果Bundle为空或字段不存在，则返回新的空ArrayList。
     *
     * @param extras 要从中获取数据的Bundle对象，可以为null
     * @param name 要获取的字段键名
     * @param clazz 要获取的Parcelable类型
     * @return 获取到的Parcelable数组列表，如果失败则返回空的ArrayList
     * @see Bundle.getParcelableArrayList
     * @param T Parcelable类型
     */
    @JvmStatic
    fun <T : Parcelable> getParcelableArrayList(
        extras: Bundle?,
        name: String?,
        clazz: Class<T>,
    ): ArrayList<T> {
        // Each empty case returns a fresh mutable list, so callers may add to it.
        return if (extras == null) {
            ArrayList()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelableArrayList(name, clazz) ?: ArrayList()
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelableArrayList(name) ?: ArrayList()
        }
    }
}
