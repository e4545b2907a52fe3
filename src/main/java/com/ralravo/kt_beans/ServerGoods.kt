/*
 * Wraps a list of GoodsBean items, which stays null until assigned.
 */
package com.ralravo.kt_beans

class ServerGoods : BaseBean() {
  var goodsList: List<GoodsBean>? = null
}
