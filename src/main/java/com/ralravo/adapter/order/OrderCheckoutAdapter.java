/*
 * Binds every row of the checkout list: address with an optional PCC code input, product strip,
 * payment, shipping, coupon and points, and the price summary. The BindItem annotations pick a
 * method by row type and cast entity.value to that row's bean. Some rows share adapter fields, so
 * binding order matters: the coupon and points row writes pointBean and the summary row reads it,
 * while the address row writes addressEntity and pccCode for hasPcc, getPccCode and setPccError.
 * Row taps go through onClick, which reads the bean stored in the view's recycler_view_item_id tag
 * and calls the fragment. Switch, help-icon and PCC events go to CheckoutListener.
 */
package com.ralravo.adapter.order;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CheckOutTotalPrice;
import com.ralravo.bean.cart.PaymentBeanNew;
import com.ralravo.bean.cart.PointBean;
import com.ralravo.bean.cart.ShippingBean;
import com.ralravo.bean.order.CheckoutAddressPccEntity;
import com.ralravo.bean.order.CheckoutCouponBean;
import com.ralravo.bean.order.CheckoutCouponPointBean;
import com.ralravo.bean.order.OrderAdapterEntity;
import com.ralravo.bean.order.PccConfig;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.order.CheckOutOrderFragment;
import com.ralravo.module.order.CheckOutProductAcitivy;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.module.wiget.HorizontalRecyclerView;
import com.ralravo.view.widget.RatioImageView;
import com.fz.compoundtext.ClickDrawableTextView;
import com.ralravo.view.widget.clicktext.DrawablePosition;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.instrumentation.Instrumented;

import lib.view.dialog.alert.AlertDialogBuilder;
import lib.view.res.drawable.DrawableHelper;

import app.core.currency.format.PriceFormatter;
import core.app.analytics.event.BannerTracker;
import core.app.analytics.event.EventTracker;
import com.ralravo.view.widget.clicktext.DrawableClickListener;
import core.app.util.ClickHelper;
import com.ralravo.utils.ListUtils;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import core.app.util.TextChecker;
import com.ralravo.utils.ActivityNavigator;
import decoration.SpaceItemDecoration;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * PURPOSE:结算页面所有列表的适配器
 */
public class OrderCheckoutAdapter extends GBBaseBindAdapter<OrderAdapterEntity, BaseViewHolder> implements View.OnClickListener {


    /**
     * Set only by the points switch handler (or from outside). While true, the coupon row shows
     * the points deduction and the summary row may show the points line; each change rebinds the
     * coupon row.
     */
    public boolean pointsEnabled = false;
    /**
     * May be null. Each call site in this adapter checks for null first.
     */
    public CheckoutListener listener;
    /**
     * Read by setHelpDrawable when the summary row binds. A change shows only after that row is
     * bound again.
     */
    public boolean showHelp;
    /**
     * Supplied from outside. The summary row returns early while it is null. The shipping row
     * reads totalPrice.insurance directly, so this must be set before any shipping row binds.
     */
    public CheckOutTotalPrice totalPrice;
    /**
     * Receives address, shipping and coupon actions and supplies checkout state (selected
     * shipping, coupon used, insurance choice).
     */
    public CheckOutOrderFragment fragment;
    /**
     * Written each time the coupon and points row binds, so the summary row, the points switch and
     * the points tip dialog all use the most recently bound value.
     */
    public PointBean pointBean;
    /**
     * Stays null until the first product strip binds.
     */
    public SpaceItemDecoration itemDecoration;
    /**
     * The entity from the most recently bound address row. It is stored even when null, so hasPcc
     * and setPccError always reflect the latest bind.
     */
    public CheckoutAddressPccEntity addressEntity;
    /**
     * Null until the address row binds or the PCC input changes focus. Emptied when the bound
     * address has no PCC config.
     */
    public String pccCode;

    /**
     * The entity list goes to the base adapter. The fragment is kept for navigation calls and for
     * state queries during binding.
     */
    public OrderCheckoutAdapter(CheckOutOrderFragment fragment, List<OrderAdapterEntity> entities) {
        super(entities);
        this.fragment = fragment;
    }

    /**
     * Shows a message with one OK button that does nothing beyond closing the dialog.
     */
    public final void showDialog(CharSequence msg) {
        new AlertDialogBuilder(mContext).setMessage(msg).setPositiveButton(R.string.dialog_ok, null).show();
    }


    /**
     * Address row, type 1. Name parts are joined with ", ": "Ann" and "Lee" give "Ann, Lee", and
     * "Ann" alone gives "Ann, ". Each address part except the zip code is followed by ", ". With
     * parts "1 Main St", "Springfield" and zip "12345", the line reads "1 Main St, Springfield,
     * 12345".
     */
    @BindItem(layout = R.layout.item_order_address_view, type = 1)
    public void bindItemAddress(BaseViewHolder holder, OrderAdapterEntity entity) {
        CheckoutAddressPccEntity addressPccEntity = (CheckoutAddressPccEntity) entity.value;

        // Stored before the null check so a row without an address also replaces the previous
        // entity.
        this.addressEntity = addressPccEntity;

        if (addressPccEntity != null && addressPccEntity.addressBean != null) {
            AddressBean bean = addressPccEntity.addressBean;
            StringBuilder firstName = new StringBuilder();

            if (!StringUtils.isEmpty(bean.getFirstName())) {
                firstName.append(bean.getFirstName());
                firstName.append(", ");
            }
            if (!StringUtils.isEmpty(bean.getLastName())) {
                firstName.append(bean.getLastName());
            }
            //first name last name
            holder.setText(R.id.tv_first_name, firstName);
            holder.setText(R.id.tv_address_phone, bean.tel);

            StringBuilder addressBuilder = new StringBuilder();
            if (!StringUtils.isEmpty(bean.getAddressLine1())) {
                addressBuilder.append(bean.getAddressLine1());
                addressBuilder.append(", ");
            }
            if (!StringUtils.isEmpty(bean.getAddressLine2())) {
                addressBuilder.append(bean.getAddressLine2());
                addressBuilder.append(", ");
            }
            if (!StringUtils.isEmpty(bean.getCity())) {
                addressBuilder.append(bean.getCity());
                addressBuilder.append(", ");
            }
            if (!StringUtils.isEmpty(bean.getProvince())) {
                addressBuilder.append(bean.getProvince());
                addressBuilder.append(", ");
            }
            if (!StringUtils.isEmpty(bean.getCountryName())) {
                addressBuilder.append(bean.getCountryName());
                addressBuilder.append(", ");
            }
            if (!StringUtils.isEmpty(bean.getZipCode())) {
                addressBuilder.append(bean.getZipCode());
            }
            holder.setText(R.id.tv_address_info, addressBuilder);

            // The tag carries the bean to onClick, which calls fragment.selectAddress(bean, 1).
            RelativeLayout addressTag = holder.getView(R.id.rl_address_info);
            addressTag.setTag(R.id.recycler_view_item_id, bean);
            addressTag.setOnClickListener(this);
        }


        LinearLayout pccGroup = holder.getView(R.id.ll_pcc_group);

        // With a null entity neither branch runs, and the recycled group keeps whatever visibility
        // it had before.
        if (addressEntity != null && addressEntity.pccConfig != null) {
            pccGroup.setVisibility(View.VISIBLE);
            final PccConfig config = addressEntity.pccConfig;

            TextView pccTitle = holder.getView(R.id.tv_pcc_title);
            TextView pccTips = holder.getView(R.id.tv_pcc_tips);
            EditText pccInput = holder.getView(R.id.et_pcc_code);
            TextView pccErr = holder.getView(R.id.tv_pcc_err);
            // Note and title are rendered as HTML. The title falls back to the standard PCC label
            // when the config has none.
            if (TextChecker.isNotEmpty(config.note)) {
                pccTips.setVisibility(View.VISIBLE);
                pccTips.setText(Html.fromHtml(config.note));
            } else {
                pccTips.setVisibility(View.GONE);
            }

            if (TextChecker.isNotEmpty(config.title)) {
                pccTitle.setText(Html.fromHtml(config.title));
            } else {
                pccTitle.setText(ResourceUtils.getString(R.string.text_pcc_code));
            }

            // erroMsg is filled through setPccError. Once shown, it stays until the input is
            // cleared; typing does not hide it.
            if (TextChecker.isNotEmpty(config.erroMsg)) {
                pccErr.setVisibility(View.VISIBLE);
                pccErr.setText(config.erroMsg);
            } else {
                pccErr.setVisibility(View.GONE);
            }
            // Replaced on each bind. The handler reads the input's text, not a bound value, so the
            // latest typed code is captured.
            pccInput.setOnFocusChangeListener((v, hasFocus) -> OrderCheckoutAdapter.this.onPccFocusChanged(pccInput, v, hasFocus));

            // The previous watcher is kept in the input's tag so a rebind can remove it. Without
            // this, a recycled input would gather one watcher per bind.
            TextWatcher watcher = pccInput.getTag() instanceof TextWatcher ? (TextWatcher) pccInput.getTag() : null;
            if (watcher != null) {
                pccInput.removeTextChangedListener(watcher);
            }
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only an emptied field hides the error. Editing to other text leaves it
                    // visible.
                    if (TextUtils.isEmpty(s.toString())) {
                        if (pccErr != null) {
                            pccErr.setVisibility(View.GONE);
                        }
                    }
                }
            };
            pccInput.addTextChangedListener(watcher);
            // Saved so the next bind of this view can find and remove it.
            pccInput.setTag(watcher);
        } else if (addressEntity != null) {
            // Cleared so getPccCode does not return a code typed for an earlier address that had
            // PCC.
            pccCode = "";
            pccGroup.setVisibility(View.GONE);
        }
    }

    /**
     * pccCode is updated on both focus gain and focus loss, but the listener hears only on loss.
     * Example: the user types "A1" and taps elsewhere, so pccCode becomes "A1" and
     * onPccCodeChanged("A1") fires.
     */
    private void onPccFocusChanged(EditText editText, View v, boolean hasFocus) {
        pccCode = editText.getText().toString();
        if (!hasFocus && listener != null) {
            listener.onPccCodeChanged(pccCode);
        }
    }

    /**
     * Returns null when no address row has bound and the input has never changed focus.
     */
    public String getPccCode() {
        return pccCode;
    }

    /**
     * Uses the same test the address row uses to show the PCC group.
     */
    public boolean hasPcc() {
        return addressEntity != null && addressEntity.pccConfig != null;
    }

    /**
     * Payment row, type 3. It shows name and description and stores the bean in the root view's
     * tag. A null value leaves the recycled views unchanged.
     */
    @BindItem(layout = R.layout.item_order_payment_type, type = 3)
    public void bindItemPayment(BaseViewHolder holder, OrderAdapterEntity entity) {


        PaymentBeanNew paymentBean = (PaymentBeanNew) entity.value;
        if (paymentBean != null) {
            holder.getView(R.id.rl_payment_root).setTag(R.id.recycler_view_item_id, paymentBean);
            holder.getView(R.id.rl_payment_root).setOnClickListener(this);
            holder.setText(R.id.tv_pay_name, paymentBean.getPayName());
            holder.setText(R.id.tv_pay_desc, paymentBean.getPayDesc());


        }
    }

    /**
     * Shipping row, type 4. It binds the method name, optional date text, price, insurance price
     * and insurance switch. A null ShippingBean leaves the row unbound.
     */
    @BindItem(layout = R.layout.item_order_select_shipping, type = 4)
    public void addShipping(BaseViewHolder holder, OrderAdapterEntity entity) {


        ShippingBean shippingBean = (ShippingBean) entity.value;
        if (shippingBean != null) {
            View rlShipping = holder.getView(R.id.rl_select_shipping);
            rlShipping.setTag(R.id.recycler_view_item_id, shippingBean);
            rlShipping.setOnClickListener(this);
            TextView tvShippingInfo = holder.getView(R.id.tv_shipping_info);
            TextView tvShippingDate = holder.getView(R.id.tv_shipping_desc);
            tvShippingInfo.setText(shippingBean.shipName);

            // Date text is rendered as HTML and hidden when empty or null.
            String dateDesc = shippingBean.shipDateDesc;
            if (TextUtils.isEmpty(dateDesc)) {
                tvShippingDate.setVisibility(View.GONE);
            } else {
                tvShippingDate.setVisibility(View.VISIBLE);
                tvShippingDate.setText(Html.fromHtml(dateDesc));
            }

            CurrencyTextView cur = holder.getView(R.id.tv_shipping_price);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cur.getLayoutParams();
            // A positive price gets a "+" prefix, a start margin and RoundingMode.UP. A zero or
            // negative price shows the free label, uppercased, with no margin. Margin and caps are
            // set in both branches because recycled views keep the old values.
            if (shippingBean.shipPrice > 0d) {
                cur.setPrefix("+");
                lp.setMarginStart(ResourceUtils.getDimensionPixelSize(R.dimen._10sdp));
                cur.setAllCaps(false);
                cur.setPrice(shippingBean.shipPrice, RoundingMode.UP);
            } else {
                lp.setMarginStart(0);
                cur.setAllCaps(true);
                cur.setText("\uff0d" + mContext.getString(R.string.text_free));
            }

            // Reads totalPrice.insurance, so totalPrice must already be set when this row binds.
            CurrencyTextView curShippingInsurance = holder.getView(R.id.tv_insurance_price);
            curShippingInsurance.setPrefix("+");
            curShippingInsurance.setPrice(totalPrice.insurance, RoundingMode.UP);

            SwitchCompat sw = holder.getView(R.id.sw_use_shipping_insurance);
            // The checked state comes from the fragment, so each rebind shows the fragment's
            // current insurance choice.
            sw.setChecked(fragment.isShippingInsuranceSelected());
            sw.setOnCheckedChangeListener(this::onInsuranceCheckedChanged);
            holder.getView(R.id.img_tips).setOnClickListener(this::onInsuranceTipClick);

            // Only a tap on the title's end drawable opens the shipping method dialog. Taps
            // elsewhere on the title do nothing here.
            ClickDrawableTextView tvShippingTitle = holder.getView(R.id.cdtv_shipping_title);
            tvShippingTitle.setOnDrawableClickListener(new DrawableClickListener() {
                @Override
                public void onDrawableClick(View view, DrawablePosition target) {
                    if (target == DrawablePosition.END) {
                        String title = mContext.getString(R.string.text_shipping_method);
                        showDialog(title);
                    }
                }
            });
        }
    }

    /**
     * Single product row, type 15. The image tag feeds onClick to open product details. The
     * placeholder depends on adapter position, and quantity shows as "X" plus the count, e.g.
     * "X2".
     */
    @BindItem(layout = R.layout.item_single_goods, type = 15)
    public void bindItemSingleProduct(BaseViewHolder helper, OrderAdapterEntity entity) {
        CartGoods goods = (CartGoods) entity.value;

        if (goods != null) {
            RatioImageView ivGoodsImg = helper.getView(R.id.riv_goods_image);
            ivGoodsImg.setTag(R.id.recycler_view_item_id, goods);
            ivGoodsImg.setOnClickListener(this);
            ivGoodsImg.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
            ivGoodsImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivGoodsImg.setImageUrl(goods.getGoodsImg());
            helper.setText(R.id.tvCartGoodsTitle, goods.getGoodsName());
            helper.setText(R.id.tvCartGoodsDesc, goods.getGoodsAttr());
            TextView tvGoodsNumber = helper.getView(R.id.tv_goods_number);

            tvGoodsNumber.setText("X" + goods.getGoodsCartNum());

            CurrencyTextView desc = helper.getView(R.id.tv_goods_price);
            desc.setPrice(goods.getShopPrice(), RoundingMode.UP);
        }
    }

    /**
     * Summary row, type 6. Shown amounts come from preformatted strings in showCheckoutTotalPrice;
     * the numeric fields only decide which lines are visible.
     */
    @BindItem(layout = R.layout.item_order_sub_total, type = 6)
    public void bindItemSubTotal(BaseViewHolder helper, OrderAdapterEntity entity) {
        if (totalPrice == null) {
            return;
        }
        CheckOutTotalPrice.ShowCheckoutTotalPrice showTp = totalPrice.showCheckoutTotalPrice;

        if (totalPrice != null && showTp != null) {
            boolean hideCoupon;
            boolean hidePoints;
            boolean hideDiscount;

            CurrencyTextView tvSubTotal = helper.getView(R.id.tv_sub_total_price);
            tvSubTotal.setText(showTp.showProductsPrice);
            CurrencyTextView tvCouponPrice = helper.getView(R.id.tv_coupon_price);
            TextView tvCouponTitle = helper.getView(R.id.tv_coupon_title);
            TextView tvDiscountTitle = helper.getView(R.id.tv_discout_title);
            TextView tvPointsTitle = helper.getView(R.id.tv_point_title);
            TextView tvPolicy = helper.getView(R.id.tv_insure_policy);
            tvPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            TextView tvVatTitle = helper.getView(R.id.tv_vat_title);
            ImageView imgVatTips = helper.getView(R.id.iv_vat_tips);
            CurrencyTextView tvNewVatPrice = helper.getView(R.id.tv_vat_price);

            // The coupon line hides only when couponPrice is exactly zero.
            if (totalPrice.couponPrice == 0) {
                tvCouponTitle.setVisibility(View.GONE);
                tvCouponPrice.setVisibility(View.GONE);
                hideCoupon = true;
            } else {
                tvCouponTitle.setVisibility(View.VISIBLE);
                tvCouponPrice.setVisibility(View.VISIBLE);
                tvCouponPrice.setText("-" + showTp.showCouponPrice);
                hideCoupon = false;
            }
            // Runs on every bind, so the help icon follows showHelp each time.
            setHelpDrawable(tvCouponTitle);

            CurrencyTextView tvPointPrice = helper.getView(R.id.tv_point_price);
            // The points line needs the switch on plus positive saving and spendPoint. pointBean
            // comes from the last coupon row bind, so that row should bind first.
            if (!pointsEnabled || pointBean == null || pointBean.saving <= 0 || pointBean.spendPoint <= 0) {
                tvPointPrice.setVisibility(View.GONE);
                tvPointsTitle.setVisibility(View.GONE);
                hidePoints = true;
            } else {
                tvPointsTitle.setVisibility(View.VISIBLE);
                tvPointPrice.setVisibility(View.VISIBLE);
                tvPointPrice.setText("- " + showTp.showPointsPrice);
                hidePoints = false;
            }

            CurrencyTextView tvDiscountPrice = helper.getView(R.id.tv_discout_price);
            // Hidden when totalDiscount is exactly zero, otherwise shown as "- " plus the
            // formatted discount.
            if (totalPrice == null || totalPrice.totalDiscount == 0) {
                tvDiscountPrice.setVisibility(View.GONE);
                tvDiscountTitle.setVisibility(View.GONE);
                hideDiscount = true;
            } else {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvDiscountTitle.setVisibility(View.VISIBLE);
                tvDiscountPrice.setText("- " + showTp.totalDiscount);
                hideDiscount = false;
            }

            // In this holder setGone(id, true) shows the view. The divider and the coupon,
            // discount and points block hide only when all three lines are hidden.
            if (hideCoupon && hidePoints && hideDiscount) {
                helper.setGone(R.id.vv_line_2, false);
                helper.setGone(R.id.rl_coupon_discount_points, false);
            } else {
                helper.setGone(R.id.vv_line_2, true);
                helper.setGone(R.id.rl_coupon_discount_points, true);
            }

            // VAT lines appear only for a positive tax_rate. The tip icon also needs non-empty
            // tips.
            if (hasVat(totalPrice)) {
                tvVatTitle.setVisibility(View.VISIBLE);
                imgVatTips.setVisibility(TextUtils.isEmpty(totalPrice.vatInfo.tips) ? View.GONE : View.VISIBLE);
                tvNewVatPrice.setVisibility(View.VISIBLE);
                tvNewVatPrice.setText(showTp.vatPrice);
                // the tip shows the price info bound here, not a later one
                CheckOutTotalPrice boundPrice = totalPrice;
                imgVatTips.setOnClickListener(v -> onVatTipClick(boundPrice, v));
            } else {
                tvVatTitle.setVisibility(View.GONE);
                imgVatTips.setVisibility(View.GONE);
                tvNewVatPrice.setVisibility(View.GONE);
            }
            CurrencyTextView tvShippingPrice = helper.getView(R.id.tv_shiping_price);
            // With no shipping selected in the fragment, the price reads "0.00" whatever the total
            // holds.
            if (fragment.getSelectedShipping() != null) {
                tvShippingPrice.setText(showTp.showShipmentPrice);
            } else {
                tvShippingPrice.setText("0.00");
            }
            helper.setGone(R.id.tv_insure_price, this.totalPrice.isShippingInsuranceEnable);
            TextView tvInsureTitle = helper.getView(R.id.tv_insure_title);
            CurrencyTextView tvInsurancePrice = helper.getView(R.id.tv_insure_price);

            // Insurance title and price both follow isShippingInsuranceEnable.
            if (this.totalPrice.isShippingInsuranceEnable) {
                tvInsurancePrice.setVisibility(View.VISIBLE);
                tvInsureTitle.setVisibility(View.VISIBLE);
                tvInsurancePrice.setText(showTp.showInsurancePrice);
            } else {
                tvInsureTitle.setVisibility(View.GONE);
                tvInsurancePrice.setVisibility(View.GONE);
            }
            // The grand total always shows once showCheckoutTotalPrice is present.
            CurrencyTextView tvGrandTotalPrice = helper.getView(R.id.tv_grand_total_price);
            tvGrandTotalPrice.setText(showTp.showGrandTotalPrice);
        }

    }

    /**
     * Coupon and points row, type 5. entity.value must be non-null because its coupon and
     * pointBean fields are read at once. The layout position is captured here so the points switch
     * can rebind this row.
     */
    @BindItem(layout = R.layout.item_order_coupon_list, type = 5)
    public void bindItemCouponAndPoint(BaseViewHolder holder, OrderAdapterEntity entity) {
        int position = holder.getLayoutPosition();

        CheckoutCouponPointBean couponPointBean = (CheckoutCouponPointBean) entity.value;
        CheckoutCouponBean couponBean = couponPointBean.coupon;
        if (couponBean != null) {
            holder.setGone(R.id.rl_coupon, true);
            CurrencyTextView tvCouponInfo = holder.getView(R.id.tv_select_coupon_code);
            // A saving shows only when the fragment reports a coupon in use and saving is
            // positive. It is rounded down with a "-" prefix; otherwise the text is emptied.
            if (fragment.isCouponUsed() && couponBean.saving > 0) {
                tvCouponInfo.setPrefix("-");
                tvCouponInfo.setPrice(couponBean.saving, RoundingMode.DOWN);
            } else {
                tvCouponInfo.setText("");
            }

            holder.getView(R.id.rl_coupon).setTag(R.id.recycler_view_item_id, couponBean);
            holder.getView(R.id.rl_coupon).setOnClickListener(this);
        } else {
            holder.setGone(R.id.rl_coupon, false);
        }

        // Overwrites the shared field on every bind, including with null. The summary row and
        // points handlers then use this value.
        this.pointBean = couponPointBean.pointBean;

        if (pointBean != null) {
            holder.setGone(R.id.vv_tracking_number_line, true);
            holder.setGone(R.id.rl_point, true);
            CurrencyTextView tvPointInfo = holder.getView(R.id.tv_point_amount);

            if (pointsEnabled) {
                tvPointInfo.setPrefix("-");
                // The deduction shown is 0.02 times spendPoint, rounded down. Example: 250 points
                // shows 5.00.
                tvPointInfo.setPrice(0.02 * pointBean.spendPoint, RoundingMode.DOWN);
            } else {
                tvPointInfo.setText("");
            }

            SwitchCompat sw = holder.getView(R.id.sw_use_point);
            sw.setChecked(pointsEnabled);
            // Carries the position captured at bind, which onPointsCheckedChanged uses to refresh
            // this row.
            sw.setOnCheckedChangeListener((buttonView, isChecked) -> onPointsCheckedChanged(position, buttonView, isChecked));
            holder.getView(R.id.img_tips).setOnClickListener(this::onPointTipClick);
        } else {
            holder.setGone(R.id.vv_tracking_number_line, false);
            holder.setGone(R.id.rl_point, false);
        }
    }

    /**
     * Routes taps by view id. The bean comes from the recycler_view_item_id tag set during
     * binding. Fragment actions run only while the fragment is added.
     */
    @Instrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_address_edit:
                if (fragment != null && fragment.isAdded()) {
                    AddressBean addressBean = (AddressBean) v.getTag(R.id.recycler_view_item_id);

                    fragment.editAddress(addressBean);
                }
                break;

            // The instanceof test lets any other tag type pass without opening product details.
            case R.id.riv_goods_image:
                Object tag = v.getTag(R.id.recycler_view_item_id);
                if (tag != null && tag instanceof CartGoods) {
                    CartGoods goodsBean = (CartGoods) v.getTag(R.id.recycler_view_item_id);
                    ProductDetailActivity.start(mContext, goodsBean.goodsId, goodsBean.goodsImg);
                }
                break;
            case R.id.rl_select_shipping:
                if (fragment != null && fragment.isAdded()) {
                    ShippingBean curShipping = (ShippingBean) v.getTag(R.id.recycler_view_item_id);
                    fragment.selectShipping(curShipping);
                }
                break;

            // Increments the coupon's click count, then opens the coupon list. A coupon with
            // codeType 1 also sends an "impression_deals_coupon" banner event.
            case R.id.rl_coupon:
                if (fragment != null && fragment.isAdded()) {
                    CheckoutCouponBean couponBean = (CheckoutCouponBean) v.getTag(R.id.recycler_view_item_id);

                    couponBean.clickCount++;

                    fragment.showCouponList();
                    if (couponBean != null && couponBean.codeType == 1) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setName("impression_deals_coupon");
                        BannerTracker.track(fragment.getContext(), "impression_deals_coupon", bannerBean, "0");
                    }
                }
                break;

            case R.id.rl_address_info: {
                if (fragment != null && fragment.isAdded()) {
                    AddressBean addressBean = (AddressBean) v.getTag(R.id.recycler_view_item_id);
                    fragment.selectAddress(addressBean, 1);
                }
                break;
            }
            // The tag holds the product list as bound, before mergeGoods. It must be an ArrayList
            // because of the cast for the Bundle.
            case R.id.product_title:
                List<CartGoods> goodsBeanList = (List<CartGoods>) v.getTag(R.id.recycler_view_item_id);
                if (goodsBeanList != null && goodsBeanList.size() > 0 && fragment.getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("CATEGORY_LIST", (ArrayList<CartGoods>) goodsBeanList);
                    ActivityNavigator.startActivity(fragment.getActivity(), CheckOutProductAcitivy.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the choice in the fragment, asks for an order refresh with false, and rebinds the
     * last adapter position. The event name follows the fragment's state after the update.
     */
    private void onInsuranceCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.setShippingInsuranceSelected(isChecked);
        fragment.refreshOrder(false);
        notifyItemChanged(getItemCount() - 1);
        EventTracker.EventBuilder builder = EventTracker.with(fragment.getContext());
        builder.setEventName(fragment.isShippingInsuranceSelected() ? "Checkout use shipping insurance" : "Checkout not use shipping insurance");
        builder.setEventType("click_event");
        builder.send();
    }

    private void onInsuranceTipClick(View view) {
        showDialog(mContext.getString(R.string.shipping_insurance));
    }

    /**
     * Acts only on a real change. The rebind calls setChecked with the same value, and this guard
     * keeps that from sending a second update. The listener gets spendPoint when on, or 0 when
     * off.
     */
    private void onPointsCheckedChanged(int position, CompoundButton compoundButton, boolean isChecked) {
        if (pointsEnabled != isChecked) {
            pointsEnabled = isChecked;
            notifyItemChanged(position);
            if (listener != null) {
                listener.onPointsChanged(isChecked ? pointBean.spendPoint : 0, position);
            }
        }
    }

    /**
     * Formats saving rounded down and passes totalPoint and spendPoint as strings into an HTML
     * string resource. Needs pointBean non-null, which holds whenever the points row, and so this
     * icon, is shown.
     */
    private void onPointTipClick(View view) {
        String saveMoney = PriceFormatter.getInstance().format(pointBean.saving, true, RoundingMode.DOWN);
        Spanned text = Html.fromHtml(ResourceUtils.getFormattedString(R.string.text_point_tips, pointBean.totalPoint + "", pointBean.spendPoint + "",
                saveMoney));
        new AlertDialogBuilder(mContext).setTitle("$1 = 50 points").setMessage(text).setPositiveButton(R.string.dialog_ok, null).show();
    }

    /**
     * Uses the price info captured when the row bound, not the current totalPrice.
     */
    private void onVatTipClick(CheckOutTotalPrice bean, View v) {
        showDialog(bean.vatInfo.tips);
    }

    /**
     * VAT counts only with a price object, a vatInfo and a tax_rate above zero.
     */
    public boolean hasVat(CheckOutTotalPrice bean) {
        return bean != null && bean.vatInfo != null && bean.vatInfo.tax_rate > 0;
    }

    /**
     * Bounds must be set because setCompoundDrawablesRelative draws with the drawable's existing
     * bounds. The else branch clears the drawables but leaves any earlier touch listener in place;
     * onHelpDrawableTouch then finds no drawable and returns false.
     */
    public final void setHelpDrawable(TextView tvCouponTitle) {
        if (showHelp) {
            Drawable drawable = DrawableHelper.getDrawable(mContext, R.mipmap.ic_common_help_gray);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvCouponTitle.setCompoundDrawablesRelative(null, null, drawable, null);
            tvCouponTitle.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen._6sdp));
            tvCouponTitle.setOnTouchListener((v, event) -> {
                return onHelpDrawableTouch(tvCouponTitle, v, event);
            });
        } else {
            tvCouponTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    // Consumes touches that land on the end drawable and reports them as a help click
    private boolean onHelpDrawableTouch(TextView tvCouponTitle, View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-side drawable. Without one, the touch
        // passes on to normal handling.
        if (tvCouponTitle.getCompoundDrawables()[2] == null) {
            return false;
        }
        // A touch counts as a help tap when x lies past width minus drawable width. With width 300
        // and a 24-pixel icon, x must exceed 276. It is consumed even when ClickHelper rejects it
        // as a fast click.
        if (event.getX() > tvCouponTitle.getWidth() - tvCouponTitle.getCompoundDrawables()[2].getBounds().width()) {
            if (!ClickHelper.isFastClick() && listener != null) {
                listener.onHelpClicked();
            }
            return true;
        }
        return false;
    }


    // Folds the gift item (type "9") into the regular item with the same goods id
    public final List<CartGoods> mergeGoods(List<CartGoods> sourceGoodsList) {

        // Returns null, not an empty list, whenever ListUtils.isEmpty reports the input empty.
        if (ListUtils.isEmpty(sourceGoodsList)) {
            return null;
        }
        List<CartGoods> resultGoodsList = new ArrayList<>();
        int giftPos = -1;
        boolean needRemoveGift = false;

        // giftPos ends at the last item of type "9". Every item's goodsCartGiftNum is reset to its
        // own cart count. The result holds the same objects, so the source items are changed too.
        for (int i = 0; i < sourceGoodsList.size(); i++) {
            if (sourceGoodsList.get(i).goodsType.equals("9")) {
                giftPos = i;
            }


            sourceGoodsList.get(i).goodsCartGiftNum = sourceGoodsList.get(i).getGoodsCartNum();
            resultGoodsList.add(sourceGoodsList.get(i));
        }

        // The first non-gift item with the gift's goodsId takes its own count plus the gift's.
        // Example: 2 regular and 1 gift give goodsCartGiftNum 3, and the gift is dropped. With no
        // match the gift stays a separate item.
        if (giftPos >= 0) {
            for (CartGoods cBean : resultGoodsList) {
                if (!cBean.goodsType.equals("9") && cBean.goodsId.equals(sourceGoodsList.get(giftPos).goodsId)) {
                    cBean.goodsCartGiftNum = cBean.getGoodsCartNum() + sourceGoodsList.get(giftPos).getGoodsCartNum();
                    needRemoveGift = true;
                    break;
                }
            }
        }

        if (needRemoveGift) {
            // Removal by index works because the result keeps the source order, so giftPos points
            // at the same item.
            resultGoodsList.remove(giftPos);
        }

        return resultGoodsList;
    }


    /**
     * Product strip, type 2: a horizontal list of the merged goods. A null or empty list returns
     * before any view is touched. A new layout manager and adapter are set on each bind.
     */
    @BindItem(layout = R.layout.item_order_product_slide_banners, type = 2)
    public void bindItemProductList(BaseViewHolder viewHolder, OrderAdapterEntity entity) {
        List<CartGoods> goodsBeanList = (List<CartGoods>) entity.value;
        if (goodsBeanList == null || goodsBeanList.size() <= 0) {
            return;
        }
        TextView productTitle = viewHolder.getView(R.id.product_title);
        // The count is the list size before merging. Three items that include a mergeable gift
        // show 3 while the strip shows 2.
        productTitle.setText(ResourceUtils.getFormattedString(R.string.text_recent_count, goodsBeanList.size()));
        HorizontalRecyclerView recyclerView = viewHolder.getView(R.id.rv_order_payments);
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // the field only marks that the spacing has already been added once
        if (itemDecoration == null) {
            itemDecoration = new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12));
            recyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12)));
        }
        // Tagged before merging, so tapping the title opens the full, unmerged list.
        productTitle.setTag(R.id.recycler_view_item_id, goodsBeanList);
        productTitle.setOnClickListener(this);

        // mergeGoods also rewrites goodsCartGiftNum on the items of the list just tagged.
        goodsBeanList = mergeGoods(goodsBeanList);
        OrderSlideBannerAdapter adapter = new OrderSlideBannerAdapter(recyclerView.getContext(), goodsBeanList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Replaces any earlier listener. Points, help and PCC events go to the most recent one.
     */
    public void setListener(CheckoutListener listener) {
        this.listener = listener;
    }


    /**
     * Takes effect when the summary row next binds.
     */
    public void setShowHelp(boolean showHelp) {
        this.showHelp = showHelp;
    }

    /**
     * Reflects the last state set by the points switch.
     */
    public boolean isPointsEnabled() {
        return pointsEnabled;
    }

    /**
     * Does nothing unless the current address has a PCC config. It stores the message on that
     * config and rebinds every row so the address row shows it.
     */
    public void setPccError(String erroMsg) {
        if (addressEntity != null && addressEntity.pccConfig != null) {

            addressEntity.pccConfig.erroMsg = erroMsg;
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks from checkout rows that the fragment is not called for directly.
     */
    public interface CheckoutListener {
        /**
         * spendPoint is the points to spend, or 0 when switched off. position is the coupon and
         * points row's layout position.
         */
        void onPointsChanged(double spendPoint, int position);

        /**
         * Fired when a touch lands on the help drawable of the summary row's coupon title and
         * ClickHelper does not report a fast click.
         */
        void onHelpClicked();


        //Pcc发生改变时
        void onPccCodeChanged(String text);

    }
}
