/*
 * Holds one report record, linking a reporting user to a review, an optional reply and a reason.
 */
package com.ralravo.bean.inspire

data class UserReportBean(
    val id: String = "0",
    val user_id: String = "",
    val type: String,
    val review_id: String,
    val reply_id: String,
    val reason_id: String,
    val add_time: String,
    val sys_update_time: String,
    val report_user_id: String,
    val goods_sn: String
) {
    /**
     * Treats both "0" and an empty reply_id as no reply.
     */
    fun noReplyId() = reply_id == "0" || reply_id.isEmpty()
}
