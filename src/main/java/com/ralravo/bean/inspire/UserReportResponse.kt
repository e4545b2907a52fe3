/*
 * Carries one page of report records along with page_no and page_total.
 */
package com.ralravo.bean.inspire

data class UserReportResponse(
    val list: List<UserReportBean>,
    val page_total: Int,
    val page_no: Int
)
