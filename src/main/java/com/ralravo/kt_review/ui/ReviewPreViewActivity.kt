/*
 * Shows review images for one goods item in a full-screen pager, with the selected image's review
 * text, attributes and an "n/total" counter. It has two modes. A non-empty buyer-show list from
 * the intent is shown all at once with no network calls. Otherwise review pages are requested
 * through ReviewViewModel, and each response is flattened into one image per pager item. Pages
 * load lazily: when the user nears either edge of the loaded window, the next or previous page is
 * fetched, and minPage/maxPage track that window. onCreate must bind the view, read arguments
 * (which sends the first request), build the pager and then start observing results.
 */
package com.ralravo.kt_review.ui

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_beans.ReviewPreviewBean
import com.ralravo.kt_review.adapter.ReviewPreviewListAdapter
import com.ralravo.kt_vm.ReviewViewModel
import com.ralravo.utils.ToastUtils
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZBaseActivity
import app.logging.AppLogger
import formatter.AttrFormatter
import app.binding.ReviewPreviewBinding

class ReviewPreViewActivity : ZBaseActivity() {
    var goodsId: String? = null

    lateinit var binding: ReviewPreviewBinding
    private lateinit var viewModel: ReviewViewModel

    private lateinit var adapter: ReviewPreviewListAdapter

    var initReviewId: String? = null//评论ID
    var picPosition: Int = 0//图片位置
    var allPicPosition: Int = 0//图片位置
    var scrollToInit: Boolean = true//是否从初始位置开始

    var buyerShowList: List<ReviewPreviewBean.ImgsList>? = null
    var hasBuyerShow = false //是否买家秀图片

    val imgList: MutableList<ReviewPreviewBean.ImgsList> = mutableListOf()
    var currentIndex: Int = 0

    //标志位变量
    val loadedPages: MutableList<Int> = mutableListOf()
    var loading: Boolean = false
    /**
     * How close to either end of imgList a position must be before a neighbouring page is
     * requested.
     */
    val preloadCount: Int = 2
    var totalCount: Int = 0
    var isForward: Boolean = true//是否向前加载
    /**
     * While true, every page change shifts allPicPosition by the distance moved. It is set false
     * around programmatic setCurrentItem jumps so that they leave the global counter unchanged.
     */
    var suppressPageCallback: Boolean = true

    var totalPage: Int = 1
    var minPage: Int = 1//当前已加载的最小页码
    var maxPage: Int = 1//当前已加载的最大页码
    var pageSize: Int = 10//每页数量


    override fun getLayoutId(): Int = R.layout.activity_review_preview

    private fun needsLoad(position: Int) = !loading && (isNearEnd(position) || isNearStart(position))

    private fun isNearEnd(position: Int): Boolean {
        // With 10 loaded images and more pages left, position 8 qualifies because 8 >= 10 - 2.
        return maxPage < totalPage && position >= imgList.size - preloadCount
    }

    private fun isNearStart(position: Int): Boolean {
        // Only true if earlier pages exist and the position is within the first three items (0 to
        // 2).
        return minPage > 1 && position <= preloadCount
    }

    private fun countImages(reviewList: MutableList<ReviewPreviewBean.ReviewList>?): Int {
        // Null review lists and null image lists both count as zero.
        return reviewList?.sumOf { it.imgsList?.size ?: 0 } ?: 0
    }


    /**
     * 查找评论位置
     */
    private fun findReviewPosition(position: String?, picPosition: Int): Int {
        // Returns the index of the first image of the matching review plus picPosition. For
        // example, a match at index 4 with picPosition 2 gives 6. With no match the result is 0.
        var newPosition = 0
        for (index in 0 until imgList.size) {
            // 检查每张图片的 reviewId 是否与初始评论ID一致
            if (imgList[index].reviewId.equals(position)) {
                newPosition = index + picPosition
                break
            }
        }
        return newPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate installs the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)
        // binding is only assigned when a content child exists. Otherwise the later lateinit
        // accesses throw.
        getContentChild()?.let {
            binding = ReviewPreviewBinding.bind(it)
        }
        readArguments()
        initView()
        observeData()
    }

    private fun readArguments() {
        getIntentBundle().let { args ->
            goodsId = args.getString("goods_id", "")
            initReviewId = args.getString("goods_review_id", "")
            // -1 marks a missing position. Later checks only act on values above 0.
            picPosition = args.getInt("goods_review_pic_position", -1)
            allPicPosition = args.getInt("goods_review_all_pic_position", -1)
            buyerShowList = args.getParcelableArrayList("goods_review_buyershow_list")
            //判断是否是买家秀图片
            hasBuyerShow = buyerShowList?.isNotEmpty() == true
        }
        // Requests page 1. In buyer-show mode this returns at once, because hasBuyerShow was set
        // just above.
        loadReviews(1)
    }

    private fun initView() {
        adapter = ReviewPreviewListAdapter(this@ReviewPreViewActivity, imgList, ::onReviewInstantiateItem)
        binding.vpPreviewProduct.adapter = adapter
        binding.vpPreviewProduct.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Moving from currentIndex 3 to position 4 adds 1 to allPicPosition.
                if (suppressPageCallback) allPicPosition += (position - currentIndex)
                currentIndex = position
                refreshDetail()
            }
        })

        binding.imgClose.setOnClickListener {
            finish()
        }

        // In buyer-show mode the whole list is shown at once, and picPosition is used directly as
        // both the pager index and the counter position.
        if (hasBuyerShow) {
            allPicPosition = picPosition
            imgList.addAll(buyerShowList!!)
            totalCount = imgList.size
            adapter.notifyDataSetChanged()
            // A picPosition of 0 or -1 leaves the pager at item 0, so only the text is refreshed.
            if (picPosition > 0) {
                suppressPageCallback = false
                binding.vpPreviewProduct.setCurrentItem(picPosition, false)
                suppressPageCallback = true
            } else {
                refreshDetail()
            }
        }
    }

    private fun observeData() {
        viewModel.getReviewPreview().observe(this, Observer { result: NetResult<ReviewPreviewBean>? ->
            result?.let {
                // A failed result still shows a toast, and any data it carries is still applied.
                if (!it.isSuccess()) ToastUtils.showLongToastText(it.msg)
                it.data?.let { imgsList ->
                    if (imgsList.total > 0) totalCount = imgsList.total
                    totalPage = imgsList.totalPage
                    loadedPages.add(imgsList.page)
                    setDatas(imgsList.page, imgsList.reviewList?.filterNotNull()?.toMutableList())
                    //更新页码
                    if (scrollToInit) {
                        minPage = imgsList.page
                        maxPage = minPage
                    } else {
                        if (isForward) {
                            maxPage = imgsList.page
                        } else {
                            minPage = imgsList.page
                        }
                    }
                    AppLogger.debugFormatted("dd", "加载第${imgsList.page}页数据成功")
                }
            }
            // After the first response, the pager jumps to the initial review. After 500 ms it
            // runs the preload check for wherever it landed.
            if (scrollToInit) {
                scrollToInitReview()
                binding.vpPreviewProduct.postDelayed({ onReviewInstantiateItem(currentIndex) }, 500L)
            }
            // Clearing scrollToInit here means every later response extends the window instead of
            // resetting it.
            loading = false
            scrollToInit = false
        })
    }

    /**
     * 监听位置回调
     */
    private fun onReviewInstantiateItem(position: Int) {
        //非买家秀图片
        if (hasBuyerShow) return

        if (needsLoad(position)) {
            // When a position is near both ends, loading forward wins.
            val page = if (isNearEnd(position)) {
                isForward = true
                maxPage + 1 //向前加载
            } else {
                isForward = false
                minPage - 1 //向后加载
            }
            // loadedPages stops a page from being requested twice.
            if (!loadedPages.contains(page)) {
                loadReviews(page)
            }
        }
    }

    private fun loadReviews(page: Int) {
        //非买家秀图片
        if (hasBuyerShow) return
        loading = true
        // Only the first request carries the initial review ID. Later pages are requested with an
        // empty one.
        if (!scrollToInit) initReviewId = ""
        viewModel.requestGoodsReviewPreviewList(this@ReviewPreViewActivity, goodsId, initReviewId, page, pageSize)
    }

    private fun setDatas(page: Int, list: MutableList<ReviewPreviewBean.ReviewList>?) {
        list?.let {
            // Each image object is changed in place to carry its parent review's ID, text and
            // attributes.
            val appendList = it.flatMap { review ->
                review.imgsList.orEmpty().map { img ->
                    img.apply {
                        reviewId = review.reviewId
                        content = review.content
                        attrStrs = review.attrs
                    }
                }
            }
            if (isForward) {
                imgList.addAll(appendList)
            } else {
                // Prepending shifts the index of every image already loaded.
                imgList.addAll(0, appendList)
            }
            if (!isForward) {
                // 重新创建适配器
                adapter = ReviewPreviewListAdapter(this@ReviewPreViewActivity, imgList, ::onReviewInstantiateItem)
                binding.vpPreviewProduct.adapter = adapter
                suppressPageCallback = false
                binding.vpPreviewProduct.setCurrentItem(currentIndex + countImages(it), false)
                suppressPageCallback = true
            } else {
                adapter.notifyDataSetChanged()
            }
        }
        refreshDetail()
    }

    /**
     * 更新标题数字
     */
    private fun updateCountText() {
        if (binding.tvIndicator.visibility == View.GONE) binding.tvIndicator.visibility = View.VISIBLE
        // An allPicPosition of 0 with 25 images in total shows "1/25".
        binding.tvIndicator.text = String.format("%d/%d", allPicPosition + 1, totalCount)
    }

    private fun refreshDetail() {
        // Guards against an index beyond the loaded images. The counter is still updated.
        if (currentIndex < imgList.size) {
            val item = imgList[currentIndex]
            item.attrStrs?.let {
                val attr = AttrFormatter.format(it.color, it.size)
                binding.tvReviewAttr.text = attr
            }
            item.content?.let {
                binding.tvReviewContent.text = it
            }
        }
        updateCountText()
    }

    /**
     * 滚动到初始评论
     */
    private fun scrollToInitReview() {
        if (scrollToInit) {
            picPosition = findReviewPosition(initReviewId, picPosition)
            // Index 0 is already the default, so only positive in-range results move the pager.
            if (picPosition > 0 && picPosition < imgList.size) {
                currentIndex = picPosition
                binding.vpPreviewProduct.setCurrentItem(picPosition, false)
            }
        }
    }
}
