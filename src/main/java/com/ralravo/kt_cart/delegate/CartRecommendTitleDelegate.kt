/*
 * Binds the recommendation title row, cart item type 11, through view binding and forwards taps on
 * its change button to the onChanged callback with the tapped view.
 */
package com.ralravo.kt_cart.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import com.zz.libcore.expand.setOnClick
import com.ralravo.databinding.CartItemRecommndTitleBinding
import cart.items.CartListItem
import com.valvato.app.ralravo.R

class CartRecommendTitleDelegate(
    private val onChanged: (View) -> Unit
) : ViewBindingItemDelegate<CartListItem<Any>,CartItemRecommndTitleBinding>() {
    override fun isForItem(item: CartListItem<Any>): Boolean = item.type == 11

    override fun layoutRes(): Int = R.layout.cart_item_recommnd_title

    override fun viewBinding(): (View) -> CartItemRecommndTitleBinding = CartItemRecommndTitleBinding::bind

    override fun onBind(
        item: CartListItem<Any>,
        i: Int,
        binding: CartItemRecommndTitleBinding
    ) {
        // The listener is reset on each bind, so the holder forwards to this delegate's callback.
        binding.tvChanged.setOnClick { onChanged(it) }
    }


}
