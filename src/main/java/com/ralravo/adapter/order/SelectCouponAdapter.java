/*
 * Binds the rows of the coupon picker for BottomSelectCouponDialog: section titles, dividers, and
 * available or unavailable coupons in two layout styles, types 1 and 2 and types 5 and 6. Each
 * @BindItem annotation pairs an item type number with a layout resource. mSelectedCode, set in the
 * constructor or by setSelectedCode, decides which available coupon shows a checked icon. A tap on
 * an available coupon passes the bound MyCouponsBean to the dialog's onCouponSelected. In the
 * types 5 and 6 layout the arrow flips the bean's isShowRemark and re-binds that row to expand or
 * collapse its tags and remark. Binders set both branches of each visual state because row views
 * are reused.
 */
package com.ralravo.adapter.order;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.order.CouponAdapterEntity;
import com.ralravo.bean.user.MyCouponsBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.dialog.BottomSelectCouponDialog;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;

import java.util.List;

public class SelectCouponAdapter extends GBBaseBindAdapter<CouponAdapterEntity, BaseViewHolder> {

    /**
     * Receives every tap on an available coupon row, so it must be non-null before such a tap
     * happens.
     */
    public BottomSelectCouponDialog mDialog;
    /**
     * Code of the currently chosen coupon, or null when none is chosen; a row whose coupon code
     * equals it shows a selected icon.
     */
    public String mSelectedCode;

    public SelectCouponAdapter(List<CouponAdapterEntity> data, BottomSelectCouponDialog commodityDialog, String selectedCode) {
        super(data);
        this.mDialog = commodityDialog;
        this.mSelectedCode = selectedCode;
    }

    /**
     * Only stores the code; rows already on screen keep their old selected state until they are
     * bound again.
     */
    public void setSelectedCode(String selectedCode) {
        this.mSelectedCode = selectedCode;
    }

    /**
     * This type carries no data, so the layout alone is enough and the method binds nothing.
     */
    @BindItem(layout = 2131493246, type = 4)
    public void addItemDivider(BaseViewHolder viewHolder, CouponAdapterEntity bean) {
    }

    @BindItem(layout = 2131493249, type = 0)
    public void addTitle(BaseViewHolder viewHolder, CouponAdapterEntity bean) {
        // The title row carries a Spanned value; when it is null the view keeps the text it
        // already has.
        Spanned text = (Spanned) bean.value;
        if(text != null){
            viewHolder.setText(R.id.tv_title, text);
        }
    }

    @BindItem(layout = 2131493245, type = 1)
    public void addAvailableCoupon(BaseViewHolder viewHolder, CouponAdapterEntity bean){

        MyCouponsBean myCouponsBean = (MyCouponsBean) bean.value;
        AppCompatImageView ivSelect = (AppCompatImageView) viewHolder.getView(R.id.iv_select);
        TextView tvCouponsDiscount = (TextView) viewHolder.getView(R.id.tv_coupons_discount);
        TextView tvCouponsSave = (TextView) viewHolder.getView(R.id.tv_coupons_save);
        TextView tvCouponsCode = (TextView) viewHolder.getView(R.id.tv_coupons_code);
        LinearLayout containerView = (LinearLayout) viewHolder.getView(R.id.ll_coupon_item_container);
        // Colors are set on every bind, before the null check, so a reused row view always starts
        // from black.
        int black = ResourceUtils.getColor(com.im.sdk.R.color.black);
        tvCouponsSave.setTextColor(black);
        tvCouponsCode.setTextColor(black);
        if(myCouponsBean != null){
            tvCouponsDiscount.setText(myCouponsBean.getTip1());
            //设置优惠券code
            tvCouponsCode.setText(myCouponsBean.getCode());
            tvCouponsSave.setText(myCouponsBean.getTips());
            viewHolder.setText(R.id.tv_coupons_date, myCouponsBean.getFormatExpTime());
            //设置是否被选中
            if(mSelectedCode != null && mSelectedCode.equals(myCouponsBean.getCode())){
                ivSelect.setSelected(true);
            } else{
                ivSelect.setSelected(false);
            }

            // leftTime is treated as seconds: multiplying by 1000L gives milliseconds in long
            // arithmetic, then the divisions give hours and whole days, truncated. For example,
            // 200000 s gives 55 h and then 2 days.
            long day = (myCouponsBean.leftTime * 1000L) / 3600000 / 24;
            //距离过期时间
            TextView tvCouponsLeft = viewHolder.getView(R.id.tv_coupons_left);
            // The reminder shows only for 1 to 7 whole days; less than 24 hours truncates to 0 and
            // hides it, as does anything over a week.
            if (day <= 7 && day > 0) {
                tvCouponsLeft.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to the analytics agent with the same
                // value.
                VdsAgent.onSetViewVisibility(tvCouponsLeft, View.VISIBLE);
                tvCouponsLeft.setText(ResourceUtils.getString(R.string.only_left_1, day));
            } else {
                tvCouponsLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCouponsLeft, View.GONE);
            }
            //item点击事件
            containerView.setTag(R.id.recycler_view_item_id, myCouponsBean);
            // The tag is rewritten on each bind, so the listener hands the dialog the coupon
            // currently bound to this row.
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    MyCouponsBean data = (MyCouponsBean) containerView.getTag(R.id.recycler_view_item_id);
                    mDialog.onCouponSelected(data);
                }
            });
        }
    }
    @BindItem(layout = 2131493245, type = 2)
    public void addUnAvailableCoupon(BaseViewHolder viewHolder, CouponAdapterEntity bean) {

        MyCouponsBean myCouponsBean = (MyCouponsBean) bean.value;
        //不需要选择state
        AppCompatImageView ivSelect = (AppCompatImageView) viewHolder.getView(R.id.iv_select);
        // Unavailable coupons are never shown as chosen, whatever mSelectedCode holds, and further
        // down the icon is hidden entirely.
        ivSelect.setSelected(false);

        TextView tvCouponsDiscount = (TextView) viewHolder.getView(R.id.tv_coupons_discount);
        TextView tvCouponsSave = (TextView) viewHolder.getView(R.id.tv_coupons_save);
        TextView tvCouponsCode = (TextView) viewHolder.getView(R.id.tv_coupons_code);
        // The invalid background and gray text mark the coupon as unusable. This binder sets no
        // click listener, so a tap here does not reach the dialog.
        tvCouponsDiscount.setBackgroundResource(R.mipmap.ic_coupon_invalid);
        //文字颜色为故宫灰
        int color = ResourceUtils.getColor(com.im.sdk.R.color.color_999999);
        tvCouponsSave.setTextColor(color);
        tvCouponsCode.setTextColor(color);
        //不显示选中图标
        View selectView = viewHolder.getView(R.id.iv_select);
        selectView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(selectView, View.GONE);
        //不显示过期时间
        View expireDateView = viewHolder.getView(R.id.tv_coupons_left);
        expireDateView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(expireDateView, View.GONE);
        //数据绑定
       if(myCouponsBean != null){
           // Texts are filled only when the coupon is present; the visual state above is applied
           // even for a null value.
           tvCouponsDiscount.setText(myCouponsBean.getTip1());
           //设置优惠券code
           tvCouponsCode.setText(myCouponsBean.getCode());
           tvCouponsSave.setText(myCouponsBean.getTips());
           viewHolder.setText(R.id.tv_coupons_date, myCouponsBean.getFormatExpTime());
       }
    }

    @BindItem(layout = 2131493247, type = 5)
    public void addAvailableCouponNew(BaseViewHolder viewHolder, CouponAdapterEntity bean) {

        // Unlike type 1, a null coupon here leaves the whole row unbound.
        MyCouponsBean myCouponsBean = (MyCouponsBean) bean.value;
        if(myCouponsBean != null){
            TextView tvCouponsDiscount = (CurrencyTextView) viewHolder.getView(R.id.tv_coupons_discount);
            TextView tvCouponsCode = (TextView) viewHolder.getView(R.id.tv_coupons_code);
            AppCompatImageView ivSelect = (AppCompatImageView) viewHolder.getView(R.id.iv_select);
            TextView tvCouponsDate = (TextView) viewHolder.getView(R.id.tv_coupons_date);
            TextView tvCouponsLeft = viewHolder.getView(R.id.tv_coupons_left);
            //显示更多
            ImageView ivMoreContent = (ImageView) viewHolder.getView(R.id.iv_more_content);
            //标题标签 展开部分
            ConstraintLayout clButtonLayout = (ConstraintLayout) viewHolder.getView(R.id.cl_button_layout);
            TextView tvCouponsSave = (TextView) viewHolder.getView(R.id.tv_coupons_save);//标签
            //折扣明细
            TextView tvCouponsPri = (TextView) viewHolder.getView(R.id.tv_coupons_pri);

            tvCouponsDiscount.setText(myCouponsBean.getTip1());
            //设置优惠券code
            tvCouponsCode.setText("code:"+myCouponsBean.getCode());

            //设置是否被选中
            if(mSelectedCode != null && mSelectedCode.equals(myCouponsBean.getCode())){
                ivSelect.setSelected(true);
            } else{
                ivSelect.setSelected(false);
            }

            tvCouponsDate.setText(myCouponsBean.getFormatStartTime() + "-" + myCouponsBean.getFormatExpTime());
            // Same day count and 1 to 7 day rule as the type 1 binder.
            long day = (myCouponsBean.leftTime * 1000L) / 3600000 / 24;
            if (day <= 7 && day > 0) {
                tvCouponsLeft.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCouponsLeft, View.VISIBLE);
                tvCouponsLeft.setText(ResourceUtils.getString(R.string.only_left_1, day));
            } else {
                tvCouponsLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCouponsLeft, View.GONE);
            }

            //逻辑判断 没有tag 和详情节 不显示更多按钮
            boolean isHasExpandContent = StringUtils.isEmpty(myCouponsBean.getTipAll()) && StringUtils.isEmpty(myCouponsBean.showRemark);;
            //按照标签明细显示内容
            int buttonLayoutVisibility = !isHasExpandContent && myCouponsBean.isShowRemark ? View.VISIBLE : View.GONE;
            // isHasExpandContent is true only when the tip text and the remark are both empty,
            // which means there is nothing to expand. The detail block shows only when there is
            // content and the coupon is marked expanded. Empty tips with a non-empty remark and
            // isShowRemark false give a visible arrow but a hidden block.
            clButtonLayout.setVisibility(buttonLayoutVisibility);
            VdsAgent.onSetViewVisibility(clButtonLayout, buttonLayoutVisibility);
            //有数据显示更多按钮  无数据显示不出来
            ivMoreContent.setVisibility(isHasExpandContent ? View.GONE : View.VISIBLE);
            //初始默认位置 展开之后箭头方向朝上 收起之后箭头朝下
            if(myCouponsBean.isShowRemark){
                // Rotation follows isShowRemark: 180 points the arrow up while expanded and 0
                // points it down while collapsed.
                ivMoreContent.setRotation(180);
            }else{
                ivMoreContent.setRotation(0);
            }
            // The tag text is parsed as HTML and hidden when empty; the remark line shows only
            // when the remark is non-empty.
            tvCouponsSave.setText(Html.fromHtml(myCouponsBean.getTipAll()));
            int saveVisibility = StringUtils.isEmpty(myCouponsBean.getTipAll()) ? View.GONE : View.VISIBLE;
            tvCouponsSave.setVisibility(saveVisibility);
            VdsAgent.onSetViewVisibility(tvCouponsSave, saveVisibility);
            // 折扣明细:Discount Details
            int priVisibility = StringEmptyUtils.isNotEmpty(myCouponsBean.showRemark) ? View.VISIBLE : View.GONE;
            tvCouponsPri.setVisibility(priVisibility);
            VdsAgent.onSetViewVisibility(tvCouponsPri, priVisibility);
            tvCouponsPri.setText(myCouponsBean.showRemark);

            //item点击收起|展开
            ivMoreContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The expanded flag lives on the coupon bean, so it survives view reuse;
                    // notifyItemChanged re-binds this row, which recomputes the block visibility
                    // and arrow rotation from the new flag.
                    myCouponsBean.isShowRemark = !myCouponsBean.isShowRemark;
                    notifyItemChanged(viewHolder.getAdapterPosition());
                }
            });

            // A tap on the row body selects the coupon through the dialog, separately from the
            // arrow's listener.
            LinearLayout containerView = (LinearLayout) viewHolder.getView(R.id.ll_coupon_item_container);
            //item点击事件
            containerView.setTag(R.id.recycler_view_item_id, myCouponsBean);
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    MyCouponsBean data = (MyCouponsBean) containerView.getTag(R.id.recycler_view_item_id);
                    mDialog.onCouponSelected(data);
                }
            });
        }
    }



    @BindItem(layout = 2131493247, type = 6)
    public void addUnAvailableCouponNew(BaseViewHolder viewHolder, CouponAdapterEntity bean) {

        MyCouponsBean myCouponsBean = (MyCouponsBean) bean.value;
        if(myCouponsBean != null){
            // Gray discount and code text mark the coupon as unusable.
            TextView tvCouponsDiscount = (CurrencyTextView) viewHolder.getView(R.id.tv_coupons_discount);
            tvCouponsDiscount.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.color_999999));

            TextView tvCouponsCode = (TextView) viewHolder.getView(R.id.tv_coupons_code);
            tvCouponsCode.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.color_999999));

            // Passing false hides the selection icon, since an unusable coupon has no check state.
            viewHolder.setGone(R.id.iv_select ,false);//不需要选择state
            TextView tvCouponsDate = (TextView) viewHolder.getView(R.id.tv_coupons_date);
            TextView tvCouponsLeft = viewHolder.getView(R.id.tv_coupons_left);
            //显示更多
            ImageView ivMoreContent = (ImageView) viewHolder.getView(R.id.iv_more_content);
            //标题标签 展开部分
            ConstraintLayout clButtonLayout = (ConstraintLayout) viewHolder.getView(R.id.cl_button_layout);
            TextView tvCouponsSave = (TextView) viewHolder.getView(R.id.tv_coupons_save);//标签
            //折扣明细
            TextView tvCouponsPri = (TextView) viewHolder.getView(R.id.tv_coupons_pri);
            tvCouponsDiscount.setText(myCouponsBean.getTip1());
            // The divider line is hidden only in this binder, which shares its layout resource
            // with type 5.
            View vLine = viewHolder.getView(R.id.v_line);
            vLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vLine, View.GONE);
            //设置优惠券code
            tvCouponsCode.setText("code:"+myCouponsBean.getCode());

            tvCouponsDate.setText(myCouponsBean.getFormatStartTime() + "-" + myCouponsBean.getFormatExpTime());
            // The expiry reminder and expand logic match type 5, so the same day and content rules
            // apply.
            long day = (myCouponsBean.leftTime * 1000L) / 3600000 / 24;
            if (day <= 7 && day > 0) {
                tvCouponsLeft.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCouponsLeft, View.VISIBLE);
                tvCouponsLeft.setText(ResourceUtils.getString(R.string.only_left_1, day));
            } else {
                tvCouponsLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCouponsLeft, View.GONE);
            }

            //逻辑判断 没有tag 和详情节 不显示更多按钮
            boolean isHasExpandContent = StringUtils.isEmpty(myCouponsBean.getTipAll()) && StringUtils.isEmpty(myCouponsBean.showRemark);;
            //按照标签明细显示内容
            int buttonLayoutVisibility = !isHasExpandContent && myCouponsBean.isShowRemark ? View.VISIBLE : View.GONE;
            clButtonLayout.setVisibility(buttonLayoutVisibility);
            VdsAgent.onSetViewVisibility(clButtonLayout, buttonLayoutVisibility);
            //有数据显示更多按钮  无数据显示不出来
            ivMoreContent.setVisibility(isHasExpandContent ? View.GONE : View.VISIBLE);
            //初始默认位置
            if(myCouponsBean.isShowRemark){
                ivMoreContent.setRotation(180);
            }else{
                ivMoreContent.setRotation(0);
            }
            tvCouponsSave.setText(Html.fromHtml(myCouponsBean.getTipAll()));
            int saveVisibility = StringUtils.isEmpty(myCouponsBean.getTipAll()) ? View.GONE : View.VISIBLE;
            tvCouponsSave.setVisibility(saveVisibility);
            VdsAgent.onSetViewVisibility(tvCouponsSave, saveVisibility);
            // 折扣明细:Discount Details
            int priVisibility = StringEmptyUtils.isNotEmpty(myCouponsBean.showRemark) ? View.VISIBLE : View.GONE;
            tvCouponsPri.setVisibility(priVisibility);
            VdsAgent.onSetViewVisibility(tvCouponsPri, priVisibility);
            tvCouponsPri.setText(myCouponsBean.showRemark);

            //item点击收起|展开
            ivMoreContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Only expand and collapse is wired here; this binder sets no row listener, so
                    // an unusable coupon never reaches the dialog.
                    myCouponsBean.isShowRemark = !myCouponsBean.isShowRemark;
                    notifyItemChanged(viewHolder.getAdapterPosition());
                }
            });
        }

    }




}
