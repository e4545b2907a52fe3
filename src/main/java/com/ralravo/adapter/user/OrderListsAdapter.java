/*
 * Shows a list of orders and picks either a single-product row or a multi-product row from the
 * size of each order's goods list. getItemViewType chooses the type, getItemLayoutId and
 * createViewHolder turn that type into a layout and a ButterKnife-bound holder, and
 * onBindViewHolder fills the row. The filled row shows status text and colours, dividers, the
 * total price, the action buttons, an auto-cancel countdown and, for multi rows, a strip of
 * product pictures. Button clicks and countdown expiry go to one OrderActionListener as integer
 * action codes along with the row position. The owning fragment supplies the context and a loading
 * flag that hides the action buttons.
 */
package com.ralravo.adapter.user;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseRecyclerAdapter2;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.user.OrderBean;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.util.TimeUtils;
import com.ralravo.view.fragment.user.OrderListFragment;
import com.ralravo.view.widget.countdown.CountdownView;
import com.ralravo.view.widget.photoview.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListsAdapter extends BaseRecyclerAdapter2<OrderBean> {

    /**
     * These hold the last holder of each kind passed to onBindViewHolder. Every bind reassigns
     * them, so they refer to the row being bound only during that call.
     */
    private MultiProductsViewHolder multiProductsHolder;
    private OneProductViewHolder oneProductHolder;
    /**
     * The owning fragment. Its context is passed to the base adapter, and its isLoading flag
     * decides whether the action buttons appear.
     */
    private OrderListFragment fragment;
    /**
     * Receives button, help and countdown events. It may stay null, and then every callback below
     * does nothing.
     */
    private OrderActionListener orderActionListener;

    @Override
    public int getItemViewType(int position) {
        OrderBean bean = getItem(position);
        if (bean != null) {
            List<CartGoods> goodsList = bean.getGoodsList();
            if (goodsList != null && goodsList.size() == 1) {
                return 1;
            }
        }
            return 2;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new OneProductViewHolder(view);
        }
        return new MultiProductsViewHolder(view);
    }

    /**
     * The fragment's context is read here at construction and handed to the base adapter.
     */
    public OrderListsAdapter(OrderListFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, final int position) {
        final OrderBean bean = getItem(position);
        String orderStatus = bean.getOrderStatusValue();
        // A null goods list becomes an empty list, so the multi-row picture strip and count see
        // zero instead of null.
        List<CartGoods> photo = bean.getGoodsList() != null ? bean.getGoodsList() : new ArrayList<CartGoods>();
        // Statuses 0, 8 and 6 get a black dot and black text; any other status gets grey.
        final int status = bean.getOrderStatus();
        if (viewType == 1) {
            //单个商品
            oneProductHolder = (OneProductViewHolder) holder;
            // The dividers connect neighbouring rows: the first row hides its down line and the
            // last row hides its up line. With three orders, position 0 hides the down line and
            // position 2 hides the up line. A single order hides both.
            oneProductHolder.vvDownLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);// 显示线条
            oneProductHolder.vvUpLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

            //判断状态是什么颜色
            if (status == 0
                    || status == 8
                    || status == 6) {
                oneProductHolder.tvOrderTime.setText(TimeUtils.formatTime(bean.getAddTime()));
                oneProductHolder.tvOrderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils
                        .getDrawable(R.drawable.order_style_oval_black), null, null, null);
                oneProductHolder.tvOrderStatus.setTextColor(ResourceUtils.getColor(R.color.black));
            } else if (1 == status
                    || status == 2
                    || status == 3
                    || status == 4) {
                oneProductHolder.tvOrderTime.setText(TimeUtils.formatTime(bean.getAddTime()));
                oneProductHolder.tvOrderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils
                        .getDrawable(R.drawable.order_style_oval_grey), null, null, null);
                oneProductHolder.tvOrderStatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            } else {
                oneProductHolder.tvOrderTime.setText(TimeUtils.formatTime(bean.getAddTime()));
                oneProductHolder.tvOrderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils
                        .getDrawable(R.drawable.order_style_oval_grey), null, null, null);
                oneProductHolder.tvOrderStatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            }
            // The help icon shows only for statuses 12 and 6. Its click reports action 4 for
            // status 12 and action 5 otherwise, which by this visibility rule means status 6.
            oneProductHolder.ivStyleHelp.setVisibility(status == 12
                    || status == 6 ? View.VISIBLE : View.GONE);
            oneProductHolder.ivStyleHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderActionListener != null) {
                        orderActionListener.onOrderAction(position,
                                status == 12
                                        ? 4 : 5);
                    }
                }
            });
            // getItemViewType returns type 1 only for exactly one good, so this reads that single
            // entry.
            CartGoods goods = photo.get(0);

            oneProductHolder.tvOrderStatus.setText(orderStatus);
            oneProductHolder.tvProductName.setText(goods.getGoodsName());
            oneProductHolder.ivProductDesc.setText(Html.fromHtml(goods.getGoodsAttr()));
            oneProductHolder.tvTotalPrice.setText(bean.getOrderAmount());
            oneProductHolder.ivProductPic.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            oneProductHolder.ivProductPic.setRemoteImageUrl(goods.getGoodsImg());
            // 设置确认收货的视图
            oneProductHolder.tvComfirmOrderReceived.setVisibility(bean.isShowDelivered() ? View.VISIBLE : View.GONE);
            // The button bar shows only for status 0 or when isShowDelivered is true. In other
            // statuses the buttons made visible below remain hidden inside this gone container.
            oneProductHolder.rlButtonContainer.setVisibility(bean.isShowDelivered() || status == 0
                    ? View.VISIBLE : View.GONE);
            // The price text takes one colour when isShowDelivered is true and another otherwise.
            // parseColor gets fixed literals here.
            oneProductHolder.tvTotalPrice.setTextColor(Color.parseColor(bean.isShowDelivered() ? "#FF4545" : "#333333"));
            //改变按钮的状态
            if (fragment.isLoading()) {
                // While the fragment reports loading, both buttons are hidden whatever the status.
                // Otherwise both are shown first and then adjusted by status.
                oneProductHolder.btnCancel.setVisibility(View.GONE);
                oneProductHolder.btnPayNow.setVisibility(View.GONE);
            } else {
                oneProductHolder.btnCancel.setVisibility(View.VISIBLE);
                oneProductHolder.btnPayNow.setVisibility(View.VISIBLE);
                // Status 0 shows cancel and pay, which report actions 1 and 2. This check comes
                // first, so an order with status 0 that also has isShowDelivered still gets these
                // two buttons.
                if (status == 0) {
                    //待付款
                    oneProductHolder.btnCancel.setVisibility(View.VISIBLE);
                    oneProductHolder.btnPayNow.setText(R.string.tv_text_my_orders_pay_now);
                    oneProductHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderActionListener != null) {
                                orderActionListener.onOrderAction(position, 1);
                            }
                        }
                    });
                    oneProductHolder.btnPayNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderActionListener != null) {
                                orderActionListener.onOrderAction(position, 2);
                            }
                        }
                    });
                } else if (bean.isShowDelivered()) {
                    // 确认收货
                    oneProductHolder.btnCancel.setVisibility(View.GONE);
                    // For a delivered order only the pay button remains. It is relabelled, its
                    // click reports action 6, and the tip text is filled from an HTML string
                    // resource.
                    oneProductHolder.btnPayNow.setText(R.string.order_recieved);
                    oneProductHolder.tvComfirmOrderReceived.setText(Html.fromHtml(ResourceUtils.getString(R.string.tips_confirm_order_received_get_points)));
                    oneProductHolder.btnPayNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderActionListener != null) {
                                orderActionListener.onOrderAction(position, 6);
                            }
                        }
                    });
                }
            }

            // The countdown shows only when the remaining auto-cancel time is positive. Zero or a
            // negative value hides it and skips the listener setup.
            oneProductHolder.cvCountdownTimer.setVisibility(bean.getAutoCancelCountdown() > 0 ? View.VISIBLE : View.GONE);
            if (oneProductHolder.cvCountdownTimer.getVisibility() == View.VISIBLE) {
                // Each tick writes the remaining time back into the order. When the row is rebound
                // after scrolling, setTimeInMillis then resumes from that value instead of the
                // original one.
                oneProductHolder.cvCountdownTimer.setOnCountdownIntervalListener(1, new CountdownView.OnCountdownTickListener() {
                    @Override
                    public void onTick(CountdownView view, long time) {
                        bean.setAutoCancelCountdown(time);
                    }
                });
                oneProductHolder.cvCountdownTimer.setTimeInMillis(bean.getAutoCancelCountdown());
                // Expiry is reported through onCountdownEnd, which carries no position or order.
                oneProductHolder.cvCountdownTimer.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (orderActionListener != null) {
                            orderActionListener.onCountdownEnd();
                        }
                    }
                });
            }

        } else if (viewType == 2) {
            //多个商品
            multiProductsHolder = (MultiProductsViewHolder) holder;
            // Multi rows use the same countdown rules as single rows, but here the time is set
            // before the tick listener is attached.
            multiProductsHolder.cvCountdownTimer.setVisibility(bean.getAutoCancelCountdown() > 0 ? View.VISIBLE : View.GONE);
            if (multiProductsHolder.cvCountdownTimer.getVisibility() == View.VISIBLE) {
                multiProductsHolder.cvCountdownTimer.setTimeInMillis(bean.getAutoCancelCountdown());
                multiProductsHolder.cvCountdownTimer.setOnCountdownIntervalListener(1, new CountdownView.OnCountdownTickListener() {
                    @Override
                    public void onTick(CountdownView view, long time) {
                        bean.setAutoCancelCountdown(time);
                    }
                });
                multiProductsHolder.cvCountdownTimer.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (orderActionListener != null) {
                            orderActionListener.onCountdownEnd();
                        }
                    }
                });
            }
            // The first and last rows hide their dividers exactly as in the single-product branch.
            multiProductsHolder.vvDownLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            multiProductsHolder.vvUpLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            if (status == 0
                    || status == 8
                    || status == 6) {
                multiProductsHolder.tvOrderTime.setText(TimeUtils.formatTime(bean.getAddTime()));
                multiProductsHolder.tvOrderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils
                        .getDrawable(R.drawable.order_style_oval_black), null, null, null);
                multiProductsHolder.tvOrderStatus.setTextColor(ResourceUtils.getColor(R.color.black));
            } else if (1 == status
                    || status == 2
                    || status == 3
                    || status == 4) {
                multiProductsHolder.tvOrderTime.setText(TimeUtils.formatTime(bean.getAddTime()));
                multiProductsHolder.tvOrderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils
                        .getDrawable(R.drawable.order_style_oval_grey), null, null, null);
                multiProductsHolder.tvOrderStatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            } else {
                multiProductsHolder.tvOrderTime.setText(TimeUtils.formatTime(bean.getAddTime()));
                multiProductsHolder.tvOrderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils
                        .getDrawable(R.drawable.order_style_oval_grey), null, null, null);
                multiProductsHolder.tvOrderStatus.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            }
            // The help icon uses the same visibility rule and the same action codes, 4 and 5, as
            // single rows.
            multiProductsHolder.ivStyleHelp.setVisibility(status == 12
                    || status == 6 ? View.VISIBLE : View.GONE);
            multiProductsHolder.ivStyleHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderActionListener != null) {
                        orderActionListener.onOrderAction(position,
                                status == 12
                                        ? 4 : 5);
                    }
                }
            });
            multiProductsHolder.tvOrderStatus.setText(orderStatus);
            multiProductsHolder.tvStyleTotalPrice.setText(bean.getOrderAmount());
            // The picture adapter gets the same list whose size drives the count label and the
            // overflow indicator below.
            OrdersProductPicAdapter adapter = new OrdersProductPicAdapter(context, photo);
            // The number-count container appears only for more than four goods: five goods show it
            // and four hide it.
            if (photo.size() > 4) {
                multiProductsHolder.llNumberCountContainer.setVisibility(View.VISIBLE);
            } else {
                multiProductsHolder.llNumberCountContainer.setVisibility(View.GONE);
            }
            // 设置确认收货的视图
            multiProductsHolder.tvComfirmOrderReceived.setVisibility(bean.isShowDelivered() ? View.VISIBLE : View.GONE);
            multiProductsHolder.rlMoreButtonContainer.setVisibility(bean.isShowDelivered() || status == 0
                    ? View.VISIBLE : View.GONE);
            multiProductsHolder.tvStyleTotalPrice.setTextColor(Color.parseColor(bean.isShowDelivered() ? "#FF4545" : "#333333"));
            //改变按钮的状态
            if (fragment.isLoading()) {
                multiProductsHolder.btnCancel.setVisibility(View.GONE);
                multiProductsHolder.btnPayNow.setVisibility(View.GONE);
            } else {
                multiProductsHolder.btnCancel.setVisibility(View.VISIBLE);
                multiProductsHolder.btnPayNow.setVisibility(View.VISIBLE);
                // Button visibility, labels and action codes 1, 2 and 6 follow the single-row
                // rules, including status 0 taking precedence.
                if (status == 0) {
                    //待付款
                    multiProductsHolder.btnCancel.setVisibility(View.VISIBLE);
                    multiProductsHolder.btnPayNow.setText(R.string.tv_text_my_orders_pay_now);
                    multiProductsHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderActionListener != null) {
                                orderActionListener.onOrderAction(position, 1);
                            }
                        }
                    });
                    multiProductsHolder.btnPayNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderActionListener != null) {
                                orderActionListener.onOrderAction(position, 2);
                            }
                        }
                    });
                } else if (bean.isShowDelivered()){
                    // 确认收货
                    multiProductsHolder.btnCancel.setVisibility(View.GONE);
                    multiProductsHolder.btnPayNow.setText(R.string.order_recieved);
                    multiProductsHolder.tvComfirmOrderReceived.setText(Html.fromHtml(ResourceUtils.getString(R.string.tips_confirm_order_received_get_points)));
                    multiProductsHolder.btnPayNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (orderActionListener != null) {
                                orderActionListener.onOrderAction(position, 6);
                            }
                        }
                    });
                }
            }
            fillProductPics(multiProductsHolder.rlContaner, adapter);
            // The count label wraps the goods total in parentheses. For example, seven goods give
            // "(7)" and an empty list gives "(0)".
            multiProductsHolder.tvProductCount.setText("(" + photo.size() + ")");
        }
    }

    /**
     * Copies an adapter's item views into a plain LinearLayout. Existing children are removed
     * first, because a recycled row still holds the previous order's pictures. getView gets null
     * for both the old view and the parent, so no view is offered for reuse. A count of zero
     * leaves the layout empty.
     */
    private void fillProductPics(LinearLayout parent, OrdersProductPicAdapter adapter) {
        parent.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, null);
            parent.addView(view);
        }
    }

    /**
     * Replaces the one listener. Passing null makes every click and countdown expiry do nothing.
     */
    public void setOrderActionListener(OrderActionListener orderActionListener) {
        this.orderActionListener = orderActionListener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Type 1 maps to the single-product layout and every other type to the multi-product
        // layout, mirroring createViewHolder.
        return viewType == 1 ? R.layout.item_orders_payment_single : R.layout.item_orders_payment;
    }

    /**
     * Holds the views of a single-product row. The fields are package-private because
     * ButterKnife.bind assigns them through the generated
     * OrderListsAdapter$OneProductViewHolder_ViewBinding. Binding throws if any listed id is
     * missing from the layout.
     */
    class OneProductViewHolder extends BaseViewHolder {

        @BindView(R.id.vv_down_line)
        View vvDownLine;
        @BindView(R.id.vv_up_line)
        View vvUpLine;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.rl_with_payment_button_container)
        LinearLayout rlButtonContainer;
        @BindView(R.id.tv_orders_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_style_desc)
        TextView ivProductDesc;
        @BindView(R.id.tv_order_style_name)
        TextView tvProductName;
        @BindView(R.id.iv_style_help)
        ImageView ivStyleHelp;
        @BindView(R.id.cv_countdown_timer)
        CountdownView cvCountdownTimer;
        @BindView(R.id.iv_my_orders_second_total_mark)
        TextView tvTotalPrice;
        @BindView(R.id.tv_my_orders_pay_now)
        TextView btnPayNow;
        @BindView(R.id.tv_my_orders_cancel)
        TextView btnCancel;
        @BindView(R.id.iv_order_style_img)
        CustomDraweeView ivProductPic;
        @BindView(R.id.tv_confirm_order_received)
        TextView tvComfirmOrderReceived;

        public OneProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Holds the views of a multi-product row. rlContaner receives one child view per product
     * picture on each bind. The fields are filled the same way as for single rows, through this
     * holder's own generated ViewBinding class.
     */
    class MultiProductsViewHolder extends BaseViewHolder {

        @BindView(R.id.vv_down_line)
        View vvDownLine;
        @BindView(R.id.vv_up_line)
        View vvUpLine;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.rv_products_pic_container)
        LinearLayout rlContaner;
        @BindView(R.id.tv_orders_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_product_count)
        TextView tvProductCount;
        @BindView(R.id.iv_my_orders_second_total_mark)
        TextView tvStyleTotalPrice;
        @BindView(R.id.iv_style_help)
        ImageView ivStyleHelp;
        @BindView(R.id.cv_countdown_timer)
        CountdownView cvCountdownTimer;
        @BindView(R.id.ll_product_number_count)
        LinearLayout llNumberCountContainer;
        @BindView(R.id.tv_my_orders_pay_now)
        TextView btnPayNow;
        @BindView(R.id.tv_my_orders_cancel)
        TextView btnCancel;
        @BindView(R.id.rl_with_payment_button_container)
        LinearLayout rlMoreButtonContainer;
        @BindView(R.id.tv_confirm_order_received)
        TextView tvComfirmOrderReceived;

        public MultiProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callback for row events. onOrderAction receives the adapter position and a code set in this
     * class: 1 from btnCancel and 2 from btnPayNow in status 0, 6 from btnPayNow for delivered
     * orders, and 4 or 5 from the help icon. onCountdownEnd fires whenever any row's countdown
     * ends.
     */
    public interface OrderActionListener {
        void onOrderAction(int position, int action);

        void onCountdownEnd();
    }
}
