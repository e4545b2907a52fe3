/*
 * Binds customer orders into a scrolling list that uses two row layouts. View type 1 shows one
 * product in detail, and view type 2 shows up to three product thumbnails plus an item count.
 * convert picks the binder by view type and then sets up the auto-cancel countdown for every row.
 * Both binders style the status label, work out the displayed total from the order's currency and
 * amounts, and choose which action buttons appear from the numeric order status, the repurchase
 * flag and the review flag. Button taps become request codes, which are passed with the row
 * position and view type to a single OrderActionListener; the hosting fragment decides whether
 * order buttons start hidden.
 */
package com.ralravo.adapter.order;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.order.OrderAmountEntity;
import com.ralravo.bean.user.OrderBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.fragment.user.MyOrdersFragment;
import com.ralravo.view.widget.RatioImageView;
import com.fz.countdowntimer.CountdownView;
import com.valvato.app.ralravo.R;

import lib.core.user.manager.CurrencyFormatter;
import common.app.order.adapter.GoodsImageAdapter;
import app.util2.DensityUtils;
import app.common.util.PlaceholderDrawableFactory;
import common.app.utils.PriceCalculator;
import com.ralravo.utils.ResourceUtils;
import common.app.utils.TimeFormatter;
import com.ralravo.view.widget.RichTextView.CenteredImageSpan;
import countdown.CountdownListener;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Each OrderBean must report view type 1 or 2 to get one of the registered layouts. The adapter
 * starts with an empty list, so orders are supplied after construction.
 */
public class OrderListsAdapter extends BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Queried on every bind through shouldHideOrderButtons, so it must be non-null whenever rows
     * are bound.
     */
    public MyOrdersFragment fragment;
    /**
     * May stay null. Every click handler and the countdown callback check it first and do nothing
     * when it is absent.
     */
    public OrderActionListener listener;

    public interface OrderActionListener {
        /**
         * requestCode names the tapped control: 2 pay now, 3 review, 5 help icon, 6 received, 7
         * repurchase button, and 9 tracking. The status-3 case of the repurchase button also sends
         * 9. type is the row's view type, so the receiver can tell which layout the position
         * belongs to.
         */
        void onOrderAction(View v, int position, int requestCode, int type);

        /**
         * Called with no row information when any running countdown ends.
         */
        void onCountdownFinished();
    }

    public OrderListsAdapter(MyOrdersFragment fragment) {
        super(new ArrayList<OrderBean>());
        this.fragment = fragment;
        // The numbers here must match the view types that OrderBean returns; 1 is the
        // single-product layout and 2 is the multi-product layout.
        addItemType(1, R.layout.item_orders_payment_single);
        addItemType(2, R.layout.item_orders_payment);
    }

    public void setListener(OrderActionListener mListener) {
        this.listener = mListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final OrderBean item) {
        // The position is read once and captured by every click lambda the binders create, so a
        // listener reports the position from the row's most recent bind.
        int type = helper.getItemViewType();
        int position = helper.getLayoutPosition();

        if (type == 1) {
            bindSingleItemOrder(helper, item, type, position);
        } else if (type == 2) {
            bindMultiItemOrder(helper, item, type, position);
        }
        // Runs after either binder, so both layouts must contain cv_countdown_timer. A row of any
        // other view type still reaches this call.
        bindCountdown(helper, item);
    }

    /**
     * A countdown of zero or less hides the timer and skips start, so no finish listener is
     * attached on that bind. A positive value goes to start unchanged, in whatever unit OrderBean
     * stores it.
     */
    public final void bindCountdown(final BaseViewHolder helper, final OrderBean item) {
        final CountdownView countdownTimerView = helper.getView(R.id.cv_countdown_timer);
        countdownTimerView.setVisibility(item.getAutoCancelCountdown() > 0 ? VISIBLE : GONE);
        if (countdownTimerView.getVisibility() == VISIBLE) {
            countdownTimerView.start(item.getAutoCancelCountdown());
            // The listener holds no order or position, so the receiver cannot tell which row
            // expired.
            countdownTimerView.setOnCountdownListener(new CountdownListener() {
                @Override
                public void onFinish(CountdownView cv) {
                    if (OrderListsAdapter.this.listener != null) {
                        OrderListsAdapter.this.listener.onCountdownFinished();
                    }
                }
            });
        }
    }

    /**
     * Appends two spaces to the review label and places the point icon over the second space,
     * leaving the first space as a gap before the icon.
     */
    public final void showReviewLabel(TextView textView) {
        String string = this.mContext.getString(R.string.order_btn_reviews);
        SpannableString spanReview = new SpannableString(string + "  ");
        Drawable drawable = ContextCompat.getDrawable(this.mContext, R.mipmap.icon_point);
        // Bounds must be set before the drawable is wrapped in an image span, or the span has no
        // size to draw.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        // For a 7-character label the text is 9 characters long, and the span covers index 8 only,
        // which is the last space.
        spanReview.setSpan(imageSpan, string.length() + 1, string.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanReview);
    }

    /**
     * True when the status is 6 or the second argument is 1. For example, status 6 with flag 0
     * shows the help icon, and status 3 with flag 0 hides it.
     */
    public boolean shouldShowHelpIcon(int mApiStatus, int getKlarnaCancel) {
        return (mApiStatus == 6) || isCancelFlag(getKlarnaCancel);
    }

    /**
     * Only the exact value 1 counts; 0, 2 or any other value returns false.
     */
    public boolean isCancelFlag(int getKlarnaCancel) {
        return (getKlarnaCancel == 1);
    }

    /**
     * Rebuilds the thumbnail strip from the adapter's first three views. Calling getView without a
     * convert view creates a fresh view for every image on each bind.
     */
    public final void fillProductImages(LinearLayout container, GoodsImageAdapter adapter) {
        // Recycled rows still hold the thumbnails from their previous order, so they are cleared
        // before new ones are added.
        container.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by the first two thumbnails, giving each a 16dp end margin.
        params.setMarginEnd(DensityUtils.dp2px(16));
        // Five goods give three thumbnails, and one good gives one; an empty adapter adds nothing.
        int maxItems = Math.min(adapter.getCount(), 3);
        for (int i = 0; i < maxItems; i++) {
            View child = adapter.getView(i, null, null);
            // The third thumbnail gets no end margin from this method, so no gap trails the last
            // visible image.
            if (i == 2) {
                container.addView(child);
            } else {
                child.setLayoutParams(params);
                container.addView(child);
            }
        }
    }

    /**
     * Returns early on a null holder or order. Otherwise it sets every view in the row on each
     * call, because a recycled holder keeps whatever the previous order left in it.
     */
    public final void bindMultiItemOrder(final BaseViewHolder helper, final OrderBean item, final int type, final int position) {
        if (helper == null || item == null) {
            return;
        }
        View vvDownLine;
        View vvUpLine;
        LinearLayout rlWithPaymentButtonContainer;

        TextView tvStatusValue;
        TextView tvOrdersFirstTotalMark;
        TextView tvMyOrdersCancel;
        TextView tvMyOrdersPayNow;
        TextView tvOrdersReview;
        TextView tvOrderTime;
        TextView tvOrdersStatus;
        TextView tvOrdersReceiver;

        TextView tvProductCount;
        LinearLayout llProductNumberCount;

        ImageView ivStyleHelp;

        String statusValue = item.getOrderStatusValue();
        List<CartGoods> orderGoods = item.getGoodsList();
        int status = item.getOrderStatus();

        vvDownLine = helper.getView(R.id.vv_down_line);
        // The connector line above a row is hidden for the first row, and the one below is hidden
        // for the last row.
        vvDownLine.setVisibility(position == 0 ? GONE : VISIBLE);

        vvUpLine = helper.getView(R.id.vv_up_line);
        vvUpLine.setVisibility(position == (getItemCount() - 1) ? GONE : VISIBLE);

        tvOrdersStatus = helper.getView(R.id.tv_orders_status);
        // Statuses 0 and 12 are the only ones with a bold status label.
        if (status == 0 || status == 12) {
            tvOrdersStatus.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvOrdersStatus.setTypeface(Typeface.DEFAULT);
        }
        tvOrderTime = helper.getView(R.id.tv_order_time);
        // Statuses 0, 12, 8 and 6 get the black dot and black text. Every other status, including
        // the explicit group 1 to 4, gets the grey dot and grey text. The order time is set the
        // same way in all three branches.
        if (status == 0 || status == 12 || status == 8 || status == 6) {
            // The cast to long happens before the multiply, so 3,000,000 seconds becomes
            // 3,000,000,000 instead of overflowing int.
            tvOrderTime.setText(TimeFormatter.formatTime((long) item.getAddTime() * 1000));
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.order_style_oval_black);
            tvOrdersStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            tvOrdersStatus.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
        } else if (status == 1 || status == 2 || status == 3 || status == 4) {
            tvOrderTime.setText(TimeFormatter.formatTime((long) item.getAddTime() * 1000));
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.order_style_oval_grey);
            tvOrdersStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            tvOrdersStatus.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.color_999999));
        } else {
            tvOrderTime.setText(TimeFormatter.formatTime((long) item.getAddTime() * 1000));
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.order_style_oval_grey);
            tvOrdersStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            tvOrdersStatus.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.color_999999));
        }

        ivStyleHelp = helper.getView(R.id.iv_style_help);
        // The help icon's visibility comes from shouldHideHelpIcon's rule; its click always sends
        // code 5 through onHelpClick.
        ivStyleHelp.setVisibility(shouldShowHelpIcon(item.getOrderStatus(), item.getKlarnaCancel()) ? VISIBLE : GONE);
        ivStyleHelp.setOnClickListener(v -> onHelpClick(position, type, v));
        // This is the same view as tvOrdersStatus, so the status text is set after its font, dot
        // and color.
        tvStatusValue = helper.getView(R.id.tv_orders_status);
        tvStatusValue.setText(statusValue);
        String currency = item.getOrderCurrency();
        ExchangeBean exchangeBean = CurrencyFormatter.getInstance().getExchangeBean(currency);
        // The order's own rate is written onto the bean returned for its currency code before any
        // total is computed.
        exchangeBean.setRate(item.getOrderRate());
        // A null or empty exponent falls back to 2. A non-numeric exponent makes parseInt throw a
        // NumberFormatException during binding.
        int exponent = TextUtils.isEmpty(exchangeBean.getExponent()) ? 2 : Integer.parseInt(exchangeBean.getExponent());
        double totalPrices;
        // With a totals block, the discount, insurance, shipping, tracking, coupon, points and tax
        // amounts go into the total; without one, only the goods are summed.
        if (item.getTotalInfo() != null) {
            OrderAmountEntity totalInfo = item.getTotalInfo();
            totalPrices = PriceCalculator.calcTotal(orderGoods, totalInfo.getDiscountSave(), totalInfo.getInsureFee(),
                    totalInfo.getShippingFee(), totalInfo.getTrackingFee(), totalInfo.getUseCoupon(),
                    totalInfo.getUsedPoint(), totalInfo.getTax(), exchangeBean);
        } else {
            totalPrices = PriceCalculator.calcGoodsTotal(orderGoods, exchangeBean);
        }

        tvOrdersFirstTotalMark = helper.getView(R.id.iv_my_orders_second_total_mark);
        // The total is formatted with the chosen exponent and rounded up.
        tvOrdersFirstTotalMark.setText(CurrencyFormatter.getInstance().formatPrice(exchangeBean, exponent, totalPrices, true, RoundingMode.UP));
        // The total uses one of two fixed colors, chosen by isShowDelivered.
        tvOrdersFirstTotalMark.setTextColor(Color.parseColor(item.isShowDelivered() ? "#FF4545" : "#333333"));
        rlWithPaymentButtonContainer = helper.getView(R.id.rl_with_payment_button_container);
        // The button row shows when delivery is flagged or the status is 0, 4, 12, 11, 3 or 20. A
        // status of 1, for example, hides the row even if buttons inside it are marked visible.
        rlWithPaymentButtonContainer.setVisibility((item.isShowDelivered() || status == 0 || status == 4 ||
                status == 12 || status == 11 || status == 3 || status == 20)
                ? VISIBLE : GONE);

        tvMyOrdersCancel = helper.getView(R.id.tv_my_orders_cancel);
        tvMyOrdersCancel.setVisibility(fragment.shouldHideOrderButtons() ? GONE : VISIBLE);

        tvMyOrdersPayNow = helper.getView(R.id.tv_my_orders_pay_now);
        tvMyOrdersPayNow.setVisibility(fragment.shouldHideOrderButtons() ? GONE : VISIBLE);

        tvOrdersReceiver = helper.getView(R.id.tv_orders_receiver);
        // Reset on every bind so a recycled row never keeps the received button of an earlier
        // order; only the status 3 or 20 branch can show it again.
        tvOrdersReceiver.setVisibility(GONE);

        // A repeatPurchase of 0 shows the repurchase text only for statuses 0, 4, 12 and 11. Any
        // other repeatPurchase value hides the button, so this block sets its final visibility.
        if (item.getRepeatPurchase() == 0) {
            if (status == 0 || status == 4 || status == 12 || status == 11) {
                tvMyOrdersCancel.setVisibility(VISIBLE);
                tvMyOrdersCancel.setText(ResourceUtils.getString(R.string.text_repurchase));
            } else {
                tvMyOrdersCancel.setVisibility(GONE);
            }
        } else {
            tvMyOrdersCancel.setVisibility(GONE);
        }
        // Attached whatever the visibility, with the status captured at bind time so the handler
        // can pick between codes 7 and 9.
        tvMyOrdersCancel.setOnClickListener(v -> onCancelButtonClick(status, position, type, v));

        // Statuses 0 and 12 turn this button into pay now, statuses 3 and 20 turn it into
        // tracking, and any other status hides it.
        if (status == 0 || status == 12) {
            tvMyOrdersPayNow.setVisibility(VISIBLE);
            tvMyOrdersPayNow.setText(R.string.tv_text_my_orders_pay_now);
            tvMyOrdersPayNow.setOnClickListener(v -> onPayNowButtonClick(position, type, v));
        } else if (status == 3 || status == 20) {
            tvMyOrdersPayNow.setVisibility(VISIBLE);
            tvMyOrdersPayNow.setText(R.string.text_tracking_title);
            tvMyOrdersPayNow.setOnClickListener(v -> onTrackingButtonClick(position, type, v));
            // The received button appears only when the order is flagged as delivered, for example
            // status 3 with isShowDelivered true.
            tvOrdersReceiver.setVisibility(item.isShowDelivered() ? VISIBLE : GONE);
            tvOrdersReceiver.setText(R.string.order_recieved);
            tvOrdersReceiver.setOnClickListener(v -> onReceivedButtonClick(position, type, v));

        } else {
            tvMyOrdersPayNow.setVisibility(GONE);
        }

        tvOrdersReview = helper.getView(R.id.tv_orders_review);

        // Only the exact value 1 shows the review label; it is rebuilt with the icon span on every
        // bind.
        if (item.getShowReview() == 1) {
            tvOrdersReview.setVisibility(VISIBLE);
            showReviewLabel(tvOrdersReview);
            tvOrdersReview.setOnClickListener(v -> onReviewButtonClick(position, type, v));
        } else {
            tvOrdersReview.setVisibility(GONE);
        }
        //商品图片
        GoodsImageAdapter picAdapter = new GoodsImageAdapter(this.mContext, orderGoods);
        LinearLayout llProductsPicContainer = helper.getView(R.id.rv_products_pic_container);
        // Thumbnails come from a new GoodsImageAdapter built over this order's goods list on every
        // bind.
        fillProductImages(llProductsPicContainer, picAdapter);

        //商品数量
        tvProductCount = helper.getView(R.id.tv_product_count);
        // The count text always covers every good, not just the three thumbnails.
        tvProductCount.setText(this.mContext.getString(R.string.goods_items, orderGoods.size()));
        llProductNumberCount = helper.getView(R.id.ll_product_number_count);
        // Shown only when thumbnails were cut off; four goods give three thumbnails and make this
        // row visible.
        llProductNumberCount.setVisibility(orderGoods.size() > 3 ? VISIBLE : GONE);
    }

    /**
     * Same structure as the multi-product binder, but it shows the first good's name, attributes,
     * image, unit price and quantity instead of thumbnails.
     */
    public final void bindSingleItemOrder(final BaseViewHolder helper, final OrderBean item, final int type, final int position) {
        if (helper == null || item == null) {
            return;
        }
        TextView tvStatusValue;
        TextView tvStyleName;
        TextView tvStyleDesc;
        RatioImageView ivOrderStyleImg;
        CurrencyTextView tvProductPrice;
        TextView tvProductNum;
        TextView tvOrdersFirstTotalMark;
        TextView tvMyOrdersCancel;
        TextView tvMyOrdersPayNow;
        TextView tvOrdersReview;
        RatioImageView ivSoldOut;
        TextView tvOrderTime;
        TextView tvOrdersStatus;
        TextView tvOrdersReceiver;

        View vvDownLine;
        View vvUpLine;
        ImageView ivStyleHelp;

        String statusValue = item.getOrderStatusValue();
        List<CartGoods> orderGoods = item.getGoodsList();
        int status = item.getOrderStatus();
        vvDownLine = helper.getView(R.id.vv_down_line);
        vvDownLine.setVisibility(position == 0 ? GONE : VISIBLE);

        vvUpLine = helper.getView(R.id.vv_up_line);
        vvUpLine.setVisibility(position == (getItemCount() - 1) ? GONE : VISIBLE);

        tvOrdersStatus = helper.getView(R.id.tv_orders_status);
        if (status == 0 || status == 12) {
            tvOrdersStatus.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvOrdersStatus.setTypeface(Typeface.DEFAULT);
        }
        tvOrderTime = helper.getView(R.id.tv_order_time);
        if (status == 0 || status == 12 || status == 8 || status == 6) {
            tvOrderTime.setText(TimeFormatter.formatTime((long) item.getAddTime() * 1000));
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.order_style_oval_black);
            tvOrdersStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            tvOrdersStatus.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
        } else if (status == 1 || status == 2 || status == 3 || status == 4) {
            tvOrderTime.setText(TimeFormatter.formatTime((long) item.getAddTime() * 1000));
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.order_style_oval_grey);
            tvOrdersStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            tvOrdersStatus.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.color_999999));
        } else {
            tvOrderTime.setText(TimeFormatter.formatTime((long) item.getAddTime() * 1000));
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.order_style_oval_grey);
            tvOrdersStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            tvOrdersStatus.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.color_999999));
        }

        ivStyleHelp = helper.getView(R.id.iv_style_help);
        ivStyleHelp.setVisibility(shouldShowHelpIcon(item.getOrderStatus(), item.getKlarnaCancel()) ? VISIBLE : GONE);
        ivStyleHelp.setOnClickListener(v -> onHelpButtonClick(position, type, v));
        // The goods list must hold at least one entry; an empty list makes get(0) throw and the
        // row fails to bind.
        CartGoods data = orderGoods.get(0);
        tvStatusValue = helper.getView(R.id.tv_orders_status);
        tvStatusValue.setText(statusValue);
        tvStyleName = helper.getView(R.id.tv_order_style_name);
        tvStyleName.setText(data.getGoodsName());
        tvStyleDesc = helper.getView(R.id.tv_order_style_desc);
        // The attribute string is parsed as HTML, so markup in it is rendered instead of shown as
        // text.
        tvStyleDesc.setText(Html.fromHtml(data.getGoodsAttr()));
        ivOrderStyleImg = helper.getView(R.id.iv_order_style_img);
        // The placeholder is built from the row position, so it can differ from row to row while
        // the image URL loads.
        ivOrderStyleImg.setPlaceholderDrawable(PlaceholderDrawableFactory.createPlaceholder(mContext, position));
        ivOrderStyleImg.setImageUrl(data.getGoodsImg());
        tvProductPrice = helper.getView(R.id.tv_product_price);
        // The unit price of the first good, rounded up by the price view. This is separate from
        // the order total below.
        tvProductPrice.setPrice(data.shopPrice, RoundingMode.UP);
        tvProductNum = helper.getView(R.id.tv_product_num);
        // The quantity is shown after a literal "x", so a cart quantity of 2 reads "x2".
        tvProductNum.setText("x" + data.goodsCartNum);
        String currency = item.getOrderCurrency();
        ExchangeBean exchangeBean = CurrencyFormatter.getInstance().getExchangeBean(currency);
        exchangeBean.setRate(item.getOrderRate());
        int exponent = TextUtils.isEmpty(exchangeBean.getExponent()) ? 2 : Integer.parseInt(exchangeBean.getExponent());
        double totalPrices;
        if (item.getTotalInfo() != null) {
            OrderAmountEntity totalInfo = item.getTotalInfo();
            totalPrices = PriceCalculator.calcTotal(orderGoods, totalInfo.getDiscountSave(), totalInfo.getInsureFee(),
                    totalInfo.getShippingFee(), totalInfo.getTrackingFee(), totalInfo.getUseCoupon(),
                    totalInfo.getUsedPoint(), totalInfo.getTax(), exchangeBean);
        } else {
            totalPrices = PriceCalculator.calcGoodsTotal(orderGoods, exchangeBean);
        }

        // Formatted once and reused, with the same exponent fallback and upward rounding as the
        // multi-product row.
        String stringValue = CurrencyFormatter.getInstance().formatPrice(exchangeBean, exponent, totalPrices, true, RoundingMode.UP);


        tvOrdersFirstTotalMark = helper.getView(R.id.iv_my_orders_second_total_mark);
        tvOrdersFirstTotalMark.setText(stringValue);
        tvOrdersFirstTotalMark.setTextColor(Color.parseColor(item.isShowDelivered() ? "#FF4545" : "#333333"));
        LinearLayout rlWithPaymentButtonContainer = helper.getView(R.id.rl_with_payment_button_container);
        // The same status set as the multi-product row, just listed in a different order.
        rlWithPaymentButtonContainer.setVisibility((item.isShowDelivered() || status == 0 || status == 11 ||
                status == 12 || status == 4 || status == 3 || status == 20) ? VISIBLE : GONE);

        ivSoldOut = helper.getView(R.id.iv_sold_out);
        // A value of 1 swaps the product image for the sold-out image; any other value shows the
        // product image.
        if (data.is_show_goods == 1) {
            ivSoldOut.setVisibility(VISIBLE);
            ivOrderStyleImg.setVisibility(GONE);
        } else {
            ivSoldOut.setVisibility(GONE);
            ivOrderStyleImg.setVisibility(VISIBLE);
        }
        tvMyOrdersCancel = helper.getView(R.id.tv_my_orders_cancel);
        tvMyOrdersCancel.setVisibility(fragment.shouldHideOrderButtons() ? GONE : VISIBLE);

        tvMyOrdersPayNow = helper.getView(R.id.tv_my_orders_pay_now);
        tvMyOrdersPayNow.setVisibility(fragment.shouldHideOrderButtons() ? GONE : VISIBLE);

        tvOrdersReceiver = helper.getView(R.id.tv_orders_receiver);
        tvOrdersReceiver.setVisibility(GONE);

        // A repeatPurchase of 0 decides visibility by status and 1 hides the button. Any other
        // value leaves the visibility set from shouldHideOrderButtons.
        if (item.getRepeatPurchase() == 0) {
            if (status == 0 || status == 12 || status == 4 || status == 11) {
                tvMyOrdersCancel.setVisibility(VISIBLE);
                tvMyOrdersCancel.setText(ResourceUtils.getString(R.string.text_repurchase));
            } else {
                tvMyOrdersCancel.setVisibility(GONE);
            }
        } else if (item.getRepeatPurchase() == 1) {
            tvMyOrdersCancel.setVisibility(GONE);
        }
        // The status is captured at bind time; the handler sends code 9 for status 3 and 7 for any
        // other status.
        tvMyOrdersCancel.setOnClickListener(v -> onRepurchaseButtonClick(status, position, type, v));

        // For statuses 0 and 12 visibility is not touched here, so the pay-now button stays hidden
        // exactly when shouldHideOrderButtons returned true.
        if (status == 0 || status == 12) {
            tvMyOrdersPayNow.setText(R.string.tv_text_my_orders_pay_now);
            tvMyOrdersPayNow.setOnClickListener(v -> onPayNowClick(position, type, v));
        } else if (status == 3 || status == 20) {
            tvMyOrdersPayNow.setVisibility(VISIBLE);
            tvMyOrdersPayNow.setText(R.string.text_tracking_title);
            tvMyOrdersPayNow.setOnClickListener(v -> onTrackingClick(position, type, v));
            // As in the multi-product row, the received button appears only for delivered-flagged
            // orders with status 3 or 20.
            tvOrdersReceiver.setVisibility(item.isShowDelivered() ? VISIBLE : GONE);
            tvOrdersReceiver.setText(R.string.order_recieved);
            tvOrdersReceiver.setOnClickListener(v -> onReceivedClick(position, type, v));

        } else {
            tvMyOrdersPayNow.setVisibility(GONE);
        }

        tvOrdersReview = helper.getView(R.id.tv_orders_review);

        if (item.getShowReview() == 1) {
            tvOrdersReview.setVisibility(VISIBLE);
            showReviewLabel(tvOrdersReview);
            tvOrdersReview.setOnClickListener(v -> onReviewClick(position, type, v));
        } else {
            tvOrdersReview.setVisibility(GONE);
        }
    }

    /**
     * Help icon of the single-product row; it sends code 5.
     */
    private void onHelpButtonClick(int position, int type, View v) {
        if (listener != null) {
            listener.onOrderAction(v, position, 5, type);
        }
    }

    /**
     * Tracking tap from the multi-product row; it sends code 9.
     */
    private void onTrackingButtonClick(int position, int type, View v) {
        if (listener != null) {
            listener.onOrderAction(v, position, 9, type);
        }
    }

    /**
     * Received tap from the multi-product row; it sends code 6.
     */
    private void onReceivedButtonClick(int position, int type, View v) {
        if (listener != null) {
            listener.onOrderAction(v, position, 6, type);
        }
    }

    private void onCancelButtonClick(int status, int position, int type, View v) {
        if (listener != null) {
            // status 3 reuses the tracking action instead of cancelling
            if (3 == status) {
                listener.onOrderAction(v, position, 9, type);
            } else {
                // Every status other than 3, including the repurchase statuses 0, 4, 11 and 12,
                // sends code 7.
                listener.onOrderAction(v, position, 7, type);
            }
        }
    }

    /**
     * Pay-now tap from the multi-product row; it sends code 2.
     */
    private void onPayNowButtonClick(int position, int type, View v) {
        if (listener != null) {
            listener.onOrderAction(v, position, 2, type);
        }
    }

    /**
     * Review tap from the multi-product row; it sends code 3.
     */
    private void onReviewButtonClick(int position, int type, View it) {
        if (listener != null) {
            listener.onOrderAction(it, position, 3, type);
        }
    }

    /**
     * Help icon of the multi-product row; it sends the same code 5 as the single-product row.
     */
    private void onHelpClick(int position, int type, View v) {
        if (listener != null) {
            listener.onOrderAction(v, position, 5, type);
        }
    }

    /**
     * Tracking tap from the single-product row; it sends code 9.
     */
    private void onTrackingClick(int position, int type, View v) {
        if (listener != null) {
            listener.onOrderAction(v, position, 9, type);
        }
    }

    /**
     * Received tap from the single-product row; it sends code 6.
     */
    private void onReceivedClick(int position, int type, View v) {
        if (listener != null) {
            listener.onOrderAction(v, position, 6, type);
        }
    }

    /**
     * Review tap from the single-product row; it sends code 3.
     */
    private void onReviewClick(int position, int type, View it) {
        if (listener != null) {
            listener.onOrderAction(it, position, 3, type);
        }
    }

    /**
     * Pay-now tap from the single-product row; it sends code 2.
     */
    private void onPayNowClick(int position, int type, View v) {
        if (listener != null) {
            listener.onOrderAction(v, position, 2, type);
        }
    }

    /**
     * Repurchase button handler for the single-product row. It maps statuses to codes the same way
     * as onCancelButtonClick.
     */
    private void onRepurchaseButtonClick(int status, int position, int type, View v) {
        if (listener != null) {
            // status 3 reuses the tracking action instead of cancelling
            if (3 == status) {
                listener.onOrderAction(v, position, 9, type);
            } else {
                listener.onOrderAction(v, position, 7, type);
            }
        }
    }
}
