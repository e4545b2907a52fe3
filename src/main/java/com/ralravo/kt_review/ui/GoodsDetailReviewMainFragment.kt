/*
 * Builds a product's review screen as tabs under a rating header. initListeners stores the goods
 * id and the review counts from the host intent, and initViews uses them to build the list tabs.
 * Each list fragment calls onLoadDataCompleted when it loads, which fills the header and keeps any
 * non-empty reviewWithPicOfGoods list. The first such list also adds a floating recommend icon.
 * Tapping the icon opens the recommend products screen with the goods id and that list. A
 * MAIN-thread EventBus message with code 21 flips isCollect on the matching kept goods.
 */
package com.ralravo.kt_review.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import analytics.MessageEvent
import collections.isNotNullOrEmpty
import com.ralravo.bean.product.GoodsBean
import com.ralravo.kt_beans.GoodsReviewBean
import com.ralravo.kt_common.TabLayoutFragment
import com.ralravo.kt_review.recommend.ReviewRecommendProductsMainActivity
import com.fz.common.view.utils.dp2px
import com.valvato.app.ralravo.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ralravo.utils.StringUtils

class GoodsDetailReviewMainFragment : TabLayoutFragment() {

    /**
     * Set in createHeaderView and read with ?. in onLoadDataCompleted, so data is skipped while no
     * header exists.
     */
    private var ratingView: GoodsDetailRatingItemView? = null
    private var goodsId: String? = null
    private var reviewCount: Int = 0
    private var reviewPicCount: Int = 0

    /**
     * Last non-empty reviewWithPicOfGoods list. Empty or null results never clear it, so the icon
     * click and event handler keep using the previous list.
     */
    private var goodsList: List<GoodsBean>? = null

    /**
     * Kept so addRecommendIcon can tell whether the icon is already in the content view.
     */
    private var recommendIconView: ImageView? = null

    override val isEventBusEnabled: Boolean = true

    override val isAppBarScrollEnabled: Boolean = true

    override fun createHeaderView(): View {
        val headerView = View.inflate(hostActivity, R.layout.goods_review_list_header, null)
        ratingView = headerView.findViewById(R.id.rating_item)
        return headerView
    }

    /**
     * initViews passes 0 for the all-reviews tab and 1 for the photo tab. Every tab gets the same
     * callback, so any tab's load refreshes the shared header.
     */
    private fun createReviewListFragment(reviewType: Int): Fragment {
        val fragment = GoodsDetailReviewListFragment()
        fragment.dataCallback = ::onLoadDataCompleted
        val bundle = Bundle()
        bundle.putString("goods_id", goodsId)
        bundle.putInt("goods_review_type", reviewType)
        fragment.arguments = bundle
        return fragment
    }

    private fun addRecommendIcon(list: List<GoodsBean>?) {
        if (list.isNotNullOrEmpty()) {
            goodsList = list
            // goodsList is updated before this guard, so a later non-empty list replaces the
            // stored one without adding a second icon.
            if (recommendIconView != null && recommendIconView?.parent === getContentView()) return
            val recommendIcon = ImageView(context)
            recommendIcon.setImageResource(R.mipmap.ic_recommend_reviews)
            recommendIcon.setBackgroundResource(R.drawable.corner_recommend_reviews_bg)
            // 12dp padding on the left and 8dp on the other three sides.
            val padding = recommendIcon.dp2px(8)
            recommendIcon.setPadding(recommendIcon.dp2px(12), padding, padding, padding)

            recommendIcon.setOnClickListener { onRecommendClicked(recommendIcon, it) }
            val layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.BOTTOM or Gravity.END
            // The icon sits at bottom-end, 48dp above the bottom edge.
            layoutParams.bottomMargin = dp2px(48)
            (getContentView() as ViewGroup).addView(recommendIcon, layoutParams)
            recommendIconView = recommendIcon
        }
    }

    private fun onRecommendClicked(recommendIcon: ImageView, view: View) {
        // Both checks guard the !! below, so a tap before any goods list has loaded does nothing.
        if (StringUtils.isNotEmpty(goodsId) && goodsList.isNotNullOrEmpty()) {
            val context = recommendIcon.context
            ReviewRecommendProductsMainActivity.start(context, goodsId!!, goodsList!!)
        }
    }

    /**
     * Runs after each load in any tab. A null result still shows content and passes null to
     * setData, while addRecommendIcon ignores it.
     */
    private fun onLoadDataCompleted(data: GoodsReviewBean?) {
        showContentState()
        addRecommendIcon(data?.reviewWithPicOfGoods)
        ratingView?.setData(data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: MessageEvent) {
        when (event.code) {
            21 -> {
                // 设置收藏状态
                if (StringUtils.isNotEmpty(event.message)) {
                    // Only the first goods whose goodsId equals the message is changed.
                    val itemGoods = goodsList?.firstOrNull { event.message == it.goodsId }
                    itemGoods?.let {
                        // 1 becomes 0 and any other value becomes 1, so 0 becomes 1.
                        it.isCollect = if (it.isCollect == 1) 0 else 1
                    }
                }
            }
        }
    }

    /**
     * Missing count extras default to 0. Without an intent, goodsId stays null and both counts
     * stay 0.
     */
    override fun initListeners() {
        val intent = hostActivity?.intent
        if (intent != null) {
            goodsId = intent.getStringExtra("goods_id")
            reviewCount = intent.getIntExtra("goods_review_count", 0)
            reviewPicCount = intent.getIntExtra("goods_review_pic_count", 0)
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        showContentState()

        bind.tabLayout.setPaddingRelative(0, 0, 0, 0)

        val firstFragment = createReviewListFragment(0)
        // The count is inserted into the label format as text, so reviewCount 12 supplies "12".
        val tab1 = getString(R.string.goods_review_all, reviewCount.toString())
        addTab(firstFragment, tab1)
        // With reviewPicCount 0 only the all-reviews tab exists.
        if (reviewPicCount > 0) {
            val secondFragment =
                createReviewListFragment(1)
            val tab2 = getString(R.string.goods_review_with_photos, reviewPicCount.toString())
            addTab(secondFragment, tab2)
        }
        setTabMode(0).applyTabConfig()
    }

}
