package com.ralravo.kt_beans

/**
 * One account-page menu entry. It holds a type code matched against the constants below, a display
 * name and an icon value. menuType is mutable, so an entry's type can be changed after creation.
 */
data class AccountMenu(
    var menuType: Int,
    val menuName: String,
    val menIcon: Int
) :
    BaseBean() {



    companion object {
        /**只能在app客户端查看的功能*/
        const val MENU_TYPE_APP_ONLY = 0

        /**Wishlists，收藏夹*/
        const val MENU_TYPE_WISHLIST = 1

        /**History，历史记录*/
        const val MENU_TYPE_HISTORY = 2

        /**Reviews，评论*/
        const val MENU_TYPE_REVIEWS = 3

        /**Address，地址*/
        const val MENU_TYPE_ADDRESS = 4

        /**Surveys，调查问卷*/
        const val MENU_TYPE_SURVEY = 5

        /**Tickets*/
        const val MENU_TYPE_TICKETS = 6

        /**Help Center，帮助中心*/
        const val MENU_TYPE_HELP = 7
    }
}
