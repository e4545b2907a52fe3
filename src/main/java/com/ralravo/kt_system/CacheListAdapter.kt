/*
 * Registers a row layout for each cache item type and fills each row from a CacheItem. Type 2 rows
 * show the key and the value in two text views. Every other type shows only the value in
 * tv_content.
 */
package com.ralravo.kt_system

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvato.app.ralravo.R
import s5.CacheItem
import app.adapter4.AbstractMultiItemAdapter

/**
 * 缓存数据适配器
 */
class CacheListAdapter : AbstractMultiItemAdapter<CacheItem,BaseViewHolder>(ArrayList()){

    init {
        // Types 0, 3 and 4 all reuse the group layout. Only types 1 and 2 have their own layouts.
        addItemType(0,R.layout.fine_cache_item_group)
        addItemType(1,R.layout.fine_cache_item_header)
        addItemType(2,R.layout.fine_cache_item_value)
        addItemType(3,R.layout.fine_cache_item_group)

        addItemType(4,R.layout.fine_cache_item_group)
    }

    override fun convert(holder: BaseViewHolder, item: CacheItem) {
        if(item.itemType == 2){
            holder.setText(R.id.tv_content,"key : ${item.key}")
            holder.setText(R.id.tv_value,"value : ${item.value}")
        }else{
            holder.setText(R.id.tv_content,item.value.toString())
        }
    }
}
