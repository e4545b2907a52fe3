/*
 * Result of checking an email: status, login type (default 1) and email.
 */
package com.ralravo.kt_beans

/**
 * 验证邮箱接口数据类
 */
class CheckThirdEmailBean : BaseBean() {
    var status = 0
    var loginType = 1
    var email: String? = null
}
