/*
 * Keeps paging state for each recommendation type; inc rotates to the next type with pages left,
 * and setTotalPage updates that flag.
 */
package com.ralravo.kt_vm

enum class CartRecommendType(val type: String, var page: Int = 1, var pageSize: Int = 60){
    HOT("hot"),
    NEW("new");

    var hasNextPage = true

    companion object{
        fun resetAll(){
            values().forEach {
                it.page = 1
                it.hasNextPage = true
            }
        }
    }

    /**
     * From HOT with NEW open, this returns NEW with its page raised from 1 to 2. If NEW is
     * exhausted it recurses, wrapping to HOT, and the none check returns early once every type is
     * done.
     */
    fun inc(): CartRecommendType{
        val all = values()
        if (all.none { it.hasNextPage }) return this
        val curIndex = all.indexOf(this)
        var next = if (all.size <= curIndex + 1){
            all[0]
        } else {
            all[curIndex + 1]
        }
        if (!next.hasNextPage){
            next = next.inc()
        } else {
            next.page++
        }
        return next
    }

    fun setTotalPage(totalPage: Int){
        this.hasNextPage = totalPage > this.page
    }
}
