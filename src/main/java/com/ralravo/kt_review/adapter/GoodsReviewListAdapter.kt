/*
 * Binds each goods review into item_review_content: reviewer name, date, HTML body, star rating
 * with a matching emoji, goods attributes, fit and size rows for clothing, and a horizontal photo
 * strip. Because the library reuses view holders, each bind hides the optional rows first and then
 * shows only those with usable data. Each bound row gets its own nested ReviewGoodsPicAdapter for
 * its photos. Tapping a photo opens ReviewPreViewActivity with the photo's index within its review
 * and across all reviews in mData; computePicPosition works out the second by walking the list in
 * order.
 */
package com.ralravo.kt_review.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralravo.MyApplication
import com.ralravo.kt_beans.ReviewListBean
import com.ralravo.kt_review.ui.ReviewPreViewActivity
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.view.widget.XRatingBar
import com.valvato.app.ralravo.R

import common.app.util.TransitionUtils
import com.ralravo.utils.ListUtils
import app.view.util.ViewUtils
import com.ralravo.utils.ScreenUtils
import formatter.AttrFormatter as GoodsAttrFormatter

/**
 * activity is handed to TransitionUtils.startActivity when a photo is tapped and may be null;
 * datas becomes the library's mData, which computePicPosition walks.
 */
class GoodsReviewListAdapter constructor(var activity: Activity?, datas: MutableList<ReviewListBean>) :
        BaseQuickAdapter<ReviewListBean, BaseViewHolder>(R.layout.item_review_content, datas) {
    /**
     * Left gap in pixels before every photo except the first in a strip; 8 dp, converted in init.
     */
    private var picSpacing = 0
    /**
     * When true, each bound review body is cut to five lines ending in an ellipsis; it is read at
     * bind time.
     */
    var collapseContent = true

    private fun initClickListeners() {

        onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = mData[position]

            }
        }
    }

    init {
        initClickListeners()
        picSpacing = ScreenUtils.dp2px(MyApplication.getContext(), 8)
    }

    /**
     * Height labels from a string-array resource, indexed by reviewSize.height; index 0 is never
     * displayed.
     */
    var heightOptions = MyApplication.getContext().resources?.getStringArray(R.array.height)
    override fun convert(helper: BaseViewHolder, item: ReviewListBean?) {

        if (item != null) {
            helper.setText(R.id.tv_review_name, item.nickName)
                    .setText(R.id.tv_user_name_date, item.adddate)
                    .setText(R.id.tv_review_content, Html.fromHtml(item.content))
            if (collapseContent) {
                helper.getView<TextView>(R.id.tv_review_content).maxLines = 5
                helper.getView<TextView>(R.id.tv_review_content).ellipsize = TextUtils.TruncateAt.END
            }
            helper.getView<XRatingBar>(R.id.rb_detail_review).setSelectedNumber(item.rateOverall)

            helper.getView<ImageView>(R.id.iv_emoji)
                    .setBackgroundResource(getEmojiRes(item.rateOverall))

            // Stays 0 when the review has no goods, which keeps the fit, height and weight rows
            // hidden.
            var clothingCategory = 0
            item.goods?.let {
                val AttrString = GoodsAttrFormatter.format(it.color, it.size)
                // setGone takes a visibility flag: true shows the view and false makes it GONE, so
                // attributes appear only when the formatted text is non-empty.
                helper.setGone(R.id.tv_goods_attr, AttrString.isNotEmpty())
                helper.setText(R.id.tv_goods_attr, AttrString)
                clothingCategory = it.isClothingCategory
            } ?: helper.setGone(R.id.tv_goods_attr, false)
            // Hide all three size rows first; only clothing reviews with usable values re-show
            // them below.
            helper.setGone(R.id.tv_overfit, false)
                    .setGone(R.id.tv_height, false)
                    .setGone(R.id.tv_weight, false)
            if (clothingCategory == 1) {
                helper.setGone(R.id.tv_overfit, true)
                helper.setText(R.id.tv_overfit, mContext.getString(R.string.my_review_overfit, mContext.getString(getOverallFitString(item.reviewSize?.overallFit
                        ?: 0))))
                item.reviewSize?.let {
                    helper.setText(R.id.tv_weight, mContext.getString(R.string.my_review_weight, it.weight) + " " +
                            mContext.getString(R.string.text_weight_unit))
                    // Weight shows only when its text parses as a number above zero: "62.5" shows,
                    // while "0" or non-numeric text stays hidden.
                    helper.setGone(R.id.tv_weight, (it.weight?.toDoubleOrNull() ?: 0.0) > 0)
                    // The height row shows only for an index from 1 to the array size minus 1;
                    // anything else keeps the reset above.
                    if (it.height > 0 && it.height < heightOptions!!.size) {
                        helper.setGone(R.id.tv_height, true)
                        helper.setText(R.id.tv_height, mContext.getString(R.string.my_review_height, heightOptions!![it.height]))
                    }
                }
            }
            val rv_pic = helper.getView<RecyclerView>(R.id.rv_review_pic)
            if (null != item.reviewPic && item.reviewPic!!.isNotEmpty()) {
                ViewUtils.setVisible(rv_pic, true)
                var listPhotoUrls = ArrayList<String>()
                for (pic in item.reviewPic!!) {
                    pic.paths?.let { listPhotoUrls.add(it) }
                }
                var goodsReviewPicAdapter = ReviewGoodsPicAdapter(listPhotoUrls)
                rv_pic.layoutManager = WrapLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                rv_pic.adapter = goodsReviewPicAdapter
                // Each bind adds one decoration, so the previous one is removed first; otherwise a
                // recycled row would stack offsets and widen the gaps.
                if (rv_pic.itemDecorationCount > 0) {
                    rv_pic.removeItemDecorationAt(0)
                }
                rv_pic.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.set(if (parent.getChildAdapterPosition(view) == 0) 0 else picSpacing, 0, 0, 0)
                    }
                })

                goodsReviewPicAdapter.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent(mContext, ReviewPreViewActivity::class.java)

                    intent.putExtra("goods_id", item.goodsId)
                    intent.putExtra("goods_review_id", item.rid)
                    intent.putExtra("goods_review_pic_position", position)
                    // position is the tap index within this review's strip; this extra turns it
                    // into an index across the pictures of every review.
                    intent.putExtra("goods_review_all_pic_position", computePicPosition(item.rid, position))
                    TransitionUtils.startActivity(activity, intent, view, 0)

                }

            } else {
                ViewUtils.setVisible(rv_pic, false)
            }


        }
    }

    /**
     * Index of the given picture among the pictures of all reviews in the list.
     */
    private fun computePicPosition(reviewId: String?, position: Int): Int {
        var allPosition = 0

        if (ListUtils.isNotEmpty(mData)) {
            // Reviews are visited in list order and those without pictures are skipped; with 3, 0
            // and 2 pictures, a tap on index 1 of the third review gives 3 + 1 = 4.
            mData.forEachIndexed { index, reviewListBean ->
                if (ListUtils.isNotEmpty(reviewListBean.reviewPic)) {
                    if (reviewListBean.rid == reviewId) {
                        return position + allPosition
                    } else {
                        allPosition += reviewListBean.reviewPic!!.size
                    }
                }
            }

        }
        // Reached only when no review with pictures has the given id, so the total picture count
        // is returned.
        return allPosition
    }

    private fun getEmojiRes(rateOverall: Float): Int {
        // Ratings from 1 to 2 inclusive get the sad icon and exactly 3 the neutral one; anything
        // else, such as 0, 2.5, 4 or 5, gets the happy one.
        return if (rateOverall in 1f..2f) R.mipmap.icon_emoji_sad else if (rateOverall == 3f) R.mipmap.icon_emoji_normal else R.mipmap.icon_emoji_happy
    }

    private fun getOverallFitString(overallFit: Int): Int {
        return when (overallFit) {
            1 -> R.string.review_overall_fit_large
            2 -> R.string.review_overall_fit_small
            else -> R.string.review_overall_fit_true
        }
    }
}
