/*
 * Shows a full-page empty state for a topic list or a search, with a header that explains why
 * nothing was found, followed by a three-column grid of recommended products loaded from the
 * network. The view inflates its layout and wires the grid once, at construction time. Callers
 * then use show, which sets the source type and flags, updates the header groups and starts a
 * request. The same source type chooses both the API call and the media-source tag passed to the
 * product page. A request cut off by detaching from the window is sent again with the saved id
 * when the view is attached again.
 */
package com.ralravo.view.widget

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralravo.bean.cart.RecommandProductBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.layoutmanager.WrapGridLayoutManager
import com.ralravo.module.product.ProductDetailActivity
import com.ralravo.utils.ScreenUtils
import com.ralravo.utils.addDecorationIfAbsent
import com.fz.common.view.utils.color
import com.fz.common.view.utils.dp2px
import com.fz.common.view.utils.getString
import com.fz.common.view.utils.setSafeClickListener
import com.valvato.app.ralravo.R
import com.zz.libcore.network.params.RequestParams
import app.api.ApiFactory
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import collections.isNotNullOrEmpty
import app.binding.SearchEmptyStateBinding
import app.adapter4.BaseListAdapter
import app.goods.adapter.GoodsListAdapter

class EmptyListRecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrStyle: Int = 0
) : ConstraintLayout(context, attrs, defAttrStyle) {

    /**
     * Created in setupViews during construction, so it is non-null from then on; the decoration
     * and the click listener dereference it with !!.
     */
    private var adapter: GoodsListAdapter? = null

    //是否显示搜索受限的空数据提示
    private var searchLimited = false

    private var fragmentActivity: FragmentActivity? = null

    //当前是专题列表空数据还是搜索空数据（1：专题，2：搜索）
    private var sourceType = 1

    /**
     * Assigned in setupViews, which runs from init, so every later access finds it set.
     */
    private lateinit var headerViewBinding: SearchEmptyStateBinding

    /**
     * Parent of every request coroutine. Because it is a SupervisorJob, a failing child does not
     * cancel the others, and cancelChildren leaves this job usable for later launches.
     */
    private val requestJobs = SupervisorJob()
    /**
     * The last id sent, kept so onAttachedToWindow can repeat the same request.
     */
    private var requestId: String? = null
    private var requestInterrupted = false

    init {
        initView()
    }

    /**
     * Any sourceType other than 1 gets the search tag. The tag is handed to startDetail so the
     * product page can tell where the click came from.
     */
    private fun getMediaSource(): String {
        return if (sourceType == 1) "recommend_category" else "recommend_search"
    }

    /**
     * Items that are not RecommandProductBean are ignored. With a FragmentActivity, startDetail
     * also receives the clicked view and the media source; without one, only the context is used.
     */
    private fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is RecommandProductBean) {
            if (fragmentActivity == null) {
                ProductDetailActivity.startDetailSimple(context, item.goodsId, item.goodsImg)
            } else {
                ProductDetailActivity.startDetail(
                    fragmentActivity!!, view, item.goodsId, item.goodsImg, getMediaSource()
                )
            }
        }
    }

    /**
     * Called when the header's refresh button is tapped; if it is null, the tap does nothing.
     */
    var onRetry: (() -> Unit)? = null
    private fun onRetryClick(view: View) {
        onRetry?.invoke()
    }

    private fun setupViews() {
        val rvList = findViewById<RecyclerView>(R.id.rv_list)!!
        rvList.layoutManager = WrapGridLayoutManager(context, 3)
        rvList.setBackgroundColor(color(R.color.white))

        val spacing = dp2px(6)
        val bottomSpacing = dp2px(16)

        // Four gaps of spacing across the row match the decoration's offsets: spacing + spacing/2
        // on each outer cell, and spacing/2 twice on the middle cell. Example: with a 1080 px
        // screen and 18 px spacing, (1080 − 72) / 3 = 336.
        val itemWidth = (ScreenUtils.getScreenWidth() - spacing * 4) / 3
        // The image is 4:3 tall-to-wide, rounded half-up to two decimals and then truncated.
        // Example: 336 × 4 / 3 = 448.00, giving 448.
        val imageHeight = BigDecimal(itemWidth.toString()).multiply(BigDecimal("4")).divide(BigDecimal("3"), 2, BigDecimal.ROUND_HALF_UP).toInt()

        rvList.addDecorationIfAbsent(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // Adapter positions are shifted by the header count, so the header gets no offset,
                // and neither does a view with no position (−1), since gridIndex is then negative.
                val gridIndex = pos - adapter!!.headerCount
                if (gridIndex >= 0) {
                    when (gridIndex % 3) {
                        0 -> outRect.set(spacing, 0, spacing / 2, bottomSpacing)
                        1 -> outRect.set(spacing / 2, 0, spacing / 2, bottomSpacing)
                        2 -> outRect.set(spacing / 2, 0, spacing, bottomSpacing)
                    }
                }
            }
        })

        adapter = GoodsListAdapter(context).apply {
            setImageHeight(imageHeight)
            setImageWidth(itemWidth)
        }

        adapter!!.setOnItemClickListener { _, view, position ->
            onItemClick(adapter!!, view, position)
        }

        // The header scrolls with the grid as the adapter's header view, and its binding is kept
        // for later visibility changes.
        val head = View.inflate(context, R.layout.empty_list_recommend_header, null)
        headerViewBinding = SearchEmptyStateBinding.bind(head)
        adapter!!.addHeaderView(head)

        rvList.adapter = adapter
    }

    private fun initView() {
        // Inflating with this as the root attaches the layout to the view, so setupViews can find
        // rv_list. The click wiring must come after setupViews, since it needs headerViewBinding.
        View.inflate(context, R.layout.empty_list_recommend_layout, this)
        setupViews()
        headerViewBinding.refreshButton.setSafeClickListener(::onRetryClick)
    }

    private suspend fun requestCategoryRecommend(catId: String?): NetResult<List<RecommandProductBean>> {
        val params: RequestParams = DlRequestParams()
        // The id passed to show is sent as catId; requestDefaultRecommend sends no id at all.
        params.put("catId", catId)
        return ApiFactory.commonApi.getCategoryRecommend(params.createRequestBody())
    }

    private suspend fun requestDefaultRecommend(): NetResult<List<RecommandProductBean>> {
        return ApiFactory.commonApi.getDefaultRecommend(DlRequestParams().createRequestBody())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (requestInterrupted) {
            requestInterrupted = false
            sendRequest(requestId)
        }
    }

    override fun onDetachedFromWindow() {
        // Only a request that is still running marks the view as interrupted; a request that has
        // already finished is not repeated on reattach.
        if (requestJobs.children.any { it.isActive }) {
            requestJobs.cancelChildren()
            requestInterrupted = true
        }
        super.onDetachedFromWindow()
    }

    private fun sendRequest(id: String?) {
        requestId = id
        // The coroutine runs as a child of requestJobs so detaching can cancel it. The network
        // call runs on IO, and the UI update returns to Main.
        GlobalScope.launch(requestJobs + Dispatchers.Main) {
            val productResult =
                withContext(Dispatchers.IO) {
                    try {
                        // sourceType is read when the request runs, so a replayed request follows
                        // the current type.
                        if (sourceType == 1) {
                            requestCategoryRecommend(id)
                        } else {
                            requestDefaultRecommend()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

            // A failure, an exception (null) or an empty list hides the divider and the
            // recommendation title. The adapter's existing data is left as it is.
            if (productResult == null || !productResult.isSuccess() || !productResult.data.isNotNullOrEmpty()) {
                headerViewBinding.divider.visibility = View.GONE
                headerViewBinding.recommendTitleText.visibility = View.GONE
            } else {
                headerViewBinding.divider.visibility = View.VISIBLE
                headerViewBinding.recommendTitleText.visibility = View.VISIBLE
                adapter?.setData(productResult.data)
            }
        }
    }

    /**
     * 显示空数据占满页面推荐
     * activity为null时，点击商品直接用context打开商品详情
     * SRC 来源，区分专题推荐还是搜索推荐
     */
    fun show(activity: FragmentActivity?, src: Int, id: String?, searchLimited: Boolean = false) {
        // These fields are set before the two calls below because updateEmptyState and sendRequest
        // both read them.
        fragmentActivity = activity
        sourceType = src
        this.searchLimited = searchLimited

        updateEmptyState(id)
        sendRequest(id)
    }

    private fun updateEmptyState(keyword: String?) {
        headerViewBinding.run {
            // All three groups are hidden first, so at most one is visible afterwards.
            emptyCategoryGroup.visibility = View.GONE
            emptySearchGroup.visibility = View.GONE
            emptySearchLimitGroup.visibility = View.GONE

            when (sourceType) {
                1 -> {
                    emptyCategoryGroup.visibility = View.VISIBLE
                }
                2 -> {
                    // For a search with a null keyword, every group stays hidden.
                    keyword?.let {
                        if (searchLimited) {
                            emptySearchLimitGroup.visibility = View.VISIBLE
                        } else {
                            emptySearchGroup.visibility = View.VISIBLE

                            emptySearchGroup.visibility = View.VISIBLE
                            val tips =
                                getString(R.string.search_correct_tips_3)
                            // The index is taken from the template before the replacement. The
                            // keyword starts at that same index, so the span covers exactly it.
                            // For example, with "#1" at index 4 and the keyword "shoe", the span
                            // covers 4 to 8. replace swaps every "#1", but only the first one is
                            // styled.
                            val startIndex = tips.indexOf("#1")
                            val tipsText =
                                tips.replace("#1", keyword, false)

                            val ssb = SpannableString(tipsText)
                            ssb.setSpan(
                                ForegroundColorSpan(color(R.color.color_2d2d2d)),
                                startIndex,
                                startIndex + keyword.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ssb.setSpan(
                                TypefaceSpan("sans-serif-medium"),
                                startIndex,
                                startIndex + keyword.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            emptyCorrectTipsText.text = ssb
                        }
                    }
                }
                else -> this@EmptyListRecommendView.visibility = View.GONE
            }
        }
    }

    companion object
}
