/*
 * Declares the community comment and report calls as Retrofit suspend functions. Each one posts a
 * caller-built OkHttp RequestBody unchanged and gets back the typed data inside InspireNetResult.
 * The interface holds no state between calls.
 */
package app.api

import com.ralravo.bean.inspire.CommentBean
import com.ralravo.bean.inspire.CommentsResponse
import com.ralravo.bean.inspire.UserReportResponse
import com.ralravo.remote.config.base.InspireNetResult
import com.ralravo.view.fragment.inspire.ReportReason
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Community endpoints. Instead of the valvato-profile query they use the
 * api-ralravo-community/ prefix and a site=dresslilycommunity query. Every result comes wrapped
 * in InspireNetResult.
 */
interface CommunityApi {
    /**
     * Which comments come back depends only on the fields the caller puts into the body.
     */
    @POST("api-ralravo-community/comment-list?site=dresslilycommunity")
    suspend fun getComments(
        @Body params: RequestBody?
    ): InspireNetResult<CommentsResponse>

    /**
     * The reply carries the stored CommentBean, so the caller can show the new comment without
     * fetching the list again.
     */
    @POST("api-ralravo-community/write-comment?site=dresslilycommunity")
    suspend fun writeComment(
        @Body request: RequestBody?
    ): InspireNetResult<CommentBean>

    /**
     * Only a String payload comes back, so the outcome has to be read from the InspireNetResult
     * wrapper.
     */
    @POST("api-ralravo-community/delete-comment?site=dresslilycommunity")
    suspend fun deleteComment(
        @Body request: RequestBody?
    ): InspireNetResult<String>

    @POST("api-ralravo-community/user-report-item?site=dresslilycommunity")
    suspend fun getUserReportItems(
        @Body requestBody: RequestBody?
    ): InspireNetResult<UserReportResponse>

    @POST("api-ralravo-community/report?site=dresslilycommunity")
    suspend fun reportComment(
        @Body params: RequestBody?
    ): InspireNetResult<String>

    /**
     * The reasons arrive as a MutableList, so the caller can change the list in place.
     */
    @POST("api-ralravo-community/report-reason?site=dresslilycommunity")
    suspend fun getReportReasons(@Body params: RequestBody?): InspireNetResult<MutableList<ReportReason>>
}
