/*
 * Binds product reviews to rows showing a star rating, HTML content, the reviewer's nickname, a
 * formatted date and a grid of thumbnails. For each review, bindView rebuilds the picture grid
 * from scratch, inflating one image per picture. It collects the full-size paths into a list
 * shared by all of that row's click listeners. A tapped thumbnail opens PhotosPreviewActivity with
 * that list and the thumbnail's index. setContentLimited must be called before rows are bound for
 * the five-line cap to reach them.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.product.ReviewBean;
import com.ralravo.bean.product.ReviewPicBean;
import com.ralravo.view.activity.system.PhotosPreviewActivity;
import com.ralravo.view.widget.LinearLineWrapLayout;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import ui.EntityRecyclerAdapter;
import lib.core.util.ClipboardUtils;
import app.util.date.DateUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsReviewAdapter extends EntityRecyclerAdapter<ReviewBean> {

    public boolean contentLimited = false;

    public GoodsReviewAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerAdapter.RecyclerItemHolder createHolder(View view, int viewType) {
        return new GoodsReviewViewHolder(view);
    }

    @Override
    public void bindView(EntityRecyclerAdapter.RecyclerItemHolder holder, int viewType, int position) {
        GoodsReviewViewHolder viewHolder = (GoodsReviewViewHolder) holder;
        ReviewBean review = getItem(position);
        // getRateOverAll is converted by NumberUtils.toFloat with 0 as its fallback value.
        viewHolder.rbReview.setRating(NumberUtils.toFloat(review.getRateOverAll(), 0.0f));
        viewHolder.tvReviewContent.setText(Html.fromHtml(review.getContent()));
        // Only the true case sets limits; false leaves the TextView's max lines and ellipsize as
        // they are.
        if(contentLimited){
        	viewHolder.tvReviewContent.setMaxLines(5);
          	viewHolder.tvReviewContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        viewHolder.tvReviewName.setText(review.getNickName());
        String time = review.getAddTime();
        // addTime is read as a long, with 0 as fallback, then shown as month/day/two-digit year;
        // the nickname goes to tvReviewName instead.
        String date = DateUtils.formatTimestamp(NumberUtils.toLong(time, 0), "MM/dd/yy");
        viewHolder.tvReviewUserAndDate.setText(date);
        List<ReviewPicBean> list = review.getReviewPic();
        // getReviewPic must not return null, since size() is called on it directly.
        if (list.size() == 0) {
            viewHolder.llReviewPic.setVisibility(View.GONE);
        } else {
            // Old thumbnails are removed first, because holders are reused across reviews.
            viewHolder.llReviewPic.removeAllViews();
            viewHolder.llReviewPic.setVisibility(View.VISIBLE);
            int listSize = list.size();
            // Built per bind and captured by each listener below, so every thumbnail previews the
            // pictures of its own review.
            final ArrayList<String> mList = new ArrayList<>();
            for (int i = 0; i < listSize; i++) {
                ReviewPicBean reviewPicBean = list.get(i);
                RatioImageView imageView = (RatioImageView) LayoutInflater.from(context)
                        .inflate(R.layout.item_detail_review_pic, viewHolder.llReviewPic, false);

                // A picture with an empty thumbnail path gets no image or placeholder, but still
                // gets a tag, a preview entry and a listener.
                if (!TextUtils.isEmpty(reviewPicBean.thumbPaths)) {


                    imageView.setPlaceholderDrawable(ClipboardUtils.getPlaceholderDrawable(context, i));
                    imageView
                            .setImageUrl(reviewPicBean.thumbPaths);
                }

                // The index is stored as a tag so the listener can read it back from the tapped
                // view.
                imageView.setTag(R.id.item_click_tag_key, i);
                mList.add(reviewPicBean.paths);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // toInt falls back to -1, which the check below ignores.
                        int position = NumberUtils.toInt(v.getTag(R.id.item_click_tag_key), -1);
                        if (position >= 0) {
                            Intent intent = new Intent(context,
                                    PhotosPreviewActivity.class);
                            intent.putExtra("IMG_PREVIEW_POSITION", position);
                            intent.putExtra("IMG_PREVIEW", mList);
                            context.startActivity(intent);
                        }
                    }
                });

                LinearLineWrapLayout.LayoutParams params = (LinearLineWrapLayout.LayoutParams) imageView
                        .getLayoutParams();
                // Pictures are laid out three per row; the first of each row has no left margin
                if (i % 3 != 0) {
                    // Example: five pictures give row one at 0, 1 and 2 and row two at 3 and 4;
                    // indexes 1, 2 and 4 get the left margin, and 3 and 4 the top margin.
                    params.leftMargin = ResourceUtils.getDimen(R.dimen.x8);
                }
                if (i >= 3) {
                    params.topMargin = ResourceUtils.getDimen(R.dimen.x8);
                }
                viewHolder.llReviewPic.addView(imageView, params);

            }

        }
    }

    public void setContentLimited(boolean limited){
    	this.contentLimited = limited;
	}
    
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_review_content;
    }


    /**
     * Non-static, so each holder keeps a reference to its adapter; ButterKnife binds its fields in
     * the constructor.
     */
    public class GoodsReviewViewHolder extends EntityRecyclerAdapter.RecyclerItemHolder {

        @BindView(R.id.rb_detail_review)
        public RatingBar rbReview;
        @BindView(R.id.tv_user_name_date)
        public TextView tvReviewUserAndDate;
        @BindView(R.id.tv_review_name)
        public TextView tvReviewName;
        @BindView(R.id.ll_detail_review_pic)
        public LinearLineWrapLayout llReviewPic;
        @BindView(R.id.tv_review_content)
        public TextView tvReviewContent;

        public GoodsReviewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
