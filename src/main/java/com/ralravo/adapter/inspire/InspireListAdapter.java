/*
 * Binds review entries into half-width cards: the author's name and avatar, the review text, a
 * like label, a pinned badge, and the first review picture scaled to the column width. The column
 * width comes from the screen width and item spacing read once in the constructor. Each picture's
 * height then follows its reported aspect ratio. Like taps are exposed as a child click on tv_like
 * through BaseQuickAdapter, and the optional OnItemClickListener set through setClickListener is
 * called from convert with the bound item.
 */
package com.ralravo.adapter.inspire;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.inspire.InspireListBean;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.util.PlaceholderDrawableFactory;
import collections.CollectionUtils;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import app.core.util.StringEmptyUtils;

import java.math.BigDecimal;
import java.util.List;

public class InspireListAdapter extends BaseQuickAdapter<InspireListBean.ListBean, BaseViewHolder> {

    public OnItemClickListener clickListener;
    public int mScreenWidth;
    public int mItemSpacingPx;

    public InspireListAdapter(List<InspireListBean.ListBean> inspireList) {
        super(R.layout.inspire_list_item, inspireList);
        // Screen width and spacing are read only once, so every later bind reuses these values
        // even if the screen size changes.
        mScreenWidth = ScreenUtils2.getScreenWidth();
        mItemSpacingPx = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
    }

    @Override
    public void convert(BaseViewHolder helper, InspireListBean.ListBean item) {

        helper.setText(R.id.tv_profile_name, item.nick_name)
                .setText(R.id.tv_review_title, item.content)
                .setText(R.id.tv_like, item.is_like == 1 ? formatLikeCount(item.like_count) : mContext.getString(R.string.text_like))
                .addOnClickListener(R.id.tv_like);

        RatioImageView ivProductImg = (com.ralravo.view.widget.RatioImageView) helper.getView(R.id.iv_product_image);
        ivProductImg.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        ((RatioImageView) helper.getView(R.id.iv_profile_avatar)).setImageUrl(item.avatar);

        List<InspireListBean.ListBean.ReviewPicBean> reviewPics = item.reviewPic;
        // Only the first picture is loaded; any further pictures are ignored.
        if (CollectionUtils.isNotEmpty(reviewPics)) {
            InspireListBean.ListBean.ReviewPicBean picBean = reviewPics.get(0);
            // Empty or "0" dimensions fall back to "1", so the BigDecimal division below never
            // divides by zero. Any other non-numeric text makes BigDecimal throw.
            String picBigWidth = (TextUtils.isEmpty(picBean.big_pic_width) || "0".equals(picBean.big_pic_width)) ? "1" : picBean.big_pic_width;
            String picBigHeight = (TextUtils.isEmpty(picBean.big_pic_height) || "0".equals(picBean.big_pic_height)) ? "1" : picBean.big_pic_height;
            // Two columns share three gaps. With a 1080 px screen and 24 px spacing this gives
            // 1080 - 72 = 1008, which is halved to 504.
            int imgWidth = mScreenWidth - 3 * mItemSpacingPx;
            int realImgWidth = new BigDecimal(String.valueOf(imgWidth)).divide(new BigDecimal(String.valueOf(2)), 2, BigDecimal.ROUND_HALF_UP).intValue();//单张显示图片宽度
            // The height keeps the picture's ratio, rounded half up to two places and then
            // truncated by intValue. An 800x1200 picture at width 504 gives 504 * 1200 / 800 =
            // 756.
            int imgHeight = new BigDecimal(String.valueOf(realImgWidth)).multiply(new BigDecimal(picBigHeight)).divide(new BigDecimal(picBigWidth), 2, BigDecimal.ROUND_HALF_UP).intValue();//根据比例计算图片高度
            ivProductImg.loadImage(picBean.big_pic, realImgWidth, imgHeight);
        }

        TextView textView = helper.getView(R.id.tv_top);
        // Only is_top == 1 shows the badge. Its text falls back to the default string when
        // top_tips is empty.
        int topVisibility = item.is_top == 1 ? View.VISIBLE : View.GONE;
        textView.setVisibility(topVisibility);
        VdsAgent.onSetViewVisibility(textView, topVisibility);
        textView.setText(StringEmptyUtils.isNotEmpty(item.top_tips) ? item.top_tips : mContext.getString(R.string.text_top));

        // Runs on every bind while a listener is set, passing the item being bound.
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    /**
     * Non-positive counts give an empty string and counts above 999 are capped: 0 gives "", 42
     * gives "42", and 1500 gives "999+".
     */
    public final String formatLikeCount(int likeCount) {
        if (likeCount <= 0) {
            return "";
        }
        if (likeCount > 999) {
            return "999+";
        }
        return String.valueOf(likeCount);
    }

    public interface OnItemClickListener {
        void onItemClick(InspireListBean.ListBean item);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
