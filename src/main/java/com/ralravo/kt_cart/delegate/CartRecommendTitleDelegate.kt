package com.ralravo.kt_cart.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.d_2
import com.zz.libcore.expand.setOnClick
import com.ralravo.databinding.CartItemRecommndTitleBinding
import cart.items.CartListItem
import com.valvato.app.ralravo.R

class CartRecommendTitleDelegate(
    private val onChanged: (View) -> Unit
) : d_2<CartListItem<Any>,CartItemRecommndTitleBinding>() {
    /**
     * Matches items of type 11.
     */
    override fun p(item: CartListItem<Any>): Boolean = item.type == 11

    override fun q(): Int = R.layout.cart_item_recommnd_title

    override fun r(): (View) -> CartItemRecommndTitleBinding = CartItemRecommndTitleBinding::bind

    override fun t(
        item: CartListItem<Any>,
        i: Int,
        binding: CartItemRecommndTitleBinding
    ) {
        // The item data is not read; only the tvChanged click is passed on, with the clicked view.
        binding.tvChanged.setOnClick { onChanged(it) }
    }


}
