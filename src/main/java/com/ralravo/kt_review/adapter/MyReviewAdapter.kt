/*
 * Binds one row of the user's review list: goods picture, title and attributes, the overall rating
 * with a matching emoji, date and text, a fit, height and weight block for clothing items, a
 * horizontal strip of review pictures and a highlighted points line. The height labels are read
 * once in init and indexed by each review's height value. Every bind creates a fresh
 * ReviewImageAdapter for the picture strip, and a tap on one of its items opens
 * PhotosPreviewActivity with the non-null picture paths and the tapped position. Rows are
 * recycled, so each optional view is reset to gone before the item decides whether to show it.
 */
package com.ralravo.kt_review.adapter

import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.MyApplication
import com.ralravo.kt_beans.ReviewListBean
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.ActivityNavigator
import com.ralravo.view.activity.system.PhotosPreviewActivity
import com.ralravo.view.widget.XRatingBar
import com.valvato.app.ralravo.R
import com.zz.libcore.widget.image.ZImageView

import collections.toSafeArrayList

import app.util2.DensityUtils

import compat.ColorCompat

import formatter.AttrFormatter

import app.adapter4.AbstractLayoutAdapter

/**
 * 我的评价列表适配器
 */
class MyReviewAdapter(datas: MutableList<ReviewListBean>) :
    AbstractLayoutAdapter<ReviewListBean, BaseViewHolder>(R.layout.adapter_my_review_item, datas) {

    /**
     * Pixel gap, from 8dp, placed left of every picture in the strip except the first.
     */
    private var itemSpacing = 0
    /**
     * Height labels; a review's height is used directly as an index, so index 0 and values past
     * the end are never shown.
     */
    private var heightOptions: Array<String>? = null

    init {
        bindClickListener()
        itemSpacing = DensityUtils.dp2px(MyApplication.getAppContext(), 8f)
        val resources = MyApplication.getAppContext().resources
        resources?.let {
            heightOptions = it.getStringArray(R.array.height)
        }
    }

    fun bindClickListener() {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
        }
    }

    override fun convert(helper: BaseViewHolder, item: ReviewListBean) {
        // Any exception while binding is printed and swallowed, and the picture and points rows
        // are hidden, so one malformed item does not stop the list.
        try {
            //商品信息
            item.goods?.let {
                helper.getView<ZImageView>(R.id.iv_goods).setUrl(it.goodsGrid)
                helper.setText(R.id.tv_goods_title, it.goodsTitle)
                helper.setText(R.id.tv_goods_attr, AttrFormatter.formatAttr(it.color, it.size))
            }
            //评分
            helper.getView<XRatingBar>(R.id.rating_bar).setSelectedNumber(item.rateOverall)
            helper.getView<ImageView>(R.id.iv_emoji).setBackgroundResource(getEmojiResource(item.rateOverall))
            helper.setText(R.id.tv_addtime, item.adddate)
                .setText(R.id.tv_title, item.pros)

            //是否评价尺码
            helper.setGone(R.id.tv_overfit, true)
                .setGone(R.id.tv_height, true)
                .setGone(R.id.tv_weight, true)
            //分别展示是否评价冗余、尺码
            if (item.isClothingCategory == 1) {
                // Only category value 1 shows the fit line; a missing reviewSize passes 0, which
                // getOverallFitResId turns into the true-to-size text.
                helper.setGone(R.id.tv_overfit, false)
                helper.setText(
                    R.id.tv_overfit, context.getString(R.string.my_review_overfit,
                        context.getString(getOverallFitResId(item.reviewSize?.overallFit ?: 0))
                    )
                )
                //如果评价的有尺码信息
                item.reviewSize?.let { reviewSize ->
                    //体重拼字符串处理
                    helper.setText(R.id.tv_weight, context.getString(R.string.my_review_weight,reviewSize.weight) + " " + context.getString(R.string.text_weight_unit))
                    // The weight text is always filled, then hidden when the weight is null or the
                    // string "0".
                    helper.setGone(R.id.tv_weight, reviewSize.weight == null || "0" == reviewSize.weight)
                    // Bounds check against the label array: with 40 labels, heights 1 to 39 are
                    // shown, while 0 or 40 leave the row hidden.
                    if (reviewSize.height > 0 && reviewSize.height < heightOptions!!.size) {
                        helper.setGone(R.id.tv_height, false)
                        helper.setText(
                            R.id.tv_height, context.getString(R.string.my_review_height,
                                heightOptions!![reviewSize.height]
                            )
                        )
                    }
                }
            }

            //展示评论图片
            val showImg = item.reviewPic != null && item.reviewPic!!.isNotEmpty()

            helper.setGone(R.id.rv_pic, !showImg)
            item.reviewPic?.let {
                if (it.isNotEmpty()) {
                    // Pictures with a null path are dropped, so preview positions index this list
                    // rather than reviewPic.
                    val paths = mutableListOf<String>()
                    it.forEach { pic ->
                        pic.paths?.let { path -> paths.add(path) }
                    }
                    val rv_pic = helper.getView<RecyclerView>(R.id.rv_pic)
                    rv_pic.layoutManager = WrapLinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                    val picAdapter = ReviewImageAdapter(paths)
                    rv_pic.adapter = picAdapter
                    // convert runs again on recycled rows; removing the previous decoration keeps
                    // the gaps from stacking up, one more per bind.
                    if (rv_pic.itemDecorationCount > 0) rv_pic.removeItemDecorationAt(0)
                    rv_pic.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State,
                        ) {
                            val position = parent.getChildAdapterPosition(view)
                            // Left inset only: 0 for adapter position 0 and itemSpacing for every
                            // later position.
                            outRect.set(if (position == 0) 0 else itemSpacing, 0, 0, 0)
                        }
                    })
                    // The position is within the picture adapter, so it matches the order of paths
                    // sent in the same bundle.
                    picAdapter.setOnItemChildClickListener { _, _, position ->
                        val args = Bundle()
                        args.putInt("IMG_PREVIEW_POSITION", position)
                        args.putStringArrayList("IMG_PREVIEW", paths.toSafeArrayList())
                        ActivityNavigator.startActivity(context, PhotosPreviewActivity::class.java, args)
                    }
                }
            }
            //积分
            helper.setGone(R.id.tv_points_redeemed, item.gainedPoints <= 0)
            if (item.gainedPoints > 0) {
                val colorSpan = ForegroundColorSpan(ColorCompat.getColor(context, R.color.color_FF4545))
                val pointTips = context.getString(R.string.review_points_redeemed, item.gainedPoints.toString())
                val spannableString = SpannableString(pointTips)
                // Colours the first N characters, where N is the digit count: 150 points colours
                // characters 0 to 2.
                spannableString.setSpan(colorSpan, 0, item.gainedPoints.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                helper.getView<TextView>(R.id.tv_points_redeemed).text = spannableString
            }
        } catch (e: Exception) {
            // Hides the strip and the points line so a row that failed partway does not show stale
            // pictures or points; views bound before the failure keep their values.
            e.printStackTrace()
            helper.setGone(R.id.rv_pic, true)
                .setGone(R.id.tv_points_redeemed, true)
        }
    }

    /*
     * 评星框图片取值
     * */
    fun getEmojiResource(ratingNum: Float): Int {
        // Ratings from 1 to 2 inclusive give the sad icon and exactly 3 gives the normal one;
        // anything else, such as 2.5, 4 or 0, gives the happy one.
        return if(ratingNum in 1.0f..2.0f) {
            R.mipmap.icon_emoji_sad
        } else if(ratingNum == 3f) {
            R.mipmap.icon_emoji_normal
        } else {
            R.mipmap.icon_emoji_happy
        }
    }



    /**
     * Maps the stored fit code: 1 is large, 2 is small, and any other value, including 0, is true
     * to size.
     */
    fun getOverallFitResId(fit: Int): Int {
        return when (fit) {
            1 -> {
                R.string.review_overall_fit_large
            }
            2 -> {
                R.string.review_overall_fit_small
            }
            else -> {
                R.string.review_overall_fit_true
            }
        }
    }

}
