/*
 * Loads, posts and deletes comments on a review through the community API, with one LiveData per
 * call for its outcome. Each method builds an InspireRequestParam carrying the review id, a fixed
 * site value and the current user id. It sends that as a request body and passes a block to
 * request together with the matching LiveData. Inside the block, a response that fails its success
 * check throws; otherwise its data is returned.
 */
package com.ralravo.view.fragment.inspire

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralravo.bean.inspire.CommentBean
import com.ralravo.bean.inspire.CommentsResponse
import com.ralravo.remote.config.InspireRequestParam
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.UtilsBridge
import com.ralravo.utils.isDataSuccessWithFlag
import com.ralravo.works.ReportManager
import com.fz.common.model.ApiModel2
import com.fz.common.model.request
import app.api.ApiFactory

class CommentViewModel : ViewModel() {

    /**
     * Created lazily on first access, so observers and sendComments share one instance; filled
     * through request by sendComments.
     */
    val commentsState: MutableLiveData<ApiModel2<CommentsResponse>> by lazy { MutableLiveData() }
    val postCommentState: MutableLiveData<ApiModel2<CommentBean>> by lazy { MutableLiveData() }
    val deleteCommentState: MutableLiveData<ApiModel2<String>> by lazy { MutableLiveData() }

    /**
     * Both ids go into the request. Unlike postComment, a successful response with null data is
     * returned as is rather than thrown.
     */
    fun deleteComment(reviewId: String, replyId: String) {
        request(deleteCommentState) {
            val requestObj = InspireRequestParam().apply {
                add("replyId", replyId)
                add("reviewId", reviewId)
                add("site", "dresslilycommunity")
                add("loginUserId", UserManager.getInstance().userId)
            }

            val netResultData = ApiFactory.communityApi.deleteComment(requestObj.createRequestBody())
            // The exception only marks failure for request; its type and message carry nothing
            // from the response.
            if (!netResultData.isDataSuccessWithFlag(true)) {
                throw NullPointerException("error")
            }

            return@request netResultData.data
        }
    }

    fun postComment(reviewId: String, content: String) {
        request(postCommentState) {
            val requestObj = InspireRequestParam().apply {
                add("reviewId", reviewId)
                add("site", "dresslilycommunity")
                add("loginUserId", UserManager.getInstance().userId)
                add("content", content)
            }

            val netResultData = ApiFactory.communityApi.writeComment(requestObj.createRequestBody())
            // Null data also counts as failure, so this block only ever returns a non-null
            // comment.
            if (!netResultData.isDataSuccessWithFlag(true) || netResultData.data == null) {
                throw NullPointerException("error")
            }

            return@request netResultData.data
        }
    }

    /**
     * currentPage and pageSize go into the request unchanged; the caller does any page counting.
     */
    fun sendComments(
        reviewId: String,
        currentPage: Int,
        pageSize: Int,
    ) {
        request(commentsState) {
            val requestObj = InspireRequestParam().apply {
                add("reviewId", reviewId)
                add("pageSize", pageSize)
                add("page", currentPage)
                add("site", "dresslilycommunity")
                add("loginUserId", UserManager.getInstance().userId)
            }

            val netResultData = ApiFactory.communityApi.getComments(requestObj.createRequestBody())
            // This call uses UtilsBridge.isDataSuccess instead of the flag check used by the other
            // two calls, and it also rejects null data.
            if (!UtilsBridge.isDataSuccess(netResultData) || netResultData.data == null) {
                throw NullPointerException("error")
            }

            val data = netResultData.data
            // The page's list is handed to ReportManager twice before it is returned, first keyed
            // by reply id and then by reply user id.
            ReportManager.filterReplyIds(data.list, CommentBean::replyId)
            ReportManager.filterUserIds(data.list, CommentBean::replyUserId)

            return@request data
        }
    }
}
