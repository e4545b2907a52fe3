/*
 * Hosts a horizontal pager with one RecommendProductReviewFragment for each recommended GoodsBean
 * passed through start. It also shows a shared top bar with back, cart badge and title, which
 * setTitleText and setContentVisible change. The flow is that start puts the extras, onCreate
 * reads them and attaches the pager adapter, and initRecommendFragments then adds the pages and
 * may show a two-step animated guide. An EventBus subscriber keeps the cart badge in step with
 * count messages.
 */
package com.ralravo.kt_review.recommend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.databinding.ActivityReviewRecommendProductsMainBinding
import analytics.MessageEvent
import collections.isNotNullOrEmpty
import com.airbnb.lottie.LottieDrawable
import com.ralravo.bean.product.GoodsBean
import com.ralravo.kt_common.DLActivity
import com.ralravo.remote.model.CartManager
import com.ralravo.utils.PreferenceUtils
import com.ralravo.utils.UtilsBridge
import com.ralravo.view.activity.cart.CartActivity
import com.zz.libcore.expand.onClick
import com.fz.common.view.utils.setVisible
import com.valvato.app.ralravo.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReviewRecommendProductsMainActivity : DLActivity() {
    private val binding: ActivityReviewRecommendProductsMainBinding by viewBinding(ActivityReviewRecommendProductsMainBinding::bind)

    private var pagerAdapter: ReviewFragmentAdapter? = null

    private var cartCount = 0

    private var productId: String = ""
    /**
     * This stays null when the extra is missing, in which case no pages are created.
     */
    private var recommendGoods: List<GoodsBean>? = null

    override fun getLayoutId(): Int = R.layout.activity_review_recommend_products_main

    override fun setupStatusBar() {
        window?.run {
            // Drawing the layout fullscreen and stable lets the content run behind the status bar
            // while the insets stay fixed.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override val isEventBusEnabled: Boolean
        get() = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = getIntentBundle()
        recommendGoods = bundle.getParcelableArrayList("RECOMMEND_GOODS_LIST")
        productId = bundle.getString("PRODUCT_ID", "")

        binding.backButton.onClick { finish() }
        binding.cartBadge.onClick {
            navigate(CartActivity::class.java)
        }

        val viewPager = binding.reviewPager
        pagerAdapter = ReviewFragmentAdapter(this)
        viewPager.apply {
            // Two pages on each side of the current one are kept alive.
            offscreenPageLimit = 2
            adapter = pagerAdapter
        }
        viewPager.currentItem = 0
        CartManager.getInstance().refreshCartCount()
        // This must come after pagerAdapter is assigned, because bindRecommendFragments adds pages
        // only while the adapter is non-null.
        initRecommendFragments()
    }

    private fun initRecommendFragments() {
        val commendGoods = recommendGoods
        if (commendGoods != null) {
            bindRecommendFragments(commendGoods)
        }
    }

    private fun bindRecommendFragments(commendGoods: List<GoodsBean>) {
        // An empty list leaves the pager without pages and skips the guide.
        if (commendGoods.isNotNullOrEmpty() && pagerAdapter != null) {
            for (i in commendGoods.indices) {
                val commendGood: GoodsBean = commendGoods[i]
                // The page index i goes into each fragment along with its product.
                pagerAdapter?.addFragment(RecommendProductReviewFragment.newInstance(commendGood,i))
            }
            // A single notify after all the adds makes the pager read the new item count.
            pagerAdapter?.notifyDataSetChanged()
            showDetailGuide()
        }

    }
    fun setTitleText(title: CharSequence, position: Int){
        binding.titleView.text = title
    }
    override fun onDestroy() {
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: MessageEvent) {
        val what = event.code
        // Code 3 carries the new cart item count
        if (what == 3) {
            val count = event.count
            updateCartBadge(count)
        }
    }

    /**
     * The back button, cart icon and title are toggled together, and the cart badge view is not
     * part of this.
     */
    fun setContentVisible(visible: Boolean) {
        setVisible(binding.backButton, visible)
        setVisible(binding.cartIcon, visible)
        setVisible(binding.titleView, visible)
    }


    private fun showDetailGuide() {
        // The default true shows the guide on first use. The flag is written false before anything
        // animates, so the guide appears only once even if the screen closes partway through.
        if (PreferenceUtils.getBoolean("showRecommendReviewDetailGuide", true)) {
            PreferenceUtils.putBoolean("showRecommendReviewDetailGuide", false)
            val lottieDrawable = LottieDrawable()
            setVisible(binding.reviewGuideLayout, true)
            lottieDrawable.setRepeatCount(LottieDrawable.INFINITE)
            UtilsBridge.playAnimation(lottieDrawable, "recommend_review_guide1.json")
            binding.nextReviewGuideImage.setImageDrawable(lottieDrawable)
            lottieDrawable.start()

            // nextStep is created here so that both click handlers share it and the second one can
            // stop it.
            val nextStep = LottieDrawable()
            // Tapping the first guide hides it, stops its looping animation and shows the second
            // guide.
            binding.reviewGuideLayout.onClick {
                setVisible(binding.reviewGuideLayout, false)
                lottieDrawable.stop()
                setVisible(binding.productGuideLayout, true)
                nextStep.setRepeatCount(LottieDrawable.INFINITE)
                UtilsBridge.playAnimation(nextStep, "recommend_review_guide2.json")
                binding.nextProductGuideImage.setImageDrawable(nextStep)
                nextStep.start()
            }
            // Tapping the second guide hides both layouts and stops the second animation.
            binding.productGuideLayout.onClick {
                setVisible(binding.reviewGuideLayout, false)
                setVisible(binding.productGuideLayout, false)
                nextStep.stop()
            }

        }
    }


    companion object {
        fun start(context: Context, goodsId: String, recommendGoodsList: List<GoodsBean>) {
            val starter = Intent(context, ReviewRecommendProductsMainActivity::class.java)
            starter.putExtra("PRODUCT_ID", goodsId)
            // The list is copied into an ArrayList to go into the intent, and onCreate reads it
            // back under the same key.
            starter.putExtra("RECOMMEND_GOODS_LIST", ArrayList(recommendGoodsList))
            context.startActivity(starter)
        }

    }
    private fun updateCartBadge(count: Int) {
        cartCount = count
        if (count > 0) {
            // A count of 150 shows "99+" and 7 shows "7", while zero or less hides the badge.
            val label = if (count > 99) "99+" else count.toString()
            binding.cartBadge.showBadge(label)
        } else {
            binding.cartBadge.hideBadge()
        }
    }
    /**
     * Holds the page fragments in a list, and createFragment returns the stored instance for each
     * position.
     */
    class ReviewFragmentAdapter(
        activity: FragmentActivity,
        private val fragments: MutableList<Fragment> = ArrayList()
    ) : FragmentStateAdapter(activity) {

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
