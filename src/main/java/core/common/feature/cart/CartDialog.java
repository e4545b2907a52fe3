package core.common.feature.cart;

import androidx.fragment.app.Fragment;

import com.ralravo.module.product.AddToCartHelper;

/**
 * The add-to-cart sheet for one goods id, opened from a list: it hands on to the app's
 * AddToCartHelper, which loads the goods and shows its size and colour sheet.
 */
public class CartDialog {
    private final AddToCartHelper helper;

    CartDialog(AddToCartHelper helper) {
        this.helper = helper;
    }

    public void show() {
        helper.refreshProduct();
    }

    public void cancel() {
        helper.dismissSheets();
    }

    public static class Builder {
        private final AddToCartHelper.Builder builder = new AddToCartHelper.Builder();

        public Builder setFragment(Fragment fragment) {
            builder.setFragment(fragment);
            return this;
        }

        public Builder setSource(String source) {
            builder.setFromPage(source);
            return this;
        }

        public Builder setGoodsId(String goodsId) {
            builder.setGoodsId(goodsId);
            return this;
        }

        public CartDialog build() {
            return new CartDialog(builder.build());
        }
    }
}
