/*
 * Binds each review row from its entity and from two maps keyed by the item itself, so text and
 * rating survive when a recycled view is rebound to another item. Each bind detaches the previous
 * watcher, restores cached values, then attaches fresh listeners that write back to the maps; the
 * submit button forwards the row's position, current text and rating.
 */
package common.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.cart.OrderGoodsBean;
import com.ralravo.bean.order.WriteReviewAdapterEntity;
import com.valvato.app.ralravo.R;

import java.util.HashMap;
import java.util.Map;

import common.app.ui.photo.ImageAddAdapter;

/**
 * One row per ordered item to review: its name, a star rating, the review text, up to 6 photos
 * and a submit button. The typed text and rating are kept per row while rows are recycled, until
 * clearCache drops them.
 */
public class WriteReviewAdapter extends BaseQuickAdapter<WriteReviewAdapterEntity<OrderGoodsBean.DetailOrderGoodBean>, BaseViewHolder> {
    /**
     * Lookups follow the item's equals and hashCode; the value is the Editable handed to
     * afterTextChanged, read back with toString on bind.
     */
    public final Map<Object, Editable> contents = new HashMap<>();
    public final Map<Object, Float> ratings = new HashMap<>();
    public ImageAddAdapter.OnImageActionListener imageActionListener;
    public OnReviewSubmitListener reviewSubmitListener;

    public WriteReviewAdapter(Context context) {
        super(R.layout.item_write_review_list);
        mContext = context;
    }

    public void setOnImageActionListener(ImageAddAdapter.OnImageActionListener listener) {
        this.imageActionListener = listener;
    }

    public void setOnReviewSubmitListener(OnReviewSubmitListener listener) {
        this.reviewSubmitListener = listener;
    }

    public void clearCache(int position) {
        Object item = getItem(position);
        contents.remove(item);
        ratings.remove(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteReviewAdapterEntity<OrderGoodsBean.DetailOrderGoodBean> item) {
        // Counts items only, without header rows: with one header, adapter position 3 gives item
        // position 2.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tv_write_review_goods_name, item.value == null ? "" : item.value.goodsName);

        EditText content = helper.getView(R.id.et_write_review_content);
        // The watcher lives in the view's tag; left attached, the previous item's watcher would
        // record this item's text under the old key.
        Object oldWatcher = content.getTag();
        if (oldWatcher instanceof TextWatcher) {
            content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        Editable cached = contents.get(item);
        // Text is restored before the new watcher is added, so restoring it writes nothing into
        // the map.
        content.setText(cached == null ? "" : cached.toString());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contents.put(item, s);
            }
        };
        content.addTextChangedListener(watcher);
        content.setTag(watcher);

        RatingBar ratingBar = helper.getView(R.id.rb_write_review_rating);
        // Clearing first keeps setRating from firing the previous item's listener and storing this
        // row's value under that item.
        ratingBar.setOnRatingBarChangeListener(null);
        Float rating = ratings.get(item);
        // An unrated item starts at full stars, 5 for a five-star bar; that default is stored only
        // once the user changes it.
        ratingBar.setRating(rating == null ? ratingBar.getNumStars() : rating);
        ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> ratings.put(item, value));

        RecyclerView photos = helper.getView(R.id.rv_write_review_photos);
        photos.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        photos.setAdapter(new ImageAddAdapter(position, item.picArrayFile, 6, imageActionListener));

        helper.setOnClickListener(R.id.btn_write_review_submit, v -> {
            if (reviewSubmitListener != null) {
                // Sends the view's current text and the bar's rating, not the cached maps.
                reviewSubmitListener.onContentChanged(position, content.getText(), ratingBar.getRating());
            }
        });
    }

    public interface OnReviewSubmitListener {
        void onContentChanged(int selection, Editable editable, float ratingValue);
    }
}
