/*
 * Binds each of the user's own reviews into adapter_my_review_item: goods thumbnail, title and
 * attributes, star rating with emoji, date, pros text, fit and size rows for clothing, a photo
 * strip and an earned-points line. Because view holders are reused, each bind first makes the row
 * visible and hides the size rows, then shows only what the bean supports. The photo strip uses a
 * nested ReviewGoodsPicAdapter with the same spacing rule as the goods review list, but no click
 * handling is set on the photos here.
 */
package com.ralravo.kt_review.adapter

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralravo.MyApplication
import com.ralravo.kt_beans.ReviewListBean
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.view.widget.XRatingBar
import com.valvato.app.ralravo.R
import com.zz.libcore.widget.image.ZImageView

import formatter.AttrFormatter as GoodsAttrFormatter
import com.ralravo.utils.ScreenUtils

class MyReviewListAdapter constructor(datas: MutableList<ReviewListBean>) : BaseQuickAdapter<ReviewListBean, BaseViewHolder>(R.layout.adapter_my_review_item, datas) {
    private var picSpacing = 0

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
     * Height labels indexed by reviewSize.height; loaded once when the adapter is built, after
     * init has run.
     */
    var heightOptions = MyApplication.getContext().resources?.getStringArray(R.array.height)
    override fun convert(helper: BaseViewHolder, bean: ReviewListBean?) {
        // Any exception while binding is printed and swallowed. The row is then left blank rather
        // than showing whatever had been set before the failure.
        helper.itemView.visibility = View.VISIBLE
        try {
            // A null bean binds nothing. Inside apply, bare names such as goods, rateOverall and
            // reviewPic refer to the bean's own properties.
            bean?.apply {
                goods?.let {
                    helper.getView<ZImageView>(R.id.iv_goods).setUrl(it.goodsGrid)
                    helper.setText(R.id.tv_goods_title, it.goodsTitle)
                    helper.setText(R.id.tv_goods_attr, GoodsAttrFormatter.format(it.color, it.size))
                }
                helper.getView<XRatingBar>(R.id.rating_bar).setSelectedNumber(rateOverall)
                helper.getView<ImageView>(R.id.iv_emoji)
                        .setBackgroundResource(getEmojiRes(rateOverall))
                // The title view shows the review's pros text, not the goods title.
                helper.setText(R.id.tv_addtime, adddate).setText(R.id.tv_title, pros)
                // Hide all three size rows up front; only clothing reviews (isClothingCategory ==
                // 1) show them again below.
                helper.setGone(R.id.tv_overfit, false)
                        .setGone(R.id.tv_height, false)
                        .setGone(R.id.tv_weight, false)
                if (isClothingCategory == 1) {
                    helper.setGone(R.id.tv_overfit, true)
                    helper.setText(R.id.tv_overfit, mContext.getString(R.string.my_review_overfit, mContext.getString(getOverallFitString(reviewSize?.overallFit
                            ?: 0))))
                    reviewSize?.let {
                        helper.setText(R.id.tv_weight, mContext.getString(R.string.my_review_weight, it.weight) + " " +
                                mContext.getString(R.string.text_weight_unit))
                        // The text is compared, not parsed: weight shows unless it is null or
                        // exactly "0", so "65" shows.
                        helper.setGone(R.id.tv_weight, it.weight != null && it.weight != "0")
                        // The height row shows only for an index from 1 up to the array size minus
                        // 1.
                        if (it.height > 0 && it.height < heightOptions!!.size) {
                            helper.setGone(R.id.tv_height, true)
                            helper.setText(R.id.tv_height, mContext.getString(R.string.my_review_height, heightOptions!![it.height]))
                        }
                    }
                }
                // setGone takes a visibility flag, so the strip shows only for a non-null,
                // non-empty picture list.
                helper.setGone(R.id.rv_pic, !reviewPic.isNullOrEmpty())

                reviewPic?.let { reviewPic ->
                    if (reviewPic.isNotEmpty()) {
                        var listPhotoUrls = ArrayList<String>()
                        for (item in reviewPic) {
                            item.paths?.let { listPhotoUrls.add(it) }
                        }
                        val rv_pic = helper.getView<RecyclerView>(R.id.rv_pic)
                        rv_pic.layoutManager = WrapLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        rv_pic.adapter = ReviewGoodsPicAdapter(listPhotoUrls)
                        // Keeps at most one decoration: each bind adds a new one, so the previous
                        // one is removed to stop gaps growing on recycled rows.
                        if (rv_pic.itemDecorationCount > 0) {
                            rv_pic.removeItemDecorationAt(0)
                        }
                        rv_pic.addItemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                // Left offset only: 0 before the first photo and picSpacing before
                                // each later one.
                                outRect.set(if (parent.getChildAdapterPosition(view) == 0) 0 else picSpacing, 0, 0, 0)
                            }
                        })
                    }
                }
                // The points line shows only when points were earned; zero or a negative value
                // leaves it hidden.
                helper.setGone(R.id.tv_points_redeemed, gainedPoints > 0)
                if (gainedPoints > 0) {
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF4545))

                    val titleStr = mContext.getString(R.string.review_points_redeemed, "${gainedPoints}")
                    val spannableTitle = SpannableString(titleStr)
                    // Colors the first N characters, where N is the digit count of gainedPoints;
                    // for 150 that is characters 0 through 2.
                    spannableTitle.setSpan(colorSpan, 0, "${gainedPoints}".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    helper.getView<TextView>(R.id.tv_points_redeemed).text = spannableTitle
                }
            }
        } catch (e: Exception) {
            helper.itemView.visibility = View.INVISIBLE
            e.printStackTrace()
        }
    }

    private fun getEmojiRes(rateOverall: Float): Int {
        // Ratings from 1 to 2 inclusive get the sad icon and exactly 3 the neutral one; all other
        // values, including 0 or 4.5, get the happy one.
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
