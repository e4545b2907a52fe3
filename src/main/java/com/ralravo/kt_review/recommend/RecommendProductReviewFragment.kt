/*
 * Shows a product's review pictures as a horizontal, snap-paged list, with the text, attribute
 * value and size entries of the review on the current page beneath it. Reviews come from
 * ProductReviewViewModel's LiveData into onReviewsLoaded, which fills the picture adapter and
 * calls showPicture. Page changes from the scroll listener and from onResume call showPicture
 * again, which rebinds the panel and the host activity's counter title. Touches on a
 * TouchImageView go through onTouch, so pinching or panning a zoomed image hides the panel and
 * keeps the pager from taking the gesture. The wish button sends a toggle through
 * WishGoodsViewModel, and its observer updates productBean.isCollect and plays the matching
 * animation.
 */
package com.ralravo.kt_review.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import com.ralravo.bean.product.GoodsBean
import com.ralravo.bean.product.WishBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_review.recommend.bean.EntryBean
import com.ralravo.kt_review.recommend.bean.ReviewPicViewEntity
import com.ralravo.kt_review.recommend.viewmodel.ProductReviewViewModel
import com.ralravo.kt_review.recommend.viewmodel.ReviewPage
import com.ralravo.kt_vm.WishGoodsViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.module.product.AddToCartHelper
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.utils.runIfLoggedIn
import com.ralravo.view.activity.product.SimilarProductActivity
import com.ralravo.view.fragment.base.BaseRecyclerViewFragment
import com.ralravo.view.widget.TouchImageView
import com.fz.common.model.ApiModel
import com.fz.common.utils.ConvertUtils.toDouble
import app.view.util.ViewUtils
import com.fz.common.view.utils.setSafeClickListener
import com.valvato.app.ralravo.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import collections.isNotNullOrEmpty
import app.review.adapter.ProductReviewAdapter
import app.review.adapter.ReviewPicAdapter
import com.ralravo.utils.StringUtils
import app.binding.FragmentReviewRecommendProductMainBinding

/**
 * Also acts as the picture adapter's touch listener, which is registered in onCreate.
 */
class RecommendProductReviewFragment : BaseRecyclerViewFragment<ReviewPicAdapter>(), View.OnTouchListener {
    /**
     * Both goodsId and goodsSn are copied from productBean in onCreate; a missing product leaves
     * them empty.
     */
    var goodsId = ""
    var goodsSn = ""
    /**
     * Index supplied by the host; it is only passed to the host's setTitleText and saved with the
     * instance state.
     */
    private var position = 0
    var productBean: GoodsBean? = null
    private val binding: FragmentReviewRecommendProductMainBinding by viewBinding(FragmentReviewRecommendProductMainBinding::bind)

    /**
     * Created directly, not through viewModels(), so each fragment instance gets its own.
     */
    private val reviewViewModel = ProductReviewViewModel()

    /**
     * Adapter for the size-entry list rvBodyData, separate from the picture adapter returned by
     * createAdapter.
     */
    private val reviewAdapter = ProductReviewAdapter()

    /**
     * Starts the first load at picture index 0 and reports that a request was started.
     */
    override fun startRequest(): Boolean {
        loadReviews(0)
        return true
    }

    private fun onBackClick(v: View) {
        openProductDetail()
    }

    private fun onSimilarClick(v: View) {
        SimilarProductActivity.startSearchByConfig(context, goodsSn, "recommended_review_products", productBean?.goodsImg)
    }

    private var loadRetryCount = -1
    private val maxRetryCount = -1

    /**
     * Sent with each review request; read from REVIEW_TYPE, with a default of 0.
     */
    var reviewType = 0

    private var zoomImageView: TouchImageView? = null

    override val isSwipeEnabled: Boolean = false

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Pictures page sideways with the PagerSnapHelper.
        return WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override val isLoadMoreSupported: Boolean = false

    /**
     * Undoes any pan and zoom on zoomImageView and is called once paging goes idle. Does nothing
     * while the field is null.
     */
    fun resetZoomImage() {
        val imageView: TouchImageView = zoomImageView ?: return
        imageView.translationX = 0f
        imageView.translationY = 0f
        imageView.scaleX = 1f
        imageView.scaleY = 1f
    }

    private var touchSlop = 0
    /**
     * Index of the picture on screen; written by both loadReviews and showPicture.
     */
    private var currentPage = 0

    /**
     * The argument is only kept in currentPage, which the observer later hands back to
     * onReviewsLoaded as the picture to show. The request itself passes the inherited page value,
     * the review type and a page size of 20.
     */
    fun loadReviews(page: Int) {
        currentPage = page
        reviewViewModel.requestReviews(goodsId, reviewType, this.page, 20)
    }

    override fun createAdapter(): ReviewPicAdapter {
        return ReviewPicAdapter()
    }

    /**
     * Reads the product, position and review type from saved state when present, else from the
     * arguments, so onSaveInstanceState and newInstance must write the same keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setTouchListener(this)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val bundle: Bundle? = savedInstanceState ?: arguments
        if (bundle != null) {
            productBean = bundle.getParcelable<GoodsBean>("PRODUCT_BEAN")
            position = bundle.getInt("POSITION")
            goodsId = productBean?.goodsId ?: ""
            goodsSn = productBean?.goodsSn ?: ""
            reviewType = bundle.getInt("REVIEW_TYPE", 0)
        }

        // Observed with the fragment as owner. State 12 passes the page to onReviewsLoaded with
        // the index remembered by loadReviews, state 13 ends the request through
        // requestComplete(true), and any other state is ignored.
        reviewViewModel.reviews.observe(this,
                Observer { entityNetResult ->
                    val banner = entityNetResult.state
                    when (banner) {
                        12 -> {
                            onReviewsLoaded(currentPage, entityNetResult.data)
                        }
                        13 -> {
                            requestComplete(true)
                        }
                    }
                }
        )

        // Only success with non-null data is handled. When isCollectPending is true, isCollect
        // becomes 1, a toast shows, the collect animation plays and, on API 26 and up, the device
        // vibrates for 100 ms. When it is false, isCollect becomes 0 and the uncollect animation
        // plays on clickedView.
        getWishViewModel().wishGoods.observe(this,
            Observer { wishResult: ApiModel<NetResult<WishBean>> ->
                val wishGoodsStatus = wishResult.isSuccess
                if (wishGoodsStatus && wishResult.data != null) {
                    productBean?.isCollect = if (isCollectPending) 1 else 0
                    if (!isCollectPending) {
                        updateCollectIcon(clickedView, true)
                    } else {
                        ToastUtils.showShortToastRes(R.string.success)
                        updateCollectIcon(clickedView, false)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            val vibrationEffect =
                                VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
                            vibrator.vibrate(vibrationEffect)
                        }
                    }
                }
            })
    }

    /**
     * Rebinds the current page's review, title and panel each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        showPicture(currentPage)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The product, position and reviewType are saved, since after a restore onCreate reads
        // this bundle instead of the arguments.
        outState.putParcelable("PRODUCT_BEAN", productBean)
        outState.putInt("POSITION", position)
        outState.putInt("REVIEW_TYPE", reviewType)
    }

    /**
     * Only a TouchImageView is handled. With two or more fingers, or when the image can scroll
     * both left and right, down and move events stop the parent from intercepting, hide the panel
     * and return false, so the image's own onTouchEvent runs. Up shows the panel, releases the
     * parent and falls through to return true. Any other touch on the image is consumed by
     * returning true, which keeps it from the image's onTouchEvent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (view is TouchImageView) {
            if (event.pointerCount >= 2 || view.canScrollHorizontally(1) && view.canScrollHorizontally(-1)) {
                val action = event.action
                when (action) {
                    ACTION_DOWN -> {
                        view.getParent()!!.requestDisallowInterceptTouchEvent(true)
                        setReviewPanelVisible(false)
                        return false
                    }
                    ACTION_MOVE -> {
                        view.getParent()!!.requestDisallowInterceptTouchEvent(true)
                        setReviewPanelVisible(false)
                        return false
                    }
                    ACTION_UP -> {
                        setReviewPanelVisible(true)
                        view.getParent()!!.requestDisallowInterceptTouchEvent(false)
                    }
                    else -> {
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * JvmName stops the generated setter from clashing on the JVM with
     * setReviewPanelVisible(Boolean) below.
     */
    @set:JvmName("setReviewPanelVisibleValue")
    var isReviewPanelVisible = true

    /**
     * Shows or hides the right-hand buttons and the review scroll view together. It passes the
     * same state to the host when that host is a ReviewRecommendProductsMainActivity.
     */
    fun setReviewPanelVisible(visible: Boolean) {
        isReviewPanelVisible = visible
        binding.run {
            llRightButtons.visibility = if (isReviewPanelVisible) View.VISIBLE else View.GONE
            nsvReview.visibility = if (isReviewPanelVisible) View.VISIBLE else View.GONE
            (hostActivity as? ReviewRecommendProductsMainActivity)?.apply {
                setContentVisible(isReviewPanelVisible)
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reviewAdapter.setHorizontalSpacing(ViewUtils.dp(this, 12))
        reviewAdapter.setVerticalSpacing(ViewUtils.dp(this, 4))

        binding.run {
            ivImage.setImageUrl(productBean?.goodsImg)
            recyclerView.run {
                val snapHelper = PagerSnapHelper()
                // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set,
                // so the listener is cleared first.
                onFlingListener = null
                snapHelper.attachToRecyclerView(recyclerView)
                addOnScrollListener(PageScrollListener(snapHelper, object : PageScrollListener.PageChangeListener {
                    override fun onPageScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    }

                    // Every scroll-state change rebinds the page that PageScrollListener reports.
                    override fun onPageScrollStateChanged(recyclerView: RecyclerView, newState: Int, currentPage: Int) {
                        showPicture(currentPage)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 每次滑动停止时重置缩放视图状态
                            resetZoomImage()
                        }
                    }

                    // shouldLoadMore is true on the last two pages: with 10 pictures, at positions
                    // 8 and 9. A load there also needs loadRetryCount to be below maxRetryCount.
                    override fun onPageSelected(position: Int) {
                        val adapter = this@RecommendProductReviewFragment.adapter ?: return
                        if (adapter.data.size > 0) {
                            val lastPosition = adapter.data.size - 1
                            val shouldLoadMore = position == lastPosition - 1 || position == lastPosition
                            if (loadRetryCount < maxRetryCount && shouldLoadMore) {
                                loadRetryCount++
                                loadReviews(position)
                            }
                        }
                    }
                }))
            }

            // Size entries flow left to right and wrap onto new rows, using the 12 dp and 4 dp
            // spacing set on reviewAdapter above.
            rvBodyData.run {
                adapter = reviewAdapter
                val layoutManager = FlexboxLayoutManager(activity)
                layoutManager.flexDirection=FlexDirection.ROW
                layoutManager.justifyContent=JustifyContent.FLEX_START
                layoutManager.flexWrap=FlexWrap.WRAP
                setLayoutManager(layoutManager)
            }
            // The cart button goes through onBackClick to openProductDetail.
            ivAddToCart.setSafeClickListener { onBackClick(it) }
            ivBrowseRecommend.setSafeClickListener { onSimilarClick(it) }
            // The icon starts from productBean.isCollect; after that, the wish observer's
            // animation changes it.
            val viewsSame = productBean?.isCollect == 1
            ivCollect.setImageResource(if (viewsSame) R.mipmap.ic_wish_collect else R.mipmap.ic_collect_solid_normal)
            ivCollect.setSafeClickListener { onCollectClick(it) }
        }
    }

    /**
     * The toggle runs only through runIfLoggedIn.
     */
    private fun onCollectClick(view: View) {
        runIfLoggedIn { onCollectClicked(view) }
    }

    /**
     * Set in onCollectClicked and read by the wish observer, so the animation plays on the tapped
     * view.
     */
    private var clickedView: View? = null

    override fun getLayoutId(): Int = R.layout.fragment_review_recommend_product_main

    /**
     * Does nothing without a product. Otherwise it builds an AddToCartHelper for the product's
     * goodsId, with this fragment and an empty from-page, and calls refreshProduct.
     */
    private fun openProductDetail() {
        productBean?.let { bean ->
            AddToCartHelper.Builder().setFragment(this).setFromPage("").setGoodsId(bean.goodsId).build().refreshProduct()
        }
    }

    /**
     * Stores the index in currentPage before the bounds check. It returns early when the adapter
     * is null or the index is past its data. The title counter is one-based, so index 2 of 5
     * pictures gives "3/5". The review panel is scrolled to the top and shown on every call.
     */
    private fun showPicture(currentPageIndex: Int) {
        val reviewAdapter = adapter
        this.currentPage = currentPageIndex
        if (reviewAdapter == null || currentPageIndex >= reviewAdapter.data.size) {
            return
        }
        val binding = this.binding

        (hostActivity as? ReviewRecommendProductsMainActivity)?.apply {
            setTitleText("${currentPageIndex + 1}/${reviewAdapter.data.size}", position)
        }

        val item = reviewAdapter.getItem(currentPageIndex) ?: return
        // 获取 item 的 index 后，从 adapter，拿到数据，刷新 tvReviewContent
        binding.tvReviewContent.setText(item.content)
        bindSizeEntries(item)
        binding.nsvReview.scrollTo(0,0)

        setReviewPanelVisible(true)
    }

    /**
     * True when the last request added the product and false when it removed it; read by the wish
     * observer.
     */
    private var isCollectPending = false // 是否处于收藏状态

    private fun getWishViewModel(): WishGoodsViewModel = wishViewModel

    /**
     * JvmName stops the generated getter from clashing on the JVM with getWishViewModel() above.
     */
    @get:JvmName("wishViewModelValue")
    private val wishViewModel: WishGoodsViewModel by viewModels()


    /**
     * Returns when there is no product. The request adds the product when isCollect isn't 1 and
     * removes it when it is. isCollect itself changes only after the observer sees success.
     */
    fun onCollectClicked(v: View) {
        if (productBean == null) return
        clickedView = v
        isCollectPending = !(productBean!!.isCollect == 1)
        getWishViewModel().sendWishGoods(isCollectPending, goodsId)
    }

    /**
     * Acts only on a LottieAnimationView. Padding and the static image are cleared before the JSON
     * animation is set and played. true picks the uncollect file and false picks the collect file.
     */
    private fun updateCollectIcon(v: View?, isCollected: Boolean) {
        if (v is LottieAnimationView) {
            val animationFile = if (isCollected) "wish_solid_uncollect.json" else "wish_solid_collect.json"
            v.setPaddingRelative(0, 0, 0, 0)
            v.setImageResource(0)
            v.setAnimation(animationFile)
            v.playAnimation()
        }
    }

    /**
     * tvAttrValue is shown only when attrValue is non-empty.
     */
    private fun bindSizeEntries(it: ReviewPicViewEntity?) {
        if (it == null) {
            return
        }
        binding.tvAttrValue.run {
            visibility = if (StringUtils.isNotEmpty(it.attrValue)) View.VISIBLE else View.GONE
            text = it.attrValue
        }

        val bean = it.reviewListBean
        val reviewSize = it.reviewSize
        //Size列表
        val sizeEntries: MutableList<EntryBean> = mutableListOf()
        val heightList = ResourceUtils.getStringArray(R.array.height).asList()
        if (bean.goods?.isClothingCategory == 1 && reviewSize != null) {
            //Overall Fits
            val overallFitText: String = getOverallFitText(reviewSize.overallFit)
            if (StringUtils.isNotEmpty(overallFitText)) {
                sizeEntries.add(
                    EntryBean(getString(R.string.review_overall_fit), overallFitText)
                )
            }
            //商品各种尺码数据信息
            val hasHeightSelected = reviewSize.height > 0 && reviewSize.height < heightList.size
            val heightStr = if (hasHeightSelected) heightList[reviewSize.height] else "-"
            // Weight is a string. A row is added only when it converts to a number above zero,
            // shown as the value, a space and the unit string.
            val hasWeightSelected =
                reviewSize.weight != null && toDouble(reviewSize.weight) > 0

            if (hasHeightSelected) {
                sizeEntries.add(
                    EntryBean(
                        getString(R.string.review_height_label),
                        heightStr
                    )
                )
            }
            if (hasWeightSelected) {
                sizeEntries.add(
                    EntryBean(
                        getString(R.string.text_weight),
                        if (hasWeightSelected) reviewSize.weight + " " + getString(
                            R.string.text_weight_unit
                        ) else "-"
                    )
                )
            }
        }
        // Entries are replaced on every call. Reviews that are not for clothing or lack size data
        // get an empty list.
        reviewAdapter.setEntries(sizeEntries)
    }

    /**
     * 1 maps to the large text and 2 to the small text. Every other value, including 0, maps to
     * review_overall_fit_true.
     */
    private fun getOverallFitText(overallFit: Int): String {
            return when (overallFit) {
                1 -> {
                    getString(R.string.review_overall_fit_large)
                }

                2 -> {
                    getString(R.string.review_overall_fit_small)
                }

                else -> {
                    getString(R.string.review_overall_fit_true)
                }
            }
    }

    /**
     * requestOverallFit receives the index remembered by loadReviews and is used as the picture to
     * show. A null or empty page leaves the adapter's data as it was, but that index is still
     * shown and requestComplete still runs, unless the retry branch reloads first.
     */
    fun onReviewsLoaded(requestOverallFit: Int, bean: ReviewPage<ReviewPicViewEntity>?) {
        val pageDataList = bean?.adapterBeans
        if (pageDataList == null || pageDataList.isEmpty()) {
            if (loadRetryCount < maxRetryCount) {
                loadRetryCount++
                loadReviews(requestOverallFit)
                return
            }
        }
        if (pageDataList.isNotNullOrEmpty()) {
            adapter.setNewData(pageDataList)
        }
        showPicture(requestOverallFit)

        requestComplete()
    }

    companion object Factory {
        /**
         * Writes the arguments under the keys that onCreate reads when there is no saved state.
         */
        fun newInstance(product: GoodsBean, position: Int, reviewType: Int = 0, reviewSortType: String = ""): RecommendProductReviewFragment {
            val args = Bundle()
            val fragment = RecommendProductReviewFragment()
            args.putParcelable("PRODUCT_BEAN", product)
            args.putInt("POSITION", position)
            args.putInt("REVIEW_TYPE", reviewType)
            args.putString("FROM_SORT_TYPE", reviewSortType)
            fragment.arguments = args
            return fragment
        }
    }

}
