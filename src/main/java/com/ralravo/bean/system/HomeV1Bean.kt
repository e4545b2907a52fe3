/*
 * Pairs an Android value with an integer isShow field, both non-null.
 */
package com.ralravo.bean.system

data class HomeV1Bean(
    val android: Android,
    val isShow: Int
)
