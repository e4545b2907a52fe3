/*
 * Lists an order's goods in a RecyclerView, one row per entry in goodsList, each with image, name,
 * attributes, quantity, an optional gift or exchange tag and a price. Tapping a row opens the
 * product detail screen for that item. All rows share one layout, whose views ProductViewHolder
 * looks up once.
 */
package app.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.math.RoundingMode;
import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter {

    /**
     * Read on every bind and click. It must be non-null, because getItemCount calls size on it.
     */
    public List<CartGoods> goodsList;

    public Context context;

    public OrderProductAdapter(@NonNull Context context, List<CartGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            CartGoods cartGoods = goodsList.get(position);
            // The placeholder is picked from the adapter position and shows until the image URL
            // loads.
            productViewHolder.productImage.setPlaceholderDrawable(AppUtils.getColorDrawable(context, holder.getAdapterPosition()));
            productViewHolder.productImage.setUrl(cartGoods.goodsImg);
            productViewHolder.nameText.setText(cartGoods.goodsName);
            productViewHolder.descText.setText(cartGoods.goodsAttr);
            productViewHolder.countText.setText("x" + cartGoods.goodsCartNum);
            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads goodsList at the position captured when the row was bound, so it
                    // depends on the list not changing between bind and tap.
                    CartGoods cartGoods = goodsList.get(position);
                    ProductDetailActivity.startDetailSimple(OrderProductAdapter.this.context, cartGoods.goodsId, cartGoods.goodsImg);
                }
            });
            // A goodsType of "9" marks a gift, and a non-blank intervalId marks an exchange item.
            // Either one shows the tag, and the gift label wins when both hold.
            boolean isGiftGoods = "9".equals(cartGoods.goodsType);
            boolean isExchangeGoods = NumberUtils.isNotBlank(cartGoods.intervalId);
            productViewHolder.tagText.setVisibility((isGiftGoods || isExchangeGoods) ? View.VISIBLE : View.GONE);
            productViewHolder.tagText.setText(isGiftGoods ? (R.string.manzeng_goods_tag_gift) : (R.string.text_goods_exchange));
            // Gift rows show a price of 0 in place of shopPrice.
            productViewHolder.priceText.setPrice(isGiftGoods ? 0 : cartGoods.shopPrice, RoundingMode.UP);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_create_order_product, parent, false);
        return new ProductViewHolder(itemView);
    }

    /**
     * Looks up each row view once at creation, so binding only sets content.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, descText, countText, tagText;
        public CurrencyTextView priceText;

        public RatioImageView productImage;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_pay_order_product_icon);
            nameText = itemView.findViewById(R.id.tv_pay_order_product_name);
            descText = itemView.findViewById(R.id.tv_pay_order_product_desc);
            countText = itemView.findViewById(R.id.tv_pay_order_product_count);
            priceText = itemView.findViewById(R.id.tv_pay_order_product_price);
            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }


}
