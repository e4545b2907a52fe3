/*
 * Lists goods still waiting for a review. Each row shows the goods picture, name, colour and size,
 * plus a shared reward-points line with the number highlighted. Tapping a row starts
 * WriteReviewActivity with that goods item under the "goods_bean" extra.
 */
package com.ralravo.kt_review.adapter

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.UnReviewListBean
import com.ralravo.kt_review.ui.WriteReviewActivity
import com.valvato.app.ralravo.R
import com.zz.libcore.widget.image.ZImageView

import compat.ColorCompat

import formatter.AttrFormatter

import app.adapter4.AbstractLayoutAdapter

/**
 * 待评价商品列表适配器
 */
class UnReviewAdapter(datas: MutableList<UnReviewListBean.UnReviewGoods>) :
    AbstractLayoutAdapter<UnReviewListBean.UnReviewGoods, BaseViewHolder>(R.layout.adapter_un_review_item, datas) {

    /**
     * One points value for every row, read on each bind, so rows bound after a change show the new
     * figure.
     */
    var rewardPoints = 0

    init {
        bindClickListener()
        // Registers the write button for child clicks; the listener below handles whole-row
        // clicks.
        addChildClickViewIds(R.id.btn_write)
    }

    fun bindClickListener() {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            val intent = Intent(context, WriteReviewActivity::class.java)
            intent.putExtra("goods_bean", item)
            context.startActivity(intent)
        }
    }

    override fun convert(helper: BaseViewHolder, item: UnReviewListBean.UnReviewGoods) {
        helper.getView<ZImageView>(R.id.iv_goods).setUrl(item.goodsImg)
        helper.setText(R.id.tv_title, item.goodsName)
            .setText(R.id.tv_reward_points,buildRewardPointsText(rewardPoints))
        item.goodsAttr?.let {
            helper.setText(R.id.tv_attr, AttrFormatter.formatAttr(it.color,it.size))
        }
    }

    /*
     * 构建返点数高亮文本
     * */
    fun buildRewardPointsText(rewardPoints: Int):SpannableString {
        val rewardTips = context.getString(R.string.reward_points_tips, rewardPoints.toString())
        // Finds the first occurrence of the number in the formatted tip: for 20 in a tip with "20"
        // at index 7, the span covers 7 to 9.
        val start = rewardTips.indexOf(rewardPoints.toString(), ignoreCase = false)
        val end = start + rewardPoints.toString().length

        val spannableString = SpannableString(rewardTips)
        // 设置高亮颜色
        val colorSpan = ForegroundColorSpan(ColorCompat.getColor(context, R.color.color_FF4545))
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannableString
    }
}
