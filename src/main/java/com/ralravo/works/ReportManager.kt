/*
 * Keeps the user's report records in SettingsStore under the report/report_data key and uses them
 * to hide reported users, reviews and replies. Every lookup and filter reads afresh through
 * getReportData, so results follow whatever was last stored. updateReportData and insertReportData
 * write, and enqueuePullWorker schedules PullUserReportDataWorker. The filters use only records
 * whose user_id equals the logged-in user and edit the caller's list in place.
 */
package com.ralravo.works

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.settings2.SettingsStore
import collections.joinWithComma
import com.ralravo.bean.inspire.UserReportBean
import com.ralravo.remote.model.UserManager
import com.fz.common.utils.logError
import com.fz.common.utils.logInfo

object ReportManager {

    /**
     * True only when data is stored and some record's report_user_id equals userId; a null store
     * gives false.
     */
    @JvmStatic
    fun blockedUser(userId: String): Boolean =
        (getReportData()?.mapList { it.report_user_id })?.contains(userId) == true


    /**
     * Records that carry a reply id map to an empty placeholder, so only review-level reports can
     * match.
     */
    @JvmStatic
    fun containsReviewId(reviewId: String): Boolean =
        (getReportData()?.mapList { if (it.noReplyId()) it.review_id else "" })?.contains(reviewId) == true

    @JvmStatic
    fun containsUserId(userId: String): Boolean =
        (getReportData()?.mapList { if (it.noReplyId()) it.report_user_id else "" })?.contains(userId) == true


    /**
     * Empty reply ids are dropped first. If none remain, the list comes back untouched; otherwise
     * matching items are removed from that same list, and a null list stays null.
     */
    @JvmStatic
    fun <T> filterReplyIds(list: MutableList<T>?, predicate: (T) -> String) = UserManager.getInstance().userId.let { loginUserId ->
        val replyIds = getReportData()?.mapList { if (loginUserId == it.user_id) it.reply_id else "" }
            ?.filter { !it.isNullOrEmpty() }
        logInfo { "ReportManager>>blocked reply ids 【${replyIds?.joinWithComma() ?: "no  reply ids."}】" }
        if (!replyIds.isNullOrEmpty()) {
            list?.removeMatching { predicate(it) in replyIds }
        } else list
    }

    @JvmStatic
    fun <T> filterReviewIds(list: MutableList<T>?, predicate: (T) -> String) = UserManager.getInstance().userId.let { loginUserId ->
        val reviewIds = getReportData()?.mapList {
            // Non-matching records still yield an empty string, so the id list is non-empty
            // whenever any record is stored.
            if (loginUserId == it.user_id && it.noReplyId()) it.review_id else ""
        }
        logInfo { "ReportManager>>blocked review ids 【${reviewIds?.joinWithComma() ?: "no  review ids."}】" }
        if (!reviewIds.isNullOrEmpty()) {
            list?.removeMatching { predicate(it) in reviewIds }
        } else list
    }

    @JvmStatic
    fun <T> filterUserIds(list: MutableList<T>?, predicate: (T) -> String) = UserManager.getInstance().userId.let { loginUserId ->
        val userIds = getReportData()?.mapList { if (loginUserId == it.user_id) it.report_user_id else "" }
        logInfo { "ReportManager>>blocked user ids 【${userIds?.joinWithComma() ?: "no  user ids."}】" }
        if (!userIds.isNullOrEmpty()) {
            list?.removeMatching { predicate(it) in userIds }
        } else list
    }

    /**
     * 将举报数据插入到本地存储中。
     *
     * @param reportBean 要插入的数据对象，类型为[UserReportBean]。
     * @param callback 一个回调函数，当数据成功插入或者发生异常时被调用。回调函数接收一个[UserReportBean]类
     * 型的参数，用于表示操作完成后的数据对象。
     */
    @JvmStatic
    fun insertReportData(reportBean: UserReportBean, callback: (UserReportBean) -> Unit) {
        // The callback runs in finally, so it gets the same bean whether the write succeeded or
        // threw; errors are only logged.
        try {
            SettingsStore.setObject(
                "report",
                "report_data",
                reportBean
            )
            logInfo { "ReportManager>>report data insert success" }
        } catch (e: Exception) {
            logError { "ReportManager>>report data insert error.e->${e.message}" }
            e.printStackTrace()
        } finally {
            callback(reportBean)
            logInfo {
                "ReportManager>>end insert report data."
            }
        }
    }


    @JvmStatic
    fun enqueuePullWorker(context: Context) {
        WorkManager.getInstance(context).apply {
            // Each call enqueues a separate one-time request, so repeated calls can queue several
            // pulls.
            val request = OneTimeWorkRequest.Builder(
                PullUserReportDataWorker::class.java
            ).build()
            enqueue(request)
        }
    }

    @JvmStatic
    fun updateReportData(list: List<UserReportBean>?) {
        SettingsStore.getIntKeyed("report", "report_data")
        // A null or empty list only logs and leaves stored data as is.
        if (list.isNullOrEmpty()) return logError { "ReportManager>>report data is null." }
        logInfo {
            "ReportManager>>start insert report data."
        }
        list.forEach {
            // 将举报数据插入到本地存储中
            insertReportData(it) { bean ->

            }
        }
    }


    fun <T, R> List<T>.mapList(predicate: (T) -> R): List<R> {
        val result: MutableList<R> = ArrayList()
        for (item in this) {
            result.add(predicate(item))
        }
        return result
    }


    fun <T> MutableList<T>.removeMatching(predicate: (T) -> Boolean): MutableList<T> {
        var i = 0
        // i advances only when nothing is removed, since removeAt shifts later items left:
        // removing b from [a, b, b, c], i=1 drops the first b, the second moves to index 1 and is
        // checked next, leaving [a, c].
        while (i < this.size) {
            if (predicate(this[i])) {
                this.removeAt(i)
            } else {
                i++
            }
        }
        return this
    }

    /**
     * The cast is unchecked, so wrong element types surface only when a caller reads a field.
     */
    fun getReportData(): List<UserReportBean>? =
        SettingsStore.getList("report", "report_data") as List<UserReportBean>?

}
