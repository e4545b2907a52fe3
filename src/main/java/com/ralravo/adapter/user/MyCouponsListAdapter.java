/*
 * Renders coupons into a single row layout, choosing the row's button, texts and visibilities from
 * the adapter-wide couponStatus and each MyCouponsBean. bindView fills a CouponsViewHolder, whose
 * fields ButterKnife binds in its constructor. The use button stores its coupon as a view tag, and
 * useCoupon reads it back to open PopularityActivity with the coupon id. The expand state of the
 * remark lives on the bean in isShowRemark, and toggling it redraws only that row through
 * notifyItemChanged.
 */
package com.ralravo.adapter.user;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.user.MyCouponsBean;
import com.ralravo.enums.CouponCodeStatus;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.activity.product.PopularityActivity;
import com.ralravo.view.fragment.user.MyCouponsFragment;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import ui.EntityRecyclerAdapter;
import app.core.util.ActivityUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;

/**
 * @description  优惠券列表
 */
public final class MyCouponsListAdapter extends EntityRecyclerAdapter<MyCouponsBean> {

    /**
     * One status for the whole list, so all rows are drawn the same way: a use button, a used
     * label or an expired label.
     */
    public CouponCodeStatus couponStatus = CouponCodeStatus.UNUSED;//优惠券状态
    /**
     * Compared with each coupon's label; a match selects the app-only background and hides the two
     * divider lines.
     */
    public String appOnlyLabel = "1";
    /**
     * Set only by the fragment constructor; the Context constructor leaves it null.
     */
    public MyCouponsFragment fragment;

    public MyCouponsListAdapter(MyCouponsFragment fragment) {
        // The adapter's context is taken from the fragment at construction time.
        super(fragment.getContext());
        this.fragment = fragment;
    }

    /** The coupon picker's list: the code of the coupon in use is kept in selectedCode. */
    public String selectedCode;

    /**
     * This constructor leaves fragment null.
     */
    public MyCouponsListAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the code; rows already shown are not redrawn by this call.
     */
    public void setSelectedCode(String code) {
        this.selectedCode = code;
    }


    @Override
    public int getLayoutRes(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_my_coupons;
    }

    @Override
    public RecyclerItemHolder createHolder(View itemView, int viewType) {
        return new CouponsViewHolder(itemView);
    }

    @Override
    public void bindView(RecyclerItemHolder holder, int type, final int position) {
        final MyCouponsBean coupon = getItem(position);
        final CouponsViewHolder viewHolder = (CouponsViewHolder) holder;
        // Only UNUSED rows get a click listener, but a recycled view keeps an older listener;
        // useCoupon checks the status again, so such a stale listener does nothing once the status
        // has changed.
        if (couponStatus == CouponCodeStatus.UNUSED) {
            viewHolder.tvUse.setText(ResourceUtils.getString(R.string.text_use_now));
            viewHolder.tvUse.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.white));
            viewHolder.tvUse.setBackgroundResource(R.drawable.coupon_list_item_bt_corner_2a_bg);
            // The tag carries the coupon to useCoupon, which gets only the clicked view.
            viewHolder.tvUse.setTag(R.id.recycler_view_item_id,coupon);
            viewHolder.tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    useCoupon(v);
                }
            });
        } else if (couponStatus == CouponCodeStatus.USED) {
            viewHolder.tvUse.setText(ResourceUtils.getString(R.string.text_coupons_used));
            viewHolder.tvUse.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.white));
            viewHolder.tvUse.setBackgroundResource(R.drawable.coupon_list_item_bt_corner_99_bg);
        } else {
            viewHolder.tvUse.setText(ResourceUtils.getString(R.string.text_coupons_expired));
            viewHolder.tvUse.setTextColor(ResourceUtils.getColor(R.color.color_2a2a2a));
            viewHolder.tvUse.setBackgroundResource(ResourceUtils.getColor(R.color.transparent));
        }
        if (coupon.getFangshi() == 2){
            viewHolder.tv_coupons_discount.setText(coupon.getTip1());
        }else {
            viewHolder.tv_coupons_discount.setText(coupon.getTip1());
        }
        viewHolder.tvCouponsCode.setText("code:" + coupon.getCode());
        StringBuffer stringBuffer = new StringBuffer();
        // Produces the date range as start time, a hyphen, then expiry time.
        stringBuffer.append(coupon.getFormatStartTime()).append("-").append(coupon.getFormatExpTime());
        viewHolder.tvCouponsDate.setText(stringBuffer.toString());

        // leftTime is in seconds and becomes whole days, truncated; 1000L keeps the product in
        // long. Example: 277200 s gives 277200000 ms, then 77 h, then 3 days.
        long leftTime = coupon.leftTime * 1000L / 3600000 / 24;
        // The hint shows only for 1 to 7 whole days, so less than a full day (0) or more than a
        // week hides it.
        if (leftTime > 0 && leftTime <= 7) {
            viewHolder.tv_left_time.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tv_left_time, View.VISIBLE);
            viewHolder.tv_left_time.setText(ResourceUtils.formatString(R.string.only_left_1, leftTime));
        } else {
            viewHolder.tv_left_time.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tv_left_time, View.GONE);
        }

        // True when both the tip text and the remark are empty, meaning the row has nothing to
        // expand.
        final boolean isShowRemark = StringUtils.isEmpty(coupon.getTipAll()) && StringUtils.isEmpty(coupon.showRemark);
        // The expandable area shows only when there is content and the coupon is marked as
        // expanded.
        int buttonLayoutVisibility = isShowRemark || !coupon.isShowRemark ? View.GONE : View.VISIBLE;
        viewHolder.clButtonLayout.setVisibility(buttonLayoutVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.clButtonLayout, buttonLayoutVisibility);
        viewHolder.ivMoreContent.setVisibility(isShowRemark ? View.GONE : View.VISIBLE);
        // The arrow is flipped while expanded and upright while collapsed.
        if (coupon.isShowRemark) {
            viewHolder.ivMoreContent.setRotation(180);
        } else {
            viewHolder.ivMoreContent.setRotation(0);
        }
        viewHolder.tvCouponsSave.setText(Html.fromHtml(coupon.getTipAll()));

        // The savings text is hidden when the tip is empty.
        int saveVisibility = StringUtils.isEmpty(coupon.getTipAll()) ? View.GONE : View.VISIBLE;
        viewHolder.tvCouponsSave.setVisibility(saveVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.tvCouponsSave, saveVisibility);
        // The remark line shows only when showRemark has text.
        int priVisibility = StringEmptyUtils.isNotEmpty(coupon.showRemark) ? View.VISIBLE : View.GONE;
        viewHolder.tvCouponsPri.setVisibility(priVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.tvCouponsPri, priVisibility);
        viewHolder.tvCouponsPri.setText(coupon.showRemark);
        viewHolder.ivMoreContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The toggle is stored on the bean, so it survives recycling; notifyItemChanged
                // with the position at click time rebinds only this row.
                coupon.isShowRemark = !coupon.isShowRemark;
                notifyItemChanged(viewHolder.getAdapterPosition());
            }
        });

        final String label = coupon.getCouponLabel();
        // Calling equals on the constant handles a null label without an exception.
        if (appOnlyLabel.equals(label)) {
            viewHolder.llTopRootLayout.setBackgroundResource(R.mipmap.coupon_list_item_bg_app_only);
            viewHolder.mindLine.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.mindLine, View.INVISIBLE);
            viewHolder.vLine.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.vLine, View.INVISIBLE);
        } else {
            viewHolder.llTopRootLayout.setBackgroundResource(R.mipmap.ic_coupon_bg);
            viewHolder.mindLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.mindLine, View.VISIBLE);
            viewHolder.vLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.vLine, View.VISIBLE);
        }
    }

    /**
     * Acts only while the list is UNUSED and the tapped view carries a coupon tag; otherwise it
     * returns silently.
     */
    public final void useCoupon(View view) {
        if (couponStatus == CouponCodeStatus.UNUSED) {
            MyCouponsBean bean = (MyCouponsBean) view.getTag(R.id.recycler_view_item_id);
            if (bean == null) {
                return;

            }
            Bundle bundle = new Bundle();
            bundle.putString("couponId",bean.getId());
            // Opens PopularityActivity, passing the coupon id under the key couponId.
            ActivityUtils.startActivity(context,PopularityActivity.class,bundle);
        }
    }

    /**
     * Nothing is refreshed here, so the new status shows only after the caller redraws the list.
     */
    public void setCouponStatus(CouponCodeStatus status) {
        this.couponStatus = status;
    }


    /**
     * Holds the row's views; its fields are filled by the generated binding when the holder is
     * created.
     */
    public static class CouponsViewHolder extends EntityRecyclerAdapter.RecyclerItemHolder {

        @BindView(R.id.ll_top_root_layout)
        public LinearLayout llTopRootLayout;
        @BindView(R.id.tv_coupons_discount)
        public CurrencyTextView tv_coupons_discount;
        @BindView(R.id.tv_coupons_code)
        public TextView tvCouponsCode;
        @BindView(R.id.v_line)
        public View vLine;
        @BindView(R.id.tv_use)
        public TextView tvUse;
        @BindView(R.id.line)
        public View mindLine;
        @BindView(R.id.tv_coupons_date)
        public TextView tvCouponsDate;
        @BindView(R.id.tv_coupons_left)
        public TextView tv_left_time;
        @BindView(R.id.iv_more_content)
        public ImageView ivMoreContent;
        @BindView(R.id.cl_button_layout)
        public ConstraintLayout clButtonLayout;
        @BindView(R.id.tv_coupons_save)
        public TextView tvCouponsSave;
        @BindView(R.id.tv_coupons_pri)
        public TextView tvCouponsPri;

        public CouponsViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor guarantees every field is set before bindView reads it.
            ButterKnife.bind(this, itemView);
        }
    }

}
