/*
 * Binds ReviewPicViewEntity items into one layout registered for item type 0. Each picture URL is
 * loaded into its TouchImageView, which also gets the shared touch listener, and taps on that view
 * are reported as child clicks.
 */
package app.review.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.kt_review.recommend.bean.ReviewPicViewEntity;
import com.ralravo.view.widget.TouchImageView;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;

public class ReviewPicAdapter extends BaseMultiItemQuickAdapter<ReviewPicViewEntity, BaseViewHolder> {
    public View.OnTouchListener touchListener;

    public ReviewPicAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_review_recommend_photo);
        addChildClickViewIds(R.id.touch_iv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReviewPicViewEntity item) {
        if(item!=null) {
            TouchImageView touch_iv = helper.getView(R.id.touch_iv);
            touch_iv.setImageUrl(item.getPicUrl());
            // Views already bound keep their previous listener, so set it before items are shown
            // or refresh afterwards.
            touch_iv.setOnTouchListener(touchListener);
        }
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

}
