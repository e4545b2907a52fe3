/*
 * Hands the given products to NoReviewProdctAdapter at construction and lets a caller hear review
 * taps through a one-method interface.
 */
package core.app.adapter.product;

import com.ralravo.adapter.product.NoReviewProdctAdapter;
import com.ralravo.bean.product.NoReviewProductBean;

import java.util.List;

/**
 * The waiting-review list: NoReviewProdctAdapter's header and product rows over the given list.
 */
public class WaitingReviewAdapter extends NoReviewProdctAdapter {

    public WaitingReviewAdapter(List<NoReviewProductBean.Product> products) {
        setNewData(products);
    }

    public void setOnWriteReviewClickListener(final OnWriteReviewClickListener listener) {
        // Replaces the inherited clickListener; only onReviewClick is forwarded, and a later call
        // overwrites an earlier listener.
        clickListener = new ProductClickListener() {
            @Override
            public void onReviewClick(NoReviewProductBean.Product product) {
                listener.onWriteReviewClick(product);
            }
        };
    }

    public interface OnWriteReviewClickListener {
        void onWriteReviewClick(NoReviewProductBean.Product product);
    }
}
