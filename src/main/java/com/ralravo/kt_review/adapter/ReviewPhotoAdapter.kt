/*
 * Shows the picked photo files for a review upload. A tap on a photo's delete icon hands its
 * position to onDeleteCallback, and the adapter itself removes nothing. Files whose path appears
 * in selectedPaths get a warning overlay on each bind.
 */
package com.ralravo.kt_review.adapter

import android.view.View
import android.widget.FrameLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.MyApplication
import com.valvato.app.ralravo.R
import com.zz.libcore.widget.image.ZImageView

import java.io.File

import app.util2.DensityUtils
import com.ralravo.utils.ScreenUtils

import app.adapter4.BaseListAdapter

/**
 * 上传图片适配器
 */
class ReviewPhotoAdapter(datas: MutableList<File>, private val onDeleteCallback: (position: Int) -> Unit) :
    BaseListAdapter<File, BaseViewHolder>(R.layout.adapter_review_photo, datas) {

    private var imageSize = 0
    /**
     * Paths that get the warning frame; convert reads this list on every bind.
     */
    var selectedPaths: MutableList<String> = mutableListOf()


    init {
        bindClickListener()
        // Three columns with four 12dp gaps: on a 1080px screen at density 3, (1080 - 4 * 36) / 3
        // = 312px per photo.
        imageSize = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(MyApplication.getAppContext(), 12f) * 4) / 3
        addChildClickViewIds(R.id.iv_del_photo)
    }

    fun bindClickListener() {
        // A tap on the delete icon reports its position to onDeleteCallback.
        setOnItemChildClickListener { adapter, view, position ->
            onDeleteCallback.invoke(position)
        }
    }

    override fun convert(helper: BaseViewHolder, file: File) {
        helper.getView<ZImageView>(R.id.iv_add_photo).loadWithRatio(file,imageSize,3,4)
        helper.getView<FrameLayout>(R.id.fl_warn).visibility = if (selectedPaths.contains(file.path)) View.VISIBLE else View.GONE
    }

}
