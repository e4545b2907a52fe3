/*
 * Lists coupons for choosing in a bottom dialog, mixing title, divider, usable-coupon and
 * expired-coupon rows by view type. convert dispatches on the holder's view type: 0 binds a
 * Spanned title, 5 a usable coupon and 6 an expired coupon, while type 4 only inflates its divider
 * layout. Usable rows show the amount, code, date range, a days-left warning and an expandable
 * detail panel, and they pass taps to the dialog's onCouponItemSelected. Expired rows use the same
 * layout greyed out, with no selection mark and no tap handler. The expand state lives in each
 * coupon's isShowRemark; the arrow flips it and calls notifyItemChanged to rebind the row.
 */
package app.order.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.order.CouponAdapterEntity;
import com.ralravo.bean.user.MyCouponsBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.dialog.BottomSelectCouponDialog;
import com.valvato.app.ralravo.R;

import java.util.List;

import app.adapter4.AbstractMultiItemAdapter;
import com.ralravo.utils.StringUtils;

public class CouponAdapter extends AbstractMultiItemAdapter<CouponAdapterEntity, BaseViewHolder> {


    /**
     * Assigned during binding to the most recently bound coupon whose isSelected is true; it
     * reflects only rows bound so far and is never reset within this class.
     */
    public MyCouponsBean selectedCoupon;


    public BottomSelectCouponDialog dialog;


    /**
     * The second argument is the dialog that receives coupon taps; the view-type ids registered
     * below must match the entities' item types, and types 5 and 6 share one layout.
     */
    public CouponAdapter(List<CouponAdapterEntity> data, BottomSelectCouponDialog orderSubmitActivity) {
        super(data);

        this.dialog = orderSubmitActivity;

        addItemType(4, R.layout.item_coupon_divider);
        addItemType(0, R.layout.item_coupon_title);
        addItemType(5, R.layout.item_coupon_new);
        addItemType(6, R.layout.item_coupon_new);

    }

    public List<CouponAdapterEntity> getItems() {
        return getData();
    }

    public static BottomSelectCouponDialog getDialog(CouponAdapter adapter) {
        return adapter.dialog;
    }

    public void bindCouponItem(BaseViewHolder helper, CouponAdapterEntity adapterEntity) {
        MyCouponsBean coupon = (MyCouponsBean) adapterEntity.value;
        if (coupon == null) return;
        final TextView tv_money = (CurrencyTextView) helper.getView(R.id.tv_coupons_discount);
        final TextView tv_code = helper.getView(R.id.tv_coupons_code);
        final AppCompatImageView iv_select = helper.getView(R.id.iv_select);
        final TextView tv_date = helper.getView(R.id.tv_coupons_date);
        final TextView tv_left = helper.getView(R.id.tv_coupons_left);
        final ImageView iv_more = helper.getView(R.id.iv_more_content);
        final View cl_button_layout = (ConstraintLayout) helper.getView(R.id.cl_button_layout);
        final TextView tv_save = helper.getView(R.id.tv_coupons_save);
        final TextView tv_pri = helper.getView(R.id.tv_coupons_pri);
        final TextView tv_free_shipping = helper.getView(R.id.tv_free_shipping);

        tv_money.setText(coupon.getTip1());
        tv_code.setText("code:" + coupon.getCode());
        iv_select.setSelected(coupon.isSelected());
        if (coupon.isSelected()) {
            // Selection state comes from the coupon itself; the adapter only mirrors it on the
            // marker.
            selectedCoupon = coupon;
        }
        String freeShipping = coupon.freeShipping;
        // A non-blank free-shipping text is appended in parentheses; an empty one hides the label.
        if (StringUtils.isNotEmpty(freeShipping)) {
            tv_free_shipping.setVisibility(View.VISIBLE);
            tv_free_shipping.setText(" (" + freeShipping + ")");
        } else {
            tv_free_shipping.setVisibility(View.GONE);
        }

        tv_date.setText(coupon.getFormatStartTime() + "-" + coupon.getFormatExpTime());


        // leftTime is treated as seconds and reduced to whole days by integer division; the 1000L
        // factor makes the arithmetic long. Example: 200000 s gives 200000 / 86400 = 2 days.
        long maxExpDay = coupon.leftTime * 1000L / 1000 / 60 / 60 / 24;

        // The warning shows only for 1 to 7 whole days, so under a day, a negative value or more
        // than a week hides it.
        if (maxExpDay > 0 && maxExpDay <= 7) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(ResourceUtils.formatString(R.string.only_left_1, maxExpDay));
        } else {
            tv_left.setVisibility(View.GONE);
        }
        // The arrow appears when either the tip or the remark has text, and the panel appears only
        // when the coupon is also expanded. A rotation of 180 marks the expanded state.
        boolean hasDetai = !TextFormatUtils.isBlank(coupon.getTipAll()) || !TextFormatUtils.isBlank(coupon.showRemark);

        cl_button_layout.setVisibility(hasDetai && coupon.isShowRemark
                 ? View.VISIBLE : View.GONE);
        iv_more.setVisibility(hasDetai ? View.VISIBLE : View.GONE);
        if (coupon.isShowRemark) {
            iv_more.setRotation(180);
        } else {
            iv_more.setRotation(0);
        }
        // The tip text is rendered as HTML.
        tv_save.setText(Html.fromHtml(coupon.getTipAll()));
        tv_save.setVisibility(TextFormatUtils.isBlank(coupon.getTipAll()) ? View.GONE : View.VISIBLE);
        tv_pri.setVisibility(NumberUtils.isNotBlank(coupon.showRemark) ? View.VISIBLE : View.GONE);
        tv_pri.setText(coupon.showRemark);

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag on the coupon keeps the expand state with the data, so it
                // survives recycling; the rebind then redraws the panel and the arrow.
                coupon.isShowRemark = !coupon.isShowRemark;
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        final LinearLayout containerView = helper.getView(R.id.ll_coupon_item_container);
        // The tap handler reads the coupon back from the tag at click time, so it always acts on
        // the row's current binding.
        containerView.setTag(R.id.recycler_view_item_id, coupon);
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponsBean bean = (MyCouponsBean) containerView.getTag(R.id.recycler_view_item_id);
                // The dialog decides the selection; this adapter changes no isSelected flag
                // itself.
                getDialog(CouponAdapter.this).onCouponItemSelected(bean);
            }
        });
    }

    public void bindTitle(BaseViewHolder helper, CouponAdapterEntity item) {
        // Type-0 entities must carry a Spanned value; a null value leaves the row unbound.
        Spanned title = (Spanned) item.value;
        if (title == null) return;

        helper.setText(R.id.tv_title, title);
    }

    public void bindExpiredCoupon(BaseViewHolder helper, CouponAdapterEntity adapterEntity) {
        MyCouponsBean coupon = (MyCouponsBean) adapterEntity.value;
        if (coupon == null) return;
        final TextView tv_money = (CurrencyTextView) helper.getView(R.id.tv_coupons_discount);
        // Expired rows grey the amount and code, hide the selection mark and divider line, and get
        // no container tap handler.
        tv_money.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        final TextView tv_code = helper.getView(R.id.tv_coupons_code);
        tv_code.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        helper.setGone(R.id.iv_select, true);
        final TextView tv_date = helper.getView(R.id.tv_coupons_date);
        final TextView tv_left = helper.getView(R.id.tv_coupons_left);
        final ImageView iv_more = helper.getView(R.id.iv_more_content);
        final View cl_button_layout = (ConstraintLayout) helper.getView(R.id.cl_button_layout);
        final TextView tv_save = helper.getView(R.id.tv_coupons_save);
        final TextView tv_pri = helper.getView(R.id.tv_coupons_pri);
        final View v_line = helper.getView(R.id.v_line);
        v_line.setVisibility(View.GONE);


        tv_money.setText(coupon.getTip1());
        tv_code.setText("code:" + coupon.getCode());
        tv_date.setText(coupon.getFormatStartTime() + "-" + coupon.getFormatExpTime());


        // Same seconds-to-days reduction and 1-to-7-day window as usable coupons.
        long maxExpDay = coupon.leftTime * 1000L / 1000 / 60 / 60 / 24;

        if (maxExpDay > 0 && maxExpDay <= 7) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(ResourceUtils.formatString(R.string.only_left_1, maxExpDay));
        } else {
            tv_left.setVisibility(View.GONE);
        }
        boolean hasDetai = !TextFormatUtils.isBlank(coupon.getTipAll()) || !TextFormatUtils.isBlank(coupon.showRemark);

        cl_button_layout.setVisibility(hasDetai && coupon.isShowRemark
                ? View.VISIBLE : View.GONE);
        iv_more.setVisibility(hasDetai ? View.VISIBLE : View.GONE);
        if (coupon.isShowRemark) {
            iv_more.setRotation(180);
        } else {
            iv_more.setRotation(0);
        }
        tv_save.setText(Html.fromHtml(coupon.getTipAll()));
        tv_save.setVisibility(TextFormatUtils.isBlank(coupon.getTipAll()) ? View.GONE : View.VISIBLE);
        tv_pri.setVisibility(NumberUtils.isNotBlank(coupon.showRemark) ? View.VISIBLE : View.GONE);
        tv_pri.setText(coupon.showRemark);

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coupon.isShowRemark = !coupon.isShowRemark;
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CouponAdapterEntity item) {
        // Dispatch uses the holder's view type, so divider rows and unknown types bind nothing.
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                bindTitle(helper, item);
                break;

            case 5:
                bindCouponItem(helper, item);
                break;

            case 6:
                bindExpiredCoupon(helper, item);
                break;
            default:
                break;
        }
    }


}
