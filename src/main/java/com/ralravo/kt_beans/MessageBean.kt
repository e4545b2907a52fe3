/*
 * Holds one message menu entry: type, community flag, latest text, menu name and id, image and
 * unread count.
 */
package com.ralravo.kt_beans

class MessageBean : BaseBean() {
    //消息类型
    val tips_type = 0

    //社区消息
    val is_community: String? = null
    val new_msg: String? = null
    val menu_name = 0
    val menu_id: String? = null
    val img: String? = null

    //消息未读数
    val unread = 0
}
