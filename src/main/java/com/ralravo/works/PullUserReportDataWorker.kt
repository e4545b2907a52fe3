/*
 * Syncs user report items from the community API one page at a time on the IO dispatcher, saving
 * each page's list through ReportManager. The pageNo and hasMore fields carry the paging state
 * between loop passes, and each request runs inside retryIO. The worker returns success once the
 * loop ends, whatever the last response status was.
 */
package com.ralravo.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.ApiFactory
import com.ralravo.remote.config.InspireRequestParam
import com.ralravo.utils.isDataSuccess
import com.fz.common.utils.log
import com.fz.common.utils.retryIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PullUserReportDataWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
  private var pageNo = 1
  private var hasMore = true

  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
    log { "ReportManager>>开始同步举报数据" }
    // hasMore stays true only while a successful response with data reports further pages; otherwise
    // the loop ends.
    while (hasMore) {
      retryIO(3, 200, 5000) {
        val body = InspireRequestParam().put("pageNo", pageNo).createRequestBody()
        val data = ApiFactory.instance.communityApi.getUserReportItems(body)
        // pageNo is advanced right after the call and before the status check, so the page_total
        // comparison below is made against the next page number.
        pageNo++
        hasMore = false
        if (data.isDataSuccess()) {
          data.data?.run {
            hasMore = page_total > pageNo
            list.let {
              ReportManager.updateReportData(it)
              // this@withContext picks the coroutine scope as the log receiver, since inside run
              // the receiver is the response data.
              this@withContext.log { "ReportManager>>保存同步举报数据${it.size}" }
            }
          }
        }
      }
    }
    log { "ReportManager>>同步举报数据完成" }
    Result.success()
  }
}
