/*
 * Links each bottom navigation menu id to its title string and a position.
 */
package com.ralravo.kt_system

import com.valvato.app.ralravo.R

enum class MainMenu(val menuId: Int, val titleRes: Int, val position: Int) {

    TO_HOME(R.id.nav_home, R.string.text_nav_home, 0),
    TO_CATEGORY(R.id.nav_category, R.string.text_nav_category, 1),
    TO_NEW_PRODUCT(R.id.nav_new_product, R.string.text_nav_new, 2),
    /**
     * Only TO_CART has position -1; the other entries run from 0 to 3.
     */
    TO_CART(R.id.nav_cart, R.string.text_nav_bag, -1),
    TO_ACCOUNT(R.id.nav_account, R.string.text_nav_account, 3);
}
