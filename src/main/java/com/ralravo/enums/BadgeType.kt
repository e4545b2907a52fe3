package com.ralravo.enums

/**
 * desc: 消息类型
 */
enum class BadgeType {
    //小圆点
    BADGE_CIRCLE_POINT,

    //数字
    BADGE_NUMBER,

    //隐藏
    BADGE_HIDE
}
