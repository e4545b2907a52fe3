/*
 * Holds one comment as immutable data, with the author's fields beside a second set for the user
 * being replied to.
 */
package com.ralravo.bean.inspire

data class CommentBean(
        val add_time: String,
        val avatar: String,
        val content: String,
        val identify_icon: String,
        val identify_type: Int,
        val isSecondFloorReply: String,
        val nickname: String,
        val replyAvatar: String,
        val replyId: String,
        val replyNickName: String,
        val replyUserId: String,
        val reviewId: String,
        val userId: String,
)
