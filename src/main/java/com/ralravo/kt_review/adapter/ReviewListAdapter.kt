/*
 * Binds each product review row: user name, date, HTML body, star rating with a matching emoji,
 * color/size attributes, and for clothing items the fit, height and weight lines. The body is
 * clipped to five lines unless the adapter-wide collapsed flag is off. Review pictures go into a
 * nested horizontal list. Tapping one opens the preview screen with two positions: the picture's
 * index inside its review, and its index across all pictures of all loaded reviews, computed by
 * getGlobalPicPosition. The report icon opens a bubble popup whose text, through
 * ReportClickListener, starts the report screen and then closes the popup. The Activity and goods
 * id given at construction are kept for these launches.
 */
package com.ralravo.kt_review.adapter

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralravo.utils.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.MyApplication
import com.ralravo.kt_beans.ReviewListBean
import com.ralravo.kt_review.ui.ReviewPreViewActivity
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.ActivityTransitionUtils
import app.util2.DensityUtils
import com.ralravo.utils.ListUtils
import com.ralravo.view.fragment.inspire.UserReviewReportActivity
import com.ralravo.view.widget.ThrottledClickListener
import com.ralravo.view.widget.XRatingBar
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import com.im.sdk.widget.ArrowDirection
import com.syronia.bubble.BubbleLayout
import com.fz.common.view.utils.setVisible
import dd.PopupHelper
import display.DisplayUtils
import formatter.AttrFormatter
import app.adapter4.AbstractLayoutAdapter
import app.adapter4.BaseListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 描述:商品评论适配器
 */
class ReviewListAdapter constructor(
    activity: Activity?,
    datas: MutableList<ReviewListBean>, goodsId: String? = null
) : AbstractLayoutAdapter<ReviewListBean, BaseViewHolder>(
    R.layout.item_review_content, datas
) {

    /**
     * Shared by every row, not per item: convert reads it on each bind, so a change through
     * setCollapsed shows only on rows bound afterwards.
     */
    private var collapsed = true
    private var activity: Activity? = null
    /**
     * Left gap in pixels between review pictures, converted once from 8dp when the adapter is
     * created.
     */
    private val picMargin: Int
    /**
     * Labels from the height string array, indexed directly by reviewSize.height in convert; null
     * only if the app resources are null.
     */
    private val heightNames: Array<String>?
    private var goodsId: String? = null

    init {
        bindItemClickListener()
        this.activity = activity
        picMargin = DisplayUtils.dip2px(MyApplication.getAppContext(), 8)
        val resources: Resources? = MyApplication.getAppContext().resources
        heightNames = resources?.getStringArray(R.array.height)
        this.goodsId = goodsId
    }

    public override fun convert(holder: BaseViewHolder, item: ReviewListBean) {
        holder.setText(R.id.tv_review_name, item.nickName) //用户名
            .setText(R.id.tv_user_name_date, item.adddate) //评论时间
            .setText(R.id.tv_review_content, Html.fromHtml(item.content)) //评论内容
        // Collapsed rows clip to five lines with a trailing ellipsis, and expanded rows lift the
        // limit and clear the ellipsis. Both branches set both values on every bind because the
        // TextView is reused across rows.
        if (collapsed) {
            holder.getView<TextView>(R.id.tv_review_content).maxLines = 5
            holder.getView<TextView>(R.id.tv_review_content).ellipsize = TextUtils.TruncateAt.END
        } else {
            holder.getView<TextView>(R.id.tv_review_content).maxLines = Integer.MAX_VALUE
            holder.getView<TextView>(R.id.tv_review_content).ellipsize = null
        }
        holder.getView<XRatingBar>(R.id.rb_detail_review)
            .setSelectedNumber(item.rateOverall) //评论星级
        holder.getView<ImageView>(R.id.iv_emoji)
            .setBackgroundResource(getEmojiRes(item.rateOverall)) //评论星级对应图标

        //商品属性
        val goods = item.goods
        // Stays 0 when the item has no goods, so the clothing-only fit, height and weight lines
        // stay hidden.
        var isClothing = 0 //是否服饰
        if (goods != null) {
            val format = AttrFormatter.format(goods.color, goods.size)
            // The attribute line hides when the formatted color/size text is empty.
            holder.setGone(R.id.tv_goods_attr, format.isEmpty())
            holder.setText(R.id.tv_goods_attr, format)
            isClothing = goods.isClothingCategory
        } else {
            holder.setGone(R.id.tv_goods_attr, true)
        }
        // Rows are recycled, so all three clothing lines are hidden first and only re-shown below
        // when this item has data for them.
        holder.setGone(R.id.tv_overfit, true)
            .setGone(R.id.tv_height, true)
            .setGone(R.id.tv_weight, true)
        if (isClothing == 1) {
            holder.setGone(R.id.tv_overfit, false)
            // Fit text is shown for clothing even without reviewSize; a missing value counts as 0
            // and maps to the true-fit string.
            holder.setText(
                R.id.tv_overfit, context.getString(
                    R.string.my_review_overfit,
                    context.getString(getFitStringRes(item.reviewSize?.overallFit ?: 0))
                )
            )
            val reviewSize = item.reviewSize
            if (reviewSize != null) {
                holder.setText(
                    R.id.tv_weight, context.getString(
                        R.string.my_review_weight,
                        reviewSize.weight
                    ) + " " + context.getString(R.string.text_weight_unit)
                )
                // Weight stays hidden unless its text parses to a number above zero: for example
                // 60 shows, while 0, null or non-numeric text hide it.
                holder.setGone(
                    R.id.tv_weight, !((reviewSize.weight?.toString()?.toDoubleOrNull() ?: 0.0) > 0)
                )
                // Height is an index into heightNames: only 1 up to size minus 1 is shown, so 0 or
                // an out-of-range value leaves the line hidden.
                if (reviewSize.height > 0 &&
                    reviewSize.height < heightNames!!.size
                ) {
                    holder.setGone(R.id.tv_height, false)
                    holder.setText(
                        R.id.tv_height, context.getString(
                            R.string.my_review_height,
                            heightNames!![reviewSize.height]
                        )
                    )
                }
            }
        }

        //图片
        val rvReviewPic: RecyclerView = holder.getView<RecyclerView>(R.id.rv_review_pic)
        if (item.reviewPic != null && !item.reviewPic!!.isEmpty()) {
            setVisible(rvReviewPic, true)
            // Pictures without a path are skipped, so this list can be shorter than reviewPic.
            val list: MutableList<String> = ArrayList()
            for (pic in item.reviewPic!!) {
                pic.paths?.let { list.add(it) }
            }
            val imageAdapter = ReviewImageAdapter(list)
            rvReviewPic.layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvReviewPic.adapter = imageAdapter
            // The nested RecyclerView is reused across rows, so any decoration from an earlier
            // bind is removed before adding a new one; otherwise the offsets would stack.
            if (rvReviewPic.itemDecorationCount > 0) {
                rvReviewPic.removeItemDecorationAt(0)
            }
            rvReviewPic.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first picture sits flush left, and every later one gets picMargin on its
                    // left side only.
                    outRect.set(
                        if (parent.getChildAdapterPosition(view) == 0) 0 else picMargin,
                        0,
                        0,
                        0
                    )
                }
            })
            // Position here is the picture's index within this review, not across the whole list.
            imageAdapter.setOnItemClickListener { adapter, view, position ->
                openPreview(
                    item,
                    adapter,
                    view,
                    position
                )
            }
        } else {
            setVisible(rvReviewPic, false)
        }
        // Replaced on each bind so the popup acts on the review currently shown in this row.
        holder.getView<View>(R.id.iv_report).setOnClickListener { view -> showReportPopup(item, view) }
    }

    /**
     * Picks the emoji for a star rating: 1 to 2 inclusive is sad, exactly 3 is normal, and any
     * other value, such as 0, 4 or 5, falls to happy.
     */
    fun getEmojiRes(ratingNum: Float): Int {
        return if (ratingNum in 1.0f..2.0f) {
            R.mipmap.icon_emoji_sad
        } else if (ratingNum == 3.0f) {
            R.mipmap.icon_emoji_normal
        } else {
            R.mipmap.icon_emoji_happy
        }
    }


    /**
     * 根据标榜大小适合度的集合，转换到显示大小适合度的字符串id
     * 1:大  2:小  其它:适合
     * @param fit       标榜大小适合度
     * @return  id
     */
    fun getFitStringRes(fit: Int): Int {
        when (fit) {
            1 -> return R.string.review_overall_fit_large
            2 -> return R.string.review_overall_fit_small
            else -> return R.string.review_overall_fit_true
        }
    }

    /**
     * Only stores the flag; rows pick it up on their next convert, so the caller must refresh the
     * list to apply it.
     */
    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
    }

    /**
     * 返回图片示例预览页打开的Activity。
     *
     * @return 打开预览图片的Activity
     */
    fun getActivity(): Activity? {
        return activity
    }

    /**
     * 返回所有图片中特定位置图片的全局位置，即为在所有评论的所有图片中的位置。
     *
     * @param reviewId 评论id
     * @param pos      评论内图片位置
     * @return 全局位置
     */
    fun getGlobalPicPosition(reviewId: String?, pos: Int): Int {
        // Walks reviews in list order, summing picture counts until the matching rid is reached.
        // Example: A has 2 pictures, B has none and C has 3; reviewId C with pos 1 gives 2 + 1 =
        // 3. If no review matches, the total picture count is returned and pos is ignored.
        var globalPos = 0
        if (ListUtils.isNotEmpty(data)) {
            for (i in data.indices) {
                if (!ListUtils.isNotEmpty(
                        data[i].reviewPic
                    )
                ) {
                    // Reviews without pictures neither match nor add to the count, even if their
                    // rid equals reviewId.
                    continue
                }
                if (data[i].rid == reviewId) {
                    return globalPos + pos
                }
                globalPos = globalPos + data[i].reviewPic!!.size
            }
        }
        return globalPos
    }

    fun setGoodsId(goodsId: String?) {
        this.goodsId = goodsId
    }

    /**
     * 绑定条目点击监听事件
     */
    fun bindItemClickListener() {
        // Registered from init, so every adapter instance routes row clicks to onItemClick.
        setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
    }

    /**
     * 处理条目点击监听事件
     * @param adapter   Adapter
     * @param view      view
     * @param position  position
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bean = data[position]
    }

    /**
     * 打开图片评论预览页面。
     *
     * @param bean     商品评论实体
     * @param adapter  当前adapter
     * @param view     crv图片view
     * @param position 图片位置
     */
    private fun openPreview(
        bean: ReviewListBean,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val intent = Intent(
            context,
            ReviewPreViewActivity::class.java
        )
        // goodsId is null here unless one was passed to the constructor or to setGoodsId.
        intent.putExtra("goods_id", goodsId)
        intent.putExtra("goods_review_id", bean.rid)
        intent.putExtra("goods_review_pic_position", position)
        intent.putExtra(
            "goods_review_all_pic_position",
            getGlobalPicPosition(bean.rid, position)
        )
        // Started for a result with request code 0, using the tapped picture view for the
        // transition.
        ActivityTransitionUtils.startActivityForResultWithTransition(activity, intent, view, 0)
    }

    private fun showReportPopup(bean: ReviewListBean, view: View) {
        // The bubble is inflated against a new FrameLayout parent and then handed to the popup
        // window created below.
        val arrowContainer = ViewUtilsFacade.inflateView(
            FrameLayout(
                context
            ), R.layout.popup_window_bubble_layout
        ) as BubbleLayout
        val tvContent: TextView = arrowContainer.findViewById(R.id.tv_content)
        tvContent.setText(R.string.text_report)

        val window = PopupHelper.create(
            context, arrowContainer
        )

        // The listener holds the window so the click can dismiss it after handling.
        val clickListener =
            ReportClickListener(bean, this, window)
        tvContent.setOnClickListener(clickListener)

        val location = IntArray(2)
        // Window coordinates of the report icon's top-left corner, used as the popup's anchor.
        view.getLocationInWindow(location)

        // Bubble arrow points down, arrow width 50dp
        arrowContainer.d(ArrowDirection.BOTTOM)
        arrowContainer.setArrowPosition(DensityUtils.dp(50f))

        // Placed 44dp left of and 40dp above the icon's top-left corner; with no gravity, these
        // offsets are taken as absolute window coordinates.
        window.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            location[0] - DensityUtils.dp(44f),
            location[1] - DensityUtils.dp(40f)
        )
    }

    /**
     * Click handler for the report bubble; it extends ThrottledClickListener and does its work in
     * onSafeClick.
     */
    class ReportClickListener(
        private val bean: ReviewListBean,
        private val adapter: ReviewListAdapter,
        private val window: PopupWindow
    ) : ThrottledClickListener() {
        override fun onSafeClick(view: View) {
            val rid = bean.rid
            val goodsSku = bean.goodsSku
            // The report screen needs both the review id and the SKU; if either is empty, or the
            // adapter has no Activity, nothing is launched.
            if (StringUtils.isNotEmpty(rid) && StringUtils.isNotEmpty(goodsSku)) {
                val activity = adapter.getActivity()
                if (activity != null) {
                    with(UserReviewReportActivity) { activity.launchFromContext(1, rid!!, goodsSku!!) }
                }
            }
            // Runs whatever the outcome above, so a tap always closes the popup.
            window.dismiss()
        }
    }

}
