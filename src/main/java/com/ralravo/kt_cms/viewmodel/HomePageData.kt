/*
 * Holds one CMS home page's state, including adapter items, selected and cached menus, floors, and
 * request and server metadata, tagged by whether it came from cache or backup data.
 */
package com.ralravo.kt_cms.viewmodel

import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData

class HomePageData(var isCacheData: Boolean = false,
                   var isBackupData: Boolean = false) {
    var timestamp = 0L
    var title: String? = null
    var menuData: MenuData? = null
    var adapterList: List<CmsAdapterBean<*>>? = null
    var selectedMenu : MenuData? = null
    var cachedMenu : MenuData? = null
    var requestUrl: String = ""
    var channelCode: String = ""
    var remark: String = ""
    var strategyName: String = ""
    var serverTime = 0L
    var coupons: String? = null
    var secondFloor: MenuData? = null
    var topFloor: MenuData? = null
    /** The goods floor (component 109) is the menu data whose goods the page loads in pages below its blocks. */
    var stickyFloor: MenuData?
        get() = menuData
        set(value) { menuData = value }
    /**
     * A read-only view of adapterList, which updateList replaces as a whole.
     */
    val items: List<CmsAdapterBean<*>>? get() = adapterList

    fun updateList(list: List<CmsAdapterBean<*>>) {
        adapterList = list
    }
}
