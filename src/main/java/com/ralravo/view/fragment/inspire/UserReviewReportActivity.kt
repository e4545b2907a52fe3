/*
 * Lets a logged-in user pick one report reason from a list and report a review, reply, user or
 * goods item. startRequest loads the reasons from the community API into the adapter, and tapping
 * a row stores selectReason and enables the submit button. Submitting sends the ids and the chosen
 * reason. On success it saves a local report record through ReportManager, posts an EventBus event
 * for the UI, shows a toast, schedules a pull worker and closes the screen. The ids come from
 * bundle values under the same keys that the companion's createIntent writes.
 */
package com.ralravo.view.fragment.inspire

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.bean.inspire.UserReportBean
import com.ralravo.databinding.ActivityCommunityUserReviewReportBinding
import com.ralravo.remote.config.InspireRequestParam
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.ToastUtils
import com.ralravo.utils.isDataSuccess
import com.ralravo.utils.isDataSuccessWithFlag
import com.ralravo.utils.runIfLoggedIn
import com.ralravo.view.activity.base.BaseRecyclerViewActivity
import com.ralravo.works.ReportManager
import com.fz.common.utils.apiWithAsyncCreated
import com.fz.common.view.utils.dip2px
import com.fz.common.view.utils.safeClickListener
import com.valvato.app.ralravo.R
import app.decoration.EdgeSpacingDecoration
import analytics.ReplyReport
import analytics.ReviewReport
import org.greenrobot.eventbus.EventBus
import com.ralravo.utils.StringUtils

/**
 * 用户评论 举报页面
 */
class UserReviewReportActivity: BaseRecyclerViewActivity<UserReviewReportAdapter>(R.layout.activity_community_user_review_report) {

    /**
     * Stays null until a row is tapped. While it is null, submit stays disabled and the click
     * handler does nothing.
     */
    private var selectReason: ReportReason? = null

    private val binding by viewBinding(ActivityCommunityUserReviewReportBinding::bind)

    // 被举报人
    private var userId: String = ""

    // 评论ID
    private var reviewId: String = ""

    // 回复ID
    private var replyId: String = ""

    // 举报类型
    private var reportType = 2

    // 商品SN
    private var goodsSn: String = ""

    // 点击事件
    override fun createAdapter(): UserReviewReportAdapter {
        // The first callback argument is ignored. Each tap replaces the earlier choice, so only
        // one reason is ever submitted.
        return UserReviewReportAdapter { _, reportReason ->
            selectReason = reportReason
            binding.tvSubmit.isEnabled = selectReason != null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match the ones in createIntent. Missing values fall back to "" for the ids
        // and to 2 for the report type.
        val bundle = bundle
        userId = bundle.getString("USER_ID", "")
        reviewId = bundle.getString("REVIEW_ID", "")
        replyId = bundle.getString("REPLY_ID", "")
        reportType = bundle.getInt("REPORT_TYPE", 2)
        goodsSn = bundle.getString("GOODS_SN", "")
        title = getString(R.string.text_report)
        // The button starts disabled because no reason can have been picked before the list loads.
        binding.tvSubmit.isEnabled = selectReason != null
        binding.tvSubmit.safeClickListener {
            // The login check runs before the null check, so for a guest runIfLoggedIn decides
            // what happens.
            runIfLoggedIn {
                if (selectReason != null) {
                    submitReport(selectReason!!)
                }
            }
        }
    }

    private fun submitReport(reason: ReportReason) {
        apiWithAsyncCreated<Boolean> {
            onStart {
                showLoading()
            }
            request {
                val requestParam = InspireRequestParam()
                // Empty ids are left out of the request body instead of being sent as empty
                // strings. Only type and reasonId are always sent.
                if (StringUtils.isNotEmpty(reviewId)) {
                    requestParam.put("reviewId", reviewId)
                }
                if (StringUtils.isNotEmpty(replyId)) {
                    requestParam.put("replyId", replyId)
                }
                if (StringUtils.isNotEmpty(userId)) {
                    requestParam.put("reportUserId", userId)
                }
                if (StringUtils.isNotEmpty(goodsSn)) {
                    requestParam.put("goodsSn",goodsSn)
                }
                requestParam.put("type", reportType)
                requestParam.put("reasonId", reason.type)
                // The Boolean produced here is the value onSuccess receives as it.
                val data = ApiFactory.communityApi.reportComment(requestParam.createRequestBody()).isDataSuccessWithFlag(true)
                return@request data
            }
            onSuccess {
                if (it) {
                    // Builds a local record with "0" first, then the current user as reporter and
                    // the report details. Both timestamps come from two separate currentTimeMillis
                    // calls, so they may differ by a millisecond.
                    val userReportEntity = UserReportBean(
                        "0",
                        UserManager.getInstance().userId,
                        reportType.toString(),
                        reviewId,
                        replyId,
                        reason.type.toString(),
                        System.currentTimeMillis().toString(),
                        System.currentTimeMillis().toString(),
                        userId,
                        goodsSn
                    )
                    // The loading indicator stays up until the local insert calls back, and
                    // everything after it runs only inside that callback.
                    ReportManager.insertReportData(userReportEntity) {
                        dismissLoading()
                        // Type 3 posts ReviewReport, and every other type posts ReplyReport. For
                        // example, the default type 2 posts ReplyReport.
                        if (reportType == 3) {
                            //回写数据给ui
                            EventBus.getDefault().post(ReviewReport(reportType, reviewId, replyId, userId))
                        } else {
                            //回写数据给ui
                            EventBus.getDefault().post(ReplyReport(reportType, reviewId, replyId, userId))
                        }
                        ToastUtils.showShortToastRes(R.string.text_report_success)
                        ReportManager.enqueuePullWorker(this@UserReviewReportActivity)
                        this@UserReviewReportActivity.finish()
                    }
                } else {
                    // When the result is false, the loading indicator is dismissed with no toast
                    // and the screen stays open, so the user can submit again.
                    dismissLoading()
                }
            }
            onError {
                // On a failure, the loading indicator is dismissed and a failure toast is shown.
                // The screen stays open.
                dismissLoading()
                ToastUtils.showShortToastRes(R.string.request_failed)
            }
        }
    }


    override fun startRequest(): Boolean {
        apiWithAsyncCreated<List<ReportReason>> {
            request {
                val requestParam = InspireRequestParam()
                // This request body carries no parameters.
                val result = ApiFactory.communityApi.getReportReasons(requestParam.createRequestBody())
                if (result.isDataSuccess()) {
                    val reportReasons = result.data
                    if (reportReasons != null) {
                        return@request reportReasons
                    }
                }
                // A failed response or null data is turned into an exception, so onError shows the
                // error state instead of an empty list.
                throw NullPointerException("error")
            }
            onSuccess {
                replaceData(true, it, false)
            }
            onError {
                showError()
            }
        }
        // Returns true as soon as the request is started, whatever its later outcome, because the
        // call runs asynchronously.
        return true
    }

    override val isLoadMoreSupported: Boolean
        get() = false

    override val isSwipeRefreshEnabled: Boolean
        get() = false

    // RecyclerView ItemDecoration
    override fun createItemDecoration(): RecyclerView.ItemDecoration
    {
        // 8dp converted to pixels for the item spacing.
        return EdgeSpacingDecoration(true, dip2px(8))
    }

    companion object
    {
        // Every launcher goes through this, so all five extras are always present, with "" for any
        // that are not given.
        private fun Context.createIntent(
            reportType: Int, reviewId: String,
            replyId: String = "", userId: String = "", goodsSn: String = "",
        ): Intent {
            val intent = Intent(this, UserReviewReportActivity::class.java)
            intent.putExtra("REVIEW_ID", reviewId)
            intent.putExtra("REPLY_ID", replyId)
            intent.putExtra("REPORT_TYPE", reportType)
            intent.putExtra("USER_ID", userId)
            intent.putExtra("GOODS_SN", goodsSn)
            return intent
        }

        // 从 context 中启动
        fun Context.launchFromContext(reportType: Int, reviewId: String, goodsSn: String)
        {
            // goodsSn is passed by name, so replyId and userId keep their "" defaults.
            startActivity(createIntent(reportType, reviewId, goodsSn = goodsSn))
        }

        // 从 context 中启动
        fun Context.launchFromContextWithIds(reportType: Int, reviewId: String="", replyId: String="", userId: String="", goodsSn: String="")
        {
            startActivity(createIntent(reportType, reviewId, replyId, userId, goodsSn))
        }

        // 从 Fragment 中启动
        @JvmStatic
        fun Fragment.launchFromFragment(reportType: Int, reviewId: String)
        {
            // Delegates with replyId, userId and goodsSn left as "".
            launchFromFragmentFull(reportType, reviewId)
        }

        // 从 Fragment 中启动
        @JvmStatic
        fun Fragment.launchFromFragmentWithIds(reportType: Int, reviewId: String, replyId: String, userId: String)
        {
            // goodsSn is left as "".
            launchFromFragmentFull(reportType, reviewId, replyId, userId)
        }

        // 从 Fragment 中启动
        fun Fragment.launchFromFragmentFull(reportType: Int, reviewId: String="", replyId: String="", userId: String="", goodsSn: String="")
        {
            // A fragment that is not attached has no context, so the launch silently does nothing.
            val context = this.context ?: return
            startActivity(context.createIntent(reportType, reviewId, replyId, userId, goodsSn))
        }
    }
}
