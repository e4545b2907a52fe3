/*
 * Holds one advertising entry's fields and converts it into a BannerBean.
 */
package com.ralravo.bean.product

data class AdvertisingBean(
    val actionType: Int,
    val catId: String,
    val endTime: String,
    val leftTime: Int,
    val name: String,
    val picUrl: String,
    val serverTime: Int,
    val sort: Int,
    val startTime: String,
    val url: String
){
    /**
     * Drops every field except url and actionType.
     */
    fun createBanner(): BannerBean {
        return BannerBean(url, actionType)
    }
}
