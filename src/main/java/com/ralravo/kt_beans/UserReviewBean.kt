/*
 * Nests a config of three Int values (points, status, goodsSnNoReviewNum), each 0 when unset.
 */
package com.ralravo.kt_beans

class UserReviewBean : BaseBean() {

    var config: Config? = null

    class Config : BaseBean() {

        var points = 0
        var status = 0
        var goodsSnNoReviewNum = 0
    }

}
