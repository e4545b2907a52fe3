/*
 * Renders each order in a My Orders list with one of two row layouts, and turns taps on the row's
 * buttons into numeric action codes for an OrderActionListener. convert uses bindSingleItem for
 * item type 1, which shows one product in full, and bindOrderItem for type 2, which shows up to
 * three thumbnails and a goods count. It then binds the auto-cancel countdown for either type.
 * Both binders set the status styling, the order total at the order's own rate, and which of the
 * repurchase, pay, tracking, received and review buttons appear, reading the list mode from the
 * owning fragment. Each dispatch method sends the row position and the item view type, and does
 * nothing while no listener is set.
 */
package app.order.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.order.OrderAmountEntity;
import com.ralravo.bean.user.OrderBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.CartPriceUtils;
import app.util2.DensityUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TimeFormatUtils;
import com.ralravo.view.fragment.user.MyOrdersFragment;
import com.ralravo.view.widget.RatioImageView;
import com.fz.countdowntimer.CountdownView;
import com.valvato.app.ralravo.R;

import com.ralravo.view.widget.RichTextView.CenteredImageSpan;
import countdown.CountdownListener;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MyOrdersAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Receives every button action and countdown finish. It may be null, and then taps and
     * finishes are dropped.
     */
    public OrderActionListener listener;

    /**
     * Owning screen, asked on each bind through isOrderListMod whether to hide the cancel and pay
     * buttons before the per-status rules decide them.
     */
    public MyOrdersFragment fragment;

    /**
     * Starts with an empty list. BaseMultiItemQuickAdapter picks the layout from each item's type:
     * type 1 inflates the single-product row and type 2 the multi-product row.
     */
    public MyOrdersAdapter(MyOrdersFragment fragment) {
        super(new ArrayList<>());
        this.fragment = fragment;
        addItemType(1, R.layout.item_orders_payment_single);
        addItemType(2, R.layout.item_orders_payment);
    }

    /**
     * Sends action code 6, used by the received button for status 3 or 20 orders. The viewType
     * travels in the listener's page argument.
     */
    private void dispatchReceive(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 6, viewType);
        }
    }

    private void dispatchReview(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 3, viewType);
        }
    }

    private void dispatchHelp(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 5, viewType);
        }
    }

    /**
     * Serves the button labelled repurchase. For status 3 it reports code 9, the same code as
     * tracking, and for any other status code 7.
     */
    private void dispatchRepurchase(int status, int pos, int viewType, View v) {
        if (null != listener) {
            if (3 == status) {
                listener.onItemAction(v, pos, 9, viewType);
            } else {
                listener.onItemAction(v, pos, 7, viewType);
            }
        }
    }

    /**
     * Code 2, wired to the pay-now button for status 0 or 12.
     */
    private void dispatchPayNow(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 2, viewType);
        }
    }

    /**
     * Code 9, wired to the tracking button for status 3 or 20.
     */
    private void dispatchTracking(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 9, viewType);
        }
    }

    /**
     * The dispatchStyle methods serve the single-product row and send the same codes as the
     * methods above: help 5, repurchase 7 or 9, pay 2, tracking 9, received 6 and review 3.
     */
    private void dispatchStyleHelp(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 5, viewType);
        }
    }

    private void dispatchStyleRepurchase(int status, int pos, int viewType, View v) {
        if (null != listener) {
            if (3 == status) {
                listener.onItemAction(v, pos, 9, viewType);
            } else {
                listener.onItemAction(v, pos, 7, viewType);
            }
        }
    }

    private void dispatchStylePayNow(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 2, viewType);
        }
    }

    private void dispatchStyleTracking(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 9, viewType);
        }
    }

    private void dispatchStyleReceive(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 6, viewType);
        }
    }

    private void dispatchStyleReview(int pos, int viewType, View v) {
        if (null != listener) {
            listener.onItemAction(v, pos, 3, viewType);
        }
    }

    /**
     * Clears the container first because rows are recycled, then adds at most three views built by
     * cartImageAdapter. For five goods realCount is 3, and the remaining goods are covered by the
     * count label bound in bindOrderItem.
     */
    public final void showProductThumbnails(LinearLayout productContainer, CartImageAdapter cartImageAdapter) {
        productContainer.removeAllViews();
        // One params object with wrap-content size and a 16dp end margin is shared by the first
        // two thumbnails.
        LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.MarginLayoutParams
                (LinearLayout.MarginLayoutParams.WRAP_CONTENT, LinearLayout.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(DensityUtils.dp2px(16));
        int realCount = Math.min(cartImageAdapter.getCount(), 3);
        for (int i = 0; i < realCount; i++) {
            View itemView = cartImageAdapter.getView(i, null, null);
            // The third thumbnail is added without these params, so it gets no 16dp end margin.
            if (i != 2) {
                itemView.setLayoutParams(layoutParams);
            }
            productContainer.addView(itemView);
        }
    }


    /**
     * Shows the timer only when getAutoCancelCountdown is above zero and starts it from that
     * value; zero or a negative value hides the timer and starts nothing. The finish callback
     * checks the listener when it fires, so a listener set after binding still receives
     * onCountdownFinished.
     */
    public final void bindCountdown(@NonNull BaseViewHolder holder, OrderBean orderBean) {
        CountdownView cvCountdownTimer = holder.getView(R.id.cv_countdown_timer);
        cvCountdownTimer.setVisibility(orderBean.getAutoCancelCountdown() > 0 ? View.VISIBLE : View.GONE);
        if (cvCountdownTimer.getVisibility() == View.VISIBLE) {
            cvCountdownTimer.startCountdown(orderBean.getAutoCancelCountdown());
            cvCountdownTimer.setOnCountdownListener(new CountdownListener() {
                @Override
                public void onFinish(CountdownView countdownView) {
                    if (MyOrdersAdapter.this.listener != null) {
                        listener.onCountdownFinished();
                    }
                }
            });
        }
    }

    /**
     * Binds a type 2 row. page receives the item view type from convert and is forwarded
     * unchanged, together with position, to the listener. A null holder or item returns before any
     * view is touched, so a recycled row keeps its previous content.
     */
    public final void bindOrderItem(BaseViewHolder helper, OrderBean item, int page, int position) {
        if (null == helper || null == item) {
            return;
        }
        String status = item.getOrderStatusValue();
        List<CartGoods> goods = item.getGoodsList();

        final int orderStatus = item.getOrderStatus();
        TextView tvOrdersstatus = helper.getView(R.id.tv_orders_status);
        TextView tvOrderTime = helper.getView(R.id.tv_order_time);
        ImageView ivHelp = helper.getView(R.id.iv_style_help);

        // status 0 12 bolder
        if (0 == orderStatus || 12 == orderStatus) {
            // Bold marks statuses 0 and 12, the same statuses that get pay-now below. Every other
            // status resets to the default face so that a recycled row loses earlier bolding.
            tvOrdersstatus.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvOrdersstatus.setTypeface(Typeface.DEFAULT);
        }

        // The date and the status dot and colour are set on every bind. Statuses not listed in
        // these three branches get no dot and the grey colour.
        if (0 == orderStatus || 12 == orderStatus || 8 == orderStatus || 6 == orderStatus) {
            // The 1000L makes the product of getAddTime and 1000 a long. This branch gives
            // statuses 0, 12, 8 and 6 a black dot and black text.
            tvOrderTime.setText(TimeFormatUtils.formatSlashDate(item.getAddTime() * 1000L));
            tvOrdersstatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.order_style_oval_black), null, null, null);
            tvOrdersstatus.setTextColor(ResourceUtils.getColor(R.color.black));
        } else if (1 == orderStatus || 2 == orderStatus || 3 == orderStatus || 4 == orderStatus) {
            // Statuses 1 to 4 get a grey dot and grey text; the 10 and 11 branch below renders the
            // same way.
            tvOrderTime.setText(TimeFormatUtils.formatSlashDate(item.getAddTime() * 1000L));
            tvOrdersstatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.order_style_oval_grey), null, null, null);
            tvOrdersstatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else if (10 == orderStatus || 11 == orderStatus) {
            tvOrderTime.setText(TimeFormatUtils.formatSlashDate(item.getAddTime() * 1000L));
            tvOrdersstatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.order_style_oval_grey), null, null, null);
            tvOrdersstatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else {
            tvOrderTime.setText(TimeFormatUtils.formatSlashDate(item.getAddTime() * 1000L));
            // Clearing the drawables removes a dot left on a recycled row by an earlier order.
            tvOrdersstatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tvOrdersstatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        }

        // Visible for status 6, or when the cancel flag read from the item equals 1 (see
        // isHelpVisible).
        ivHelp.setVisibility(isHelpVisible(item.getOrderStatus(), item.getKlarnaCancel()) ? View.VISIBLE : View.GONE);
        ivHelp.setOnClickListener(v -> dispatchHelp(position, page, v));
        tvOrdersstatus.setText(status);

        String currency = item.getOrderCurrency();
        // setRate puts the rate stored on the order into the returned bean, so the total below is
        // converted at that rate.
        ExchangeBean exchangeBean = ExchangeRateManager.getInstance().getExchangeBean(currency);
        exchangeBean.setRate(item.getOrderRate());
        // Sets the number of decimal places: 2 when the bean has no exponent, otherwise the parsed
        // value. A non-numeric exponent throws NumberFormatException.
        int exponent = TextUtils.isEmpty(exchangeBean.getExponent()) ? 2 : Integer.parseInt(exchangeBean.getExponent());
        double total;
        // With an amount breakdown, calculateCartTotal receives the goods plus the discount,
        // insurance, shipping, tracking, coupon, points and tax values, along with the bean.
        // Without a breakdown, the total is the exchanged goods sum from sumCartGoodsExchanged.
        if (item.getTotalInfo() != null) {
            OrderAmountEntity info = item.getTotalInfo();
            total = CartPriceUtils.calculateCartTotal(goods, info.getDiscountSave(),
                    info.getInsureFee(), info.getShippingFee(), info.getTrackingFee(),
                    info.getUseCoupon(), info.getUsedPoint(),
                    info.getTax(), exchangeBean);
        } else {
            total = CartPriceUtils.sumCartGoodsExchanged(goods, exchangeBean);
        }
        TextView tvOrdersSecondTotalMark = (TextView) helper.getView(R.id.iv_my_orders_second_total_mark);
        // Uses the exponent's decimal places and RoundingMode.UP, which rounds away from zero. For
        // example, 12.341 at two places would come out as 12.35.
        String totalStr = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean,
                exponent, total, true, RoundingMode.UP);
        tvOrdersSecondTotalMark.setText(totalStr);
        // Red when isShowDelivered is true, dark grey otherwise. The same flag also shows the
        // received button for status 3 or 20.
        tvOrdersSecondTotalMark.setTextColor(Color.parseColor(item.isShowDelivered() ? "#FF4545" : "#333333"));
        LinearLayout rlWithPaymentButtonContainer = (LinearLayout) helper.getView(R.id.rl_with_payment_button_container);
        // The button row shows when isShowDelivered is true or the status is 0, 3, 4, 11, 12 or
        // 20. That is the union of the statuses for which repurchase, pay or tracking can appear.
        rlWithPaymentButtonContainer.setVisibility
                (item.isShowDelivered() || (0 == orderStatus) || (4 == orderStatus)
                        || 12 == orderStatus || 11 == orderStatus || 3 == orderStatus || 20 == orderStatus ? View.VISIBLE : View.GONE);
        TextView tvMyOrdersCancel = helper.getView(R.id.tv_my_orders_cancel);
        // Both buttons start from list mode, then the repeat-purchase and status blocks below set
        // each of them again on every path.
        tvMyOrdersCancel.setVisibility(fragment.isOrderListMod() ? View.GONE : View.VISIBLE);
        TextView tvMyOrdersPayNow = helper.getView(R.id.tv_my_orders_pay_now);
        tvMyOrdersPayNow.setVisibility(fragment.isOrderListMod() ? View.GONE : View.VISIBLE);
        TextView tvOrdersReceiver = helper.getView(R.id.tv_orders_receiver);
        // Hidden by default, so a recycled row shows it only when the tracking branch turns it on.
        tvOrdersReceiver.setVisibility(View.GONE);
        // A repeatPurchase of 0 shows the button, relabelled as repurchase, for statuses 0, 4, 11
        // and 12. Any other repeatPurchase value hides it.
        if (item.getRepeatPurchase() == 0) {
            if ((0 == orderStatus) || (4 == orderStatus) || 12 == orderStatus
                    || 11 == orderStatus) {
                tvMyOrdersCancel.setVisibility(View.VISIBLE);
                tvMyOrdersCancel.setText(ResourceUtils.getString(R.string.text_repurchase));
            } else {
                tvMyOrdersCancel.setVisibility(View.GONE);
            }
        } else {
            tvMyOrdersCancel.setVisibility(View.GONE);
        }
        // The handler is set even when the button is hidden. It passes orderStatus so that
        // dispatchRepurchase can choose code 7 or 9.
        tvMyOrdersCancel.setOnClickListener(v -> dispatchRepurchase(orderStatus, position, page, v));
        if ((0 == orderStatus) || 12 == orderStatus) {
            tvMyOrdersPayNow.setVisibility(View.VISIBLE);
            tvMyOrdersPayNow.setText(R.string.tv_text_my_orders_pay_now);
            tvMyOrdersPayNow.setOnClickListener((v) -> dispatchPayNow(position, page, v));
        } else if ((3 == orderStatus) || 20 == orderStatus) {
            tvMyOrdersPayNow.setVisibility(View.VISIBLE);
            tvMyOrdersPayNow.setText(R.string.text_tracking_title);
            tvMyOrdersPayNow.setOnClickListener((v) -> dispatchTracking(position, page, v));
            // The received button needs both status 3 or 20 and isShowDelivered. For example,
            // status 20 with the flag false shows tracking alone.
            tvOrdersReceiver.setVisibility(item.isShowDelivered() ? View.VISIBLE : View.GONE);
            tvOrdersReceiver.setText(R.string.order_recieved);
            tvOrdersReceiver.setOnClickListener((v) -> dispatchReceive(position, page, v));
        } else {
            tvMyOrdersPayNow.setVisibility(View.GONE);
        }

        TextView tvOrdersReview = helper.getView(R.id.tv_orders_review);
        // Only a showReview of exactly 1 shows the review button, with the point icon appended by
        // showReviewLabel.
        if (item.getShowReview() == 1) {
            tvOrdersReview.setVisibility(View.VISIBLE);
            showReviewLabel(tvOrdersReview);
            tvOrdersReview.setOnClickListener(v -> dispatchReview(position, page, v));
        } else {
            tvOrdersReview.setVisibility(View.GONE);
        }

        // A new CartImageAdapter is built from the order's goods on every bind.
        CartImageAdapter cartImageAdapter = new CartImageAdapter(getContext(), goods);
        showProductThumbnails(helper.getView(R.id.rv_products_pic_container), cartImageAdapter);
        TextView tvProductCount = helper.getView(R.id.tv_product_count);
        // The count text is set for every order, but ll_product_number_count shows only above
        // three goods. For example, four goods show three thumbnails plus that row.
        tvProductCount.setText(getContext().getString(R.string.goods_items, goods.size()));
        helper.getView(R.id.ll_product_number_count).setVisibility(goods.size() > 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds a type 1 row. Status styling, total and buttons follow the rules of bindOrderItem,
     * while the first goods entry is shown with its name, attributes, image, price and quantity.
     * goods must hold at least one entry, because goods.get(0) throws on an empty list.
     */
    public final void bindSingleItem(BaseViewHolder helper, OrderBean item, int page, int position) {
        if (null == helper || null == item) {
            return;
        }
        String status = item.getOrderStatusValue();
        List<CartGoods> goods = item.getGoodsList();

        final int orderStatus = item.getOrderStatus();
        TextView tvOrdersstatus = helper.getView(R.id.tv_orders_status);
        TextView tvOrderTime = helper.getView(R.id.tv_order_time);
        ImageView ivHelp = helper.getView(R.id.iv_style_help);

        // status 0 12 bolder
        if (0 == orderStatus || 12 == orderStatus) {
            tvOrdersstatus.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvOrdersstatus.setTypeface(Typeface.DEFAULT);
        }

        if (0 == orderStatus || 12 == orderStatus || 8 == orderStatus || 6 == orderStatus) {
            tvOrderTime.setText(TimeFormatUtils.formatSlashDate(item.getAddTime() * 1000L));
            tvOrdersstatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.order_style_oval_black), null, null, null);
            tvOrdersstatus.setTextColor(ResourceUtils.getColor(R.color.black));
        } else if (1 == orderStatus || 2 == orderStatus || 3 == orderStatus || 4 == orderStatus) {
            tvOrderTime.setText(TimeFormatUtils.formatSlashDate(item.getAddTime() * 1000L));
            tvOrdersstatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.order_style_oval_grey), null, null, null);
            tvOrdersstatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else if (10 == orderStatus || 11 == orderStatus) {
            tvOrderTime.setText(TimeFormatUtils.formatSlashDate(item.getAddTime() * 1000L));
            tvOrdersstatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.order_style_oval_grey), null, null, null);
            tvOrdersstatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else {
            tvOrderTime.setText(TimeFormatUtils.formatSlashDate(item.getAddTime() * 1000L));
            tvOrdersstatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tvOrdersstatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        }

        ivHelp.setVisibility(isHelpVisible(item.getOrderStatus(), item.getKlarnaCancel()) ? View.VISIBLE : View.GONE);
        ivHelp.setOnClickListener(v -> dispatchStyleHelp(position, page, v));
        CartGoods goodsBean = goods.get(0);
        tvOrdersstatus.setText(status);
        TextView tvOrderStyleName = helper.getView(R.id.tv_order_style_name);
        tvOrderStyleName.setText(goodsBean.getGoodsName());
        TextView tvOrderStyleDesc = helper.getView(R.id.tv_order_style_desc);
        // Attributes are rendered through Html.fromHtml, so any HTML tags in them become styled
        // text.
        tvOrderStyleDesc.setText(Html.fromHtml(goodsBean.getGoodsAttr()));
        RatioImageView rivOrderStyleImg = (RatioImageView) helper.getView(R.id.iv_order_style_img);
        // The placeholder is chosen by row position and shows until the image URL loads.
        rivOrderStyleImg.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), position));
        rivOrderStyleImg.setImageUrl(goodsBean.getGoodsImg());
        CurrencyTextView ctvProductPrice = (CurrencyTextView) helper.getView(R.id.tv_product_price);
        // The first item's shopPrice is passed as it is with RoundingMode.UP. Its cart quantity
        // follows as x and the number, for example x2.
        ctvProductPrice.setPrice(goodsBean.shopPrice, RoundingMode.UP);

        TextView tvProductNum = (TextView) helper.getView(R.id.tv_product_num);
        tvProductNum.setText("x" + goodsBean.goodsCartNum);

        String currency = item.getOrderCurrency();
        ExchangeBean exchangeBean = ExchangeRateManager.getInstance().getExchangeBean(currency);
        exchangeBean.setRate(item.getOrderRate());
        int exponent = TextUtils.isEmpty(exchangeBean.getExponent()) ? 2 : Integer.parseInt(exchangeBean.getExponent());
        double total;
        if (item.getTotalInfo() != null) {
            OrderAmountEntity info = item.getTotalInfo();
            total = CartPriceUtils.calculateCartTotal(goods, info.getDiscountSave(),
                    info.getInsureFee(), info.getShippingFee(), info.getTrackingFee(),
                    info.getUseCoupon(), info.getUsedPoint(),
                    info.getTax(), exchangeBean);
        } else {
            total = CartPriceUtils.sumCartGoodsExchanged(goods, exchangeBean);
        }
        String totalStr = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean,
                exponent, total, true, RoundingMode.UP);
        TextView tvOrdersSecondTotalMark = (TextView) helper.getView(R.id.iv_my_orders_second_total_mark);
        tvOrdersSecondTotalMark.setText(totalStr);
        tvOrdersSecondTotalMark.setTextColor(Color.parseColor(item.isShowDelivered() ? "#FF4545" : "#333333"));
        LinearLayout rlWithPaymentButtonContainer = (LinearLayout) helper.getView(R.id.rl_with_payment_button_container);
        // Uses the same status set as the multi-product row: 0, 3, 4, 11, 12 or 20, or
        // isShowDelivered.
        rlWithPaymentButtonContainer.setVisibility
                (item.isShowDelivered() || 0 == orderStatus || 11 == orderStatus || 12 == orderStatus || 4 == orderStatus
                        || 3 == orderStatus || 20 == orderStatus ? View.VISIBLE : View.GONE);
        RatioImageView ivSoldOut = (RatioImageView) helper.getView(R.id.iv_sold_out);
        // An is_show_goods of 1 swaps the product image for the sold-out image. Any other value
        // shows the product image, undoing a sold-out state left on a recycled row.
        if (goodsBean.is_show_goods == 1) {
            ivSoldOut.setVisibility(View.VISIBLE);
            rivOrderStyleImg.setVisibility(View.GONE);
        } else {
            ivSoldOut.setVisibility(View.GONE);
            rivOrderStyleImg.setVisibility(View.VISIBLE);
        }
        TextView tvMyOrdersCancel = helper.getView(R.id.tv_my_orders_cancel);
        tvMyOrdersCancel.setVisibility(fragment.isOrderListMod() ? View.GONE : View.VISIBLE);
        TextView tvMyOrdersPayNow = helper.getView(R.id.tv_my_orders_pay_now);
        tvMyOrdersPayNow.setVisibility(fragment.isOrderListMod() ? View.GONE : View.VISIBLE);
        TextView tvOrdersReceiver = helper.getView(R.id.tv_orders_receiver);
        tvOrdersReceiver.setVisibility(View.GONE);
        // Unlike the multi-product row, a repeatPurchase other than 0 or 1 leaves the cancel
        // button as list mode set it.
        if (item.getRepeatPurchase() == 0) {
            if (0 == orderStatus || 12 == orderStatus
                    || 4 == orderStatus || 11 == orderStatus) {
                tvMyOrdersCancel.setVisibility(View.VISIBLE);
                tvMyOrdersCancel.setText(ResourceUtils.getString(R.string.text_repurchase));
            } else {
                tvMyOrdersCancel.setVisibility(View.GONE);
            }
        } else if (item.getRepeatPurchase() == 1) {
            tvMyOrdersCancel.setVisibility(View.GONE);
        }
        tvMyOrdersCancel.setOnClickListener(v -> dispatchStyleRepurchase(orderStatus, position, page, v));
        if ((0 == orderStatus) || 12 == orderStatus) {
            // This branch sets only the text and handler, so pay-now keeps the visibility list
            // mode gave it. The tracking and fallback branches set visibility themselves.
            tvMyOrdersPayNow.setText(R.string.tv_text_my_orders_pay_now);
            tvMyOrdersPayNow.setOnClickListener((v) -> dispatchStylePayNow(position, page, v));
        } else if ((3 == orderStatus) || 20 == orderStatus) {
            tvMyOrdersPayNow.setVisibility(View.VISIBLE);
            tvMyOrdersPayNow.setText(R.string.text_tracking_title);
            tvMyOrdersPayNow.setOnClickListener((v) -> dispatchStyleTracking(position, page, v));
            tvOrdersReceiver.setVisibility(item.isShowDelivered() ? View.VISIBLE : View.GONE);
            tvOrdersReceiver.setText(R.string.order_recieved);
            tvOrdersReceiver.setOnClickListener((v) -> dispatchStyleReceive(position, page, v));
        } else {
            tvMyOrdersPayNow.setVisibility(View.GONE);
        }

        TextView tvOrdersReview = helper.getView(R.id.tv_orders_review);
        if (item.getShowReview() == 1) {
            tvOrdersReview.setVisibility(View.VISIBLE);
            showReviewLabel(tvOrdersReview);
            tvOrdersReview.setOnClickListener(v -> dispatchStyleReview(position, page, v));
        } else {
            tvOrdersReview.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the library for each row as it is bound. The view type doubles as the page value
     * passed to the listener, and the layout position is read at bind time. Types other than 1 or
     * 2 skip both binders but still reach bindCountdown.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderBean item) {
        int itemViewType = helper.getItemViewType();
        int layoutPosition = helper.getLayoutPosition();
        if (itemViewType == 1) {
            bindSingleItem(helper, item, itemViewType, layoutPosition);
        } else if (itemViewType == 2) {
            bindOrderItem(helper, item, itemViewType, layoutPosition);
        }
        bindCountdown(helper, item);
    }

    /**
     * True only for type 1. isHelpVisible also uses this to test its flag for the value 1.
     */
    public boolean isSingleType(int itemType) {
        return itemType == 1;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends two spaces to the review label and places the point icon over the second space,
     * leaving the first as a gap. For a 7-character label the text is 9 characters long and the
     * span covers index 8 to 9.
     */
    public final void showReviewLabel(TextView reviewPoint) {
        String reviewLabel = getContext().getString(R.string.order_btn_reviews);
        SpannableString spannableString = new SpannableString(reviewLabel + "  ");
        Drawable imageDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.mipmap.icon_point);
        // The image span sizes and draws the icon from these bounds, so they are set to its
        // intrinsic size.
        imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(imageDrawable);
        spannableString.setSpan(imageSpan, reviewLabel.length() + 1, reviewLabel.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        reviewPoint.setText(spannableString);
    }

    /**
     * True for status 6, or when the second value equals 1 through isSingleType. For example,
     * status 2 with value 1 shows help, and status 2 with value 0 hides it.
     */
    public boolean isHelpVisible(int orderStatus, int klarnaCancel) {
        return orderStatus == 6 || isSingleType(klarnaCancel);
    }

    /**
     * action is one of the codes 2, 3, 5, 6, 7 or 9 sent by the dispatch methods.
     */
    public interface OrderActionListener {

        /**
         * pos is the layout position at bind time, and page carries the row's item view type, 1 or
         * 2.
         */
        void onItemAction(View v, int pos, int action, int page);

        /**
         * Called when any row's auto-cancel countdown ends.
         */
        void onCountdownFinished();
    }

}
