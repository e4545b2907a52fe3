package app.sku;

import com.ralravo.bean.product.Sku;

/** Hears a SKU dialog: the sku chosen in it, its quantity and its add-to-cart button. */
public interface SkuChangeListener {

    void onSkuChanged(Sku sku);

    void onNumChanged(int number);

    void onAddToCart(int number, String goodsId, String goodsSn);
}
