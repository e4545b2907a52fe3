/*
 * Carries a report type plus review, reply and user ids; any omitted id defaults to an empty
 * string.
 */
package analytics

class ReplyReport constructor(val reportType: Int, val reviewId: String = "", val replyId: String = "", val userId: String = "")
