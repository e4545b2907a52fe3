/*
 * Result of binding an email: a status code and a message.
 */
package com.ralravo.kt_beans

/**
 * 绑定邮箱接口数据类
 */
class BindThirdEmailBean : BaseBean() {
    var status = 0
    var msg: String? = null
}
