/*
 * Hosts a CartFragment under a toolbar whose title and menu come from resources, and routes the
 * wish-list menu action according to the user's login state.
 */
package com.ralravo.view.activity.cart

import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.ralravo.kt_cart.ui.CartFragment
import com.ralravo.kt_login.ui.LoginAndRegisterActivity
import com.ralravo.remote.model.UserManager
import com.ralravo.view.activity.user.WishListActivity
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

class CartActivity : ZToolbarActivity() {
    fun updateTitle(title: String) {
        setToolbarTitle(title)
    }

    override fun getFragment(): Fragment {
        return CartFragment()
    }

    /**
     * Logged-in users are taken to the wish list, while others open the login screen with
     * enter_type set to login_type. Every item, matched or not, is reported as handled by
     * returning true.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_wish -> if (UserManager.getInstance().isLogin) {
                navigate(WishListActivity::class.java)
            } else {
                val intent = Intent(this, LoginAndRegisterActivity::class.java)
                intent.putExtra("enter_type", "login_type")
                startActivity(intent)
            }
        }

        return true
    }

    override fun getMenuRes() = R.menu.menu_carts
    override fun getToolbarTitle(): String = getString(R.string.text_menu_cart)
    override fun afterToolbarInit() {
        super.afterToolbarInit()
    }
}
