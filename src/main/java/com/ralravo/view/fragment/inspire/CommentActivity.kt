/*
 * Shows a paged list of comments for one review, lets a logged-in user send a new comment, and
 * lets users delete their own comments by long press. The review id is put in the intent by
 * launch, read in onCreate, and passed with every view model request. Requests go out through
 * viewModel calls, and results come back only through three observed state streams. The comment
 * page stream feeds replaceData, the post stream puts the new comment at the top, and the delete
 * stream reloads the list. The posting flag is shared by postComment and the post observer, so a
 * second send is refused until the first one's result arrives.
 */
package com.ralravo.view.fragment.inspire

import analytics.ReviewReport
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.CommentListBinding
import app.logging.AppLogger
import com.ralravo.utils.StringUtils
import com.ralravo.bean.inspire.CommentBean
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.ToastUtils
import com.ralravo.utils.UtilsBridge
import com.ralravo.utils.runIfLoggedIn
import com.ralravo.view.activity.base.BaseRecyclerViewActivity
import com.fz.common.utils.KeyboardUtils
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.onClick
import inspire.CommentAdapter
import compat.ColorCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentActivity : BaseRecyclerViewActivity<CommentAdapter>(R.layout.activity_comment_layout) {

    /**
     * Bound lazily on first use, which is in onCreate after super.onCreate; the !! throws if
     * cl_root_view is not in the layout.
     */
    val binding by lazy { CommentListBinding.bind(findViewById<View>(R.id.cl_root_view)!!) }
    private val viewModel by viewModels<CommentViewModel>()
    private var reviewId = ""

    // Set while a comment is being sent, to block duplicate submissions
    private var posting = false

    override fun isEventBusEnabled(): Boolean = true

    override fun createFragment(): Fragment? {
        return null
    }

    override fun createAdapter(): CommentAdapter {
        return CommentAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in launch; if the extra is missing, the id falls back
        // to an empty string.
        reviewId = bundle.getString("REVIEW_ID", "")

        binding.recyclerView.layoutManager = WrapLinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ColorDrawable(
                ColorCompat.getColor(
                    this,
                    R.color.color_f7f7f7
                )
            )
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter

        binding.tvSend.onClick {
            postComment()
        }

        // Long press on one of the current user's own comments offers to delete it
        adapter.setOnItemLongClickListener { _, _, position ->
            val comment = adapter.getItem(position)
            val myUserId = UserManager.getInstance().userId
            // The dialog is offered only for the current user's own comments; returning true
            // consumes the long press, and false leaves it unhandled.
            if (comment != null && myUserId == comment.userId) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.tips_delete_comment)
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setPositiveButton(R.string.dialog_ok) { _, _ -> deleteComment(comment) }
                    .show()
                return@setOnItemLongClickListener true
            }
            return@setOnItemLongClickListener false
        }

        viewModel.commentsState.observe(this) { result ->
            if (result.isSuccess) {
                val response = result.data
                val list = response?.list
                // The third argument says whether more pages exist, e.g. curPage 2 of pageCount 5
                // gives true; missing values default to 1, so 1 < 1 gives false.
                replaceData(
                    isNotLoadMoreRequest,
                    list,
                    (response?.curPage ?: 1) < (response?.pageCount ?: 1)
                )
            } else if (result.isError) {
                showError()
            }
        }

        viewModel.postCommentState.observe(this) { result ->
            if (result.isStarting) {
                showLoading()
            } else if (result.isSuccess) {
                dismissLoading()
                ToastUtils.showShortToastRes(R.string.text_comment_success)
                // The new comment is added locally at index 0 rather than refetched; showContent
                // is called in case the empty layout was showing, and the input is cleared only
                // when data came back.
                result.data?.let { comment ->
                    adapter.data.add(0, comment)
                    showContent()
                    adapter.notifyDataSetChanged()
                    binding.etComment.setText("")
                }
                // Cleared on both success and error so the user can send again.
                posting = false
            } else if (result.isError) {
                dismissLoading()
                posting = false
            }
        }

        viewModel.deleteCommentState.observe(this) { result ->
            if (result.isStarting) {
                showLoading()
            } else if (result.isSuccess) {
                dismissLoading()
                ToastUtils.showShortToastRes(R.string.success)
                // After a delete, the whole list is reloaded instead of removing the row locally.
                refresh()
            } else if (result.isError) {
                dismissLoading()
            }
        }
    }

    private fun postComment() {
        runIfLoggedIn {
            // Guards against duplicate taps while a request is pending.
            if (posting) {
                ToastUtils.showShortToastRes(R.string.precessing)
                return@runIfLoggedIn
            } else {
                posting = true
            }
            KeyboardUtils.hideKeyboard(binding.etComment)
            val content = UtilsBridge.normalizeString(StringUtils.getText(binding.etComment))
            AppLogger.debug("content=$content")
            if (content.isEmpty()) {
                ToastUtils.showShortToastRes(R.string.tips_please_input_content)
                // No request is sent here, so no observer would reset the flag; it must be cleared
                // now, or every later send would be refused.
                posting = false
                return@runIfLoggedIn
            } else {
                viewModel.postComment(reviewId, content)
            }
        }
    }

    private fun deleteComment(bean: CommentBean) {
        val replyId = bean.replyId
        // With an empty replyId nothing is sent and the user gets no feedback.
        if (StringUtils.isNotEmpty(replyId)) {
            viewModel.deleteComment(reviewId, replyId)
        }
    }

    /**
     * Delivered because isEventBusEnabled returns true; any ReviewReport event reloads the list on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportSuccessEvent(review: ReviewReport) {
        refresh()
    }

    override fun startRequest(): Boolean {
        // pageIndex and pageSize come from the paging base class, and results arrive through
        // commentsState.
        viewModel.sendComments(reviewId, pageIndex, pageSize)
        return true
    }

    override val emptyLayoutId: Int
        get() = R.layout.dl_status_view_empty

    companion object {
        @JvmStatic
        fun launch(context: Context, reviewId: String) {
            val intent = Intent(context, CommentActivity::class.java)
            // Same key that onCreate reads back.
            intent.putExtra("REVIEW_ID", reviewId)
            context.startActivity(intent)
        }
    }
}
