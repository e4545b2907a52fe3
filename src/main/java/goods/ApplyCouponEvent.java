package goods;

import androidx.annotation.NonNull;

/** A product that a goods list shows: its item type, its price and its image. */
public interface ApplyCouponEvent {
    int getItemType();

    double getShopPrice();

    @NonNull
    String getGoodsImage();
}
