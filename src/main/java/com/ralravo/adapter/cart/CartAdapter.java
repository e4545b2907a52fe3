/*
 * Drives a RecyclerView cart list that shows the base adapter's goods first and then a separately
 * supplied list of out-of-stock goods. getItemCount adds the two sizes and records the base count.
 * getGoodsAt, getItemViewType and the out-of-stock binder then use that count to map a position
 * into the second list, so positions are only meaningful after a count has been taken. View type 1
 * picks the out-of-stock layout and holder; any other type gets the regular row. Regular rows let
 * the user change quantity, toggle selection, delete, favorite or open the image, and each action
 * is reported by position to the optional CartEventListener.
 */
package com.ralravo.adapter.cart;

import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseRecyclerAdapter2;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.listener.CartEventListener;
import com.ralravo.util.ParseUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.widget.NumberSelectView;
import com.ralravo.view.widget.photoview.CustomDraweeView;

import java.util.List;

public class CartAdapter extends BaseRecyclerAdapter2<CartGoods> {
    /**
     * Receives every row action. When it is null, clicks are ignored and quantity changes are not
     * written into the goods.
     */
    private CartEventListener eventListener;
    /**
     * Base list size as of the last getItemCount call, which is also the position of the first
     * out-of-stock row.
     */
    private int baseItemCount;
    private int cartItemCount;
    /**
     * Out-of-stock goods set by appendInvalid. This may be null, which counts as empty.
     */
    private List<CartGoods> cartGoodsList;

    @Override
    public int getItemCount() {
        // Refreshing both counts here is what keeps baseItemCount current for the position mapping
        // used during binding. Example: 3 base goods and 2 out-of-stock goods give 5 rows, with
        // positions 3 and 4 out of stock.
        baseItemCount = super.getItemCount();
        cartItemCount = null != cartGoodsList ? cartGoodsList.size() : 0;
        return baseItemCount + cartItemCount;
    }

    /**
     * Sets the out-of-stock goods shown after the base list, replacing those of the last load. The
     * caller refreshes the list.
     */
    public void appendInvalid(List<CartGoods> invalidList) {
        // The list is held by reference, so later changes to it show up in the next count.
        cartGoodsList = invalidList;
    }

    @Override
    public CartGoods getGoodsAt(int position) {
        // Falls back to the out-of-stock list only when the base adapter yields null for this
        // position.
        CartGoods goods = super.getGoodsAt(position);
        if (null == goods && null != cartGoodsList && cartGoodsList.size() > 0) {
            // With 3 base goods, position 4 maps to index 1 of the out-of-stock list. Position 5
            // maps to index 2, which is out of range for a two-item list and leaves null.
            int cartItemPosition = position - baseItemCount;
            if (cartItemPosition >= 0 && cartItemPosition < cartGoodsList.size()) {
                goods = cartGoodsList.get(cartItemPosition);
            }
        }
        return goods;
    }

    @Override
    public int getItemViewType(int position) {
        // Items after the base list are out-of-stock goods
        if (baseItemCount <= position) {
            // Type 1 is shared with createHolder, bindViewHolder and getLayoutRes, which all test
            // for it. With an empty base list, every row gets this type.
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder createHolder(View view, int viewType) {
        if (viewType == 1) {
            return new OutOfStockViewHolder(view);
        } else {
            return new CartViewHolder(view);
        }
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int viewType, int position) {
        if (viewType == 1) {
            bindOutOfStockItem(viewHolder, position);
            return;
        }

        final CartViewHolder holder = (CartViewHolder) viewHolder;

        // Regular rows need a non-null goods item at this position, because its fields are read
        // immediately.
        final CartGoods cartGoods = getGoodsAt(position);
        final int goodsNumber = cartGoods.getGoodsNumber();
        // goodsNumber is the stock on hand. The note shows only when the cart quantity has reached
        // it, for example stock 5 with 5 in the cart.
        holder.tvOnlyLeft.setVisibility(goodsNumber == cartGoods.getGoodsCartNum() ? View.VISIBLE : View.GONE);
        holder.tvOnlyLeft.setText(ResourceUtils.getFormattedString(R.string.only_left, goodsNumber));
        // The stock caps the quantity selector.
        holder.numberSelectView.setMax(goodsNumber);
        holder.numberSelectView.setCurNumber(cartGoods.getGoodsCartNum());
        // The position is stored on the view and read back when the event fires, because tags and
        // listeners are replaced on every bind of a recycled holder.
        holder.numberSelectView.setTag(R.id.recycler_view_item_id, position);
        holder.numberSelectView.setOnNumChangeListener(new NumberSelectView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int curNum) {
                // A result of -1 skips the event.
                int clickPosition = ParseUtils.toInt(view.getTag(R.id.recycler_view_item_id), -1);
                if (clickPosition > -1) {
                    CartGoods clickGoods = getGoodsAt(clickPosition);
                    if (null != eventListener) {
                        // The new quantity is written into the goods object before the listener is
                        // told, and only when a listener is set.
                        clickGoods.setGoodsCartNum(curNum);
                        eventListener.onGoodsChanged(clickGoods);
                    }
                }
            }
        });
        holder.numberSelectView.setOnAfterTextChangedListener(new NumberSelectView.OnAfterTextChangedListener() {
            @Override
            public void afterTextChanged(View view, int curNum) {
                // Unlike the click handlers, this one uses the goods captured at bind time and
                // compares the typed number against its stock, so the note follows what is being
                // entered.
                holder.tvOnlyLeft.setVisibility(curNum == cartGoods.getGoodsNumber() ? View.VISIBLE : View.GONE);
                holder.tvOnlyLeft.setText(ResourceUtils.getFormattedString(R.string.only_left, curNum));
            }
        });
        holder.btnDelete.setTag(R.id.item_click_tag_key, position);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != eventListener) {
                    int clickPosition = ParseUtils.toInt(view.getTag(R.id.item_click_tag_key), -1);
                    if (clickPosition > -1) {
                        eventListener.onDeleteClick(clickPosition);
                    }
                }
            }
        });
        // Favorites and image clicks follow the same tag-and-position pattern as delete.
        holder.btnAddFavorites.setTag(R.id.item_click_tag_key, position);
        holder.btnAddFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != eventListener) {
                    int clickPosition = ParseUtils.toInt(view.getTag(R.id.item_click_tag_key), -1);
                    if (clickPosition > -1) {
                        eventListener.onAddFavoritesClick(clickPosition);
                    }
                }
            }
        });
        holder.cdvGoodsImage.setTag(R.id.item_click_tag_key, position);
        holder.cdvGoodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != eventListener) {
                    int clickPosition = ParseUtils.toInt(view.getTag(R.id.item_click_tag_key), -1);
                    if (clickPosition > -1) {
                        eventListener.onGoodsImageClick(clickPosition);
                    }
                }
            }
        });
        holder.cdvGoodsImage.setRemoteImageUrl(cartGoods.getGoodsImg());
        String sizeAndColor = cartGoods.getGoodsAttr();
        holder.tvSizeAndColor.setVisibility(View.VISIBLE);
        holder.tvSizeAndColor.setText(sizeAndColor);
        holder.cbCartSelected.setTag(R.id.item_click_tag_key, position);
        // The listener is attached before setChecked below, so applying the bound state can itself
        // fire it. The comparison with the stored flag keeps an unchanged state from being
        // reported again.
        holder.cbCartSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                int clickPosition = ParseUtils.toInt(button.getTag(R.id.item_click_tag_key), -1);
                if (clickPosition > -1) {
                    CartGoods clickGoods = getGoodsAt(clickPosition);
                    // Example: the stored flag is 1 and a disabled row forces the box unchecked,
                    // so checked is false. Since that differs from the flag, the flag becomes 0
                    // and onGoodsChanged is called.
                    if (null != clickGoods && checked != (clickGoods.getIsChecked() == 1)) {
                        clickGoods.setIsChecked(checked ? 1 : 0);
                        if (null != eventListener) {
                            eventListener.onGoodsChanged(clickGoods);
                        }
                    }
                }
            }
        });
        // A row is selectable only when the cart quantity does not exceed stock and stock is
        // positive. Stock 0, or 3 in the cart against stock 2, disables it.
        boolean isEnable = cartGoods.getGoodsCartNum() <= goodsNumber && goodsNumber > 0;
        boolean isAppPrice = cartGoods.getIsAppPrice() == 1;
        holder.ivMobileExclusive.setVisibility(isAppPrice ? View.VISIBLE : View.GONE);
        holder.tvGoodsName.setText(cartGoods.getGoodsName());
        holder.cbCartSelected.setEnabled(isEnable);
        // A disabled row is always shown unchecked, whatever its stored flag.
        holder.cbCartSelected.setChecked(cartGoods.getIsChecked() == 1 && isEnable);
        holder.tvMarketPrice.setText(formatPrice(cartGoods.getMarketPrice()));
        // OR-ing in the strike-through flag keeps the text view's other paint flags.
        holder.tvMarketPrice.setPaintFlags(holder.tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvGoodsPrice.setText(formatPrice(cartGoods.getShopPrice()));
        holder.btnAddFavorites.setVisibility(cartGoods.getIsCollect() == 0 ? View.VISIBLE : View.GONE);
        // The promotion label takes priority over clearance when both flags are 1.
        if (cartGoods.getIsPromote() == 1) {
            holder.tvPromotionsLogo.setVisibility(View.VISIBLE);
            holder.tvPromotionsLogo.setText(ResourceUtils.getString(R.string.sale_logo));
        } else {
            if (cartGoods.getIsClearance() == 1) {
                holder.tvPromotionsLogo.setVisibility(View.VISIBLE);
                holder.tvPromotionsLogo.setText(ResourceUtils.getString(R.string.clearance_logo));
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the row.
                holder.tvPromotionsLogo.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindOutOfStockItem(BaseViewHolder baseHolder, int position) {
        // Indexes the out-of-stock list directly, using baseItemCount from the last count. This
        // path only runs for type 1, which getItemViewType chose for positions at or after that
        // count.
        int cartItemPosition = position - baseItemCount;
        CartGoods goods = cartGoodsList.get(cartItemPosition);
        OutOfStockViewHolder holder = (OutOfStockViewHolder) baseHolder;
        // The shadow line shows only above the first out-of-stock row, and only when regular rows
        // sit above it.
        holder.llShadowDown.setVisibility(cartItemPosition == 0 && baseItemCount > 0 ? View.VISIBLE : View.GONE);
        holder.cdvGoodsImage.setRemoteImageUrl(goods.getGoodsImg());
        holder.tvGoodsName.setText(goods.getGoodsName());
        holder.tvShopPrice.setText(formatPrice(goods.getShopPrice()));
        // Goods off sale read as sold out; any other value reads as out of stock.
        holder.tvOutOfStock.setText(goods.getIsOnSale() == 0 ? R.string.text_sold_out : R.string.text_out_of_stock);
        // The full adapter position is stored, not the index in the out-of-stock list, so the
        // listener receives the same kind of position as for regular rows.
        holder.btnDelete.setTag(R.id.item_click_tag_key, position);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != eventListener) {
                    int clickPosition = ParseUtils.toInt(view.getTag(R.id.item_click_tag_key), -1);
                    if (clickPosition > -1) {
                        eventListener.onDeleteClick(clickPosition);
                    }
                }
            }
        });
        holder.cdvGoodsImage.setTag(R.id.item_click_tag_key, position);
        holder.cdvGoodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != eventListener) {
                    int clickPosition = ParseUtils.toInt(view.getTag(R.id.item_click_tag_key), -1);
                    if (clickPosition > -1) {
                        eventListener.onGoodsImageClick(clickPosition);
                    }
                }
            }
        });
    }

    /**
     * Protected, so instances come from a subclass or from the same package.
     */
    protected CartAdapter() {
        super(null);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        // The layout choice follows the same type 1 used by createHolder.
        if (1 == viewType) {
            return R.layout.item_cart_out_of_stock_layout;
        }
        return R.layout.item_cart_list_layout;
    }

    /**
     * Holder for a regular row. ButterKnife fills the annotated fields from the row when the
     * constructor runs.
     */
    static class CartViewHolder extends BaseViewHolder {
        @BindView(R.id.cdv_goods_image)
        CustomDraweeView cdvGoodsImage;
        @BindView(R.id.tv_promotions_logo)
        TextView tvPromotionsLogo;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.iv_mobile_exclusive)
        ImageView ivMobileExclusive;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;
        @BindView(R.id.tv_size_and_color)
        TextView tvSizeAndColor;
        @BindView(R.id.btnAddFavorites)
        ImageView btnAddFavorites;
        @BindView(R.id.btnDelete)
        ImageView btnDelete;
        @BindView(R.id.nsv_goods_num)
        NumberSelectView numberSelectView;
        @BindView(R.id.tv_only_left)
        TextView tvOnlyLeft;
        @BindView(R.id.cb_cart_selected)
        AppCompatCheckBox cbCartSelected;

        CartViewHolder(View view) {
            super(view);
            // Binding in the constructor means every field is set before the adapter's bind code
            // runs. The returned unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for an out-of-stock row, with only the image, name, price, status text, delete button
     * and shadow line.
     */
    static class OutOfStockViewHolder extends BaseViewHolder {
        @BindView(R.id.cdv_goods_image)
        CustomDraweeView cdvGoodsImage;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_out_of_stock)
        TextView tvOutOfStock;
        @BindView(R.id.btnDelete)
        ImageView btnDelete;
        /**
         * Typed as a plain View because only its visibility is changed.
         */
        @BindView(R.id.ll_shadow_line)
        View llShadowDown;

        OutOfStockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
