/*
 * Pairs a menu and its items with a position.
 */
package com.ralravo.kt_cms.viewmodel

import com.ralravo.kt_cms.bean.MenuData

data class MenuWrapData<T>(
        val position: Int,
        val menuData: MenuData,
        val data: List<T>
)
