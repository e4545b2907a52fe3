/*
 * Reminds the user of an unpaid order in a bottom, full-screen dialog. The dialog shows a
 * countdown to 24 hours after the order's add time, up to three goods thumbnails, a close button
 * and a pay button. newInstance puts the order into the arguments as a Parcelable, onAttach keeps
 * the context, onCreate reads the order back, and onCreateDialog inflates the layout and fills it
 * through initView. The pay button hands the order id to the PayOrderListener, and a tap on a
 * thumbnail opens the order detail screen. Every dismissal writes the time and the order sn to
 * preferences.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ralravo.bean.order.NoPayOrderBean;
import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.module.wiget.SecondKillView;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import app.util2.DensityUtils;
import com.ralravo.utils.PreferenceUtils2;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.user.OrderDetailActivity;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.List;

public class WakeUpOrderDialog extends BaseDialogFragment implements View.OnClickListener {

    public static String NO_PAY_INFO_ARG = "no_pay_info";
    public LinearLayout goodsContainer;
    public PayOrderListener payListener;
    /**
     * Set in onAttach. Without it, onCreateDialog returns null, and initView inflates each goods
     * item with it.
     */
    public Context attachedContext;

    public static WakeUpOrderDialog newInstance(NoPayOrderBean noPayOrder) {
        WakeUpOrderDialog dialog = new WakeUpOrderDialog();
        Bundle args = new Bundle();
        args.putParcelable(NO_PAY_INFO_ARG, noPayOrder);
        dialog.setArguments(args);
        return dialog;
    }

    public final void initView(View view) {
        if (view == null) {
            return;
        }
        goodsContainer = view.findViewById(R.id.ln_goods_container);
        TextView btnToCart = view.findViewById(R.id.btn_buy_now);
        ImageView imgClose = view.findViewById(R.id.img_off);
        TextView tvDay = view.findViewById(R.id.tv_day);
        SecondKillView secondKillView = view.findViewById(R.id.skv_time_end);
        // The close and buy buttons are wired before the order is checked, so they work even when
        // noPayOrder is null.
        imgClose.setOnClickListener(this);
        btnToCart.setOnClickListener(this);
        secondKillView.setOnTimerEndListener(new SecondKillView.OnTimerEndListener() {
            @Override
            public void onTimerEnd() {
                // When the countdown reaches its end, the dialog closes itself.
                dismiss();
            }
        });
        if (noPayOrder == null) {
            return;
        }
        // The times are multiplied by 1000, so they are treated as seconds. For example, with
        // add_time 1000 and serverTime 4600, the result is (1000 + 86400 - 4600) * 1000 =
        // 82,800,000 ms, which is 23 hours.
        long cdtMillis = (noPayOrder.getAdd_time() + 24L * 60 * 60 - noPayOrder.getServerTime()) * 1000;
        // A negative value means the 24-hour window has already passed. The dialog is dismissed
        // and the goods are never added.
        if (cdtMillis < 0) {
            dismiss();
            return;
        }
        secondKillView.setCounterBean(new CountDownTimerBean(cdtMillis));
        // This works out to the floor of cdtMillis / 86,400,000. Because the window is at most 24
        // hours after add_time, the value is 1 or more only when serverTime is at or before
        // add_time. In the 23-hour example it is 0, so the day label is hidden.
        long days = (cdtMillis / 86400L) / 1000L;
        if (days > 0) {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(days + " Days");
        } else {
            tvDay.setVisibility(View.GONE);
        }
        List<NoPayOrderBean.OrderGoods> goodsList = noPayOrder.getGoodsList();
        // With no goods, the countdown is still shown but no thumbnails are added.
        if (noPayOrder == null || goodsList == null || goodsList.size() == 0) {
            return;
        }
        int itemSize = DensityUtils.dp2px(80);
        // Sizing depends on the list size. One item gives 80 dp with no margin. Two give 80 dp
        // with 6 dp on each side. Three give 70 dp with 3 dp margins. Four or more fall back to 80
        // dp with no margin.
        int margin = 0;
        if (goodsList.size() == 2) {
            margin = DensityUtils.dp2px(6);
        } else if (goodsList.size() == 3) {
            margin = DensityUtils.dp2px(3);
            itemSize = DensityUtils.dp2px(70);
        }
        // No more than three thumbnails are ever added to the container.
        int max = goodsList.size() > 3 ? 3 : goodsList.size();
        for (int i = 0; i < max; i++) {
            NoPayOrderBean.OrderGoods good = goodsList.get(i);
            View layout = View.inflate(attachedContext, R.layout.item_order_good, null);
            FrameLayout flItemGroup = layout.findViewById(R.id.fl_item_group);
            RatioImageView img = layout.findViewById(R.id.ri_good);
            View darkCover = layout.findViewById(R.id.dark_cover);
            TextView text = layout.findViewById(R.id.tv_good_num);
            // When the order's total goods count is above 3, the third tile (i == 2) gets the dark
            // cover and the total. For example, a count of 5 shows "5 items" on the third tile.
            if (noPayOrder.getGoodsListCount() > 3) {
                if (i >= 2) {
                    darkCover.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                    text.setText(noPayOrder.getGoodsListCount() + " items");
                }
            }
            // The cast requires the item layout to place fl_item_group directly inside a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flItemGroup.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            flItemGroup.setLayoutParams(layoutParams);
            img.setUrl(good.getGoods_img());
            flItemGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each thumbnail opens the detail screen of this order, not of that item, and
                    // then closes the dialog.
                    OrderDetailActivity.launch(getActivity(), noPayOrder.getOrder_id(), noPayOrder.getOrder_sn(), false, false);
                    dismiss();
                }
            });
            goodsContainer.addView(layout);
        }
    }

    /**
     * Filled from the arguments in onCreate, before onCreateDialog calls initView.
     */
    public NoPayOrderBean noPayOrder;

    public void setPayListener(PayOrderListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getDialog is null when onCreateDialog returned null or when dialog display is off. The
        // loop unwraps ContextWrapper layers until it finds a FragmentActivity or runs out of
        // them.
        if (getDialog() == null) {
            Context context = getContext();
            while (context != null) {
                if (context instanceof FragmentActivity) {
                    break;
                } else if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    context = null;
                }
            }
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).finish();
                return;
            }
            // If no activity is found, the fragment stops acting as a dialog before super runs.
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_off:
                dismiss();
                break;
            case R.id.btn_buy_now:
                // The click does nothing unless both the order and a listener are present. When it
                // does act, it dismisses, records the promotion click, and then passes the order
                // id on.
                if (noPayOrder != null && payListener != null) {
                    dismiss();
                    //埋点
                    EcommerceTracker.getInstance().trackPromotionClick(getContext(),
                            "floatingwindow_order",
                            ResourceUtils.getString(R.string.impression_floatingwindow_order_call),
                            "floatingwindow_order", "0");
                    payListener.onPayOrder(noPayOrder.getOrder_id());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            noPayOrder = getArguments().getParcelable(NO_PAY_INFO_ARG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (attachedContext == null) {
            return null;
        }
        Dialog dialog = new Dialog(attachedContext);
        View view = LayoutInflater.from(attachedContext).inflate(R.layout.layout_wake_order, null);
        initView(view);
        dialog.setContentView(view);
        // Along with the key listener below, this means only the close button, a thumbnail, the
        // pay button or the end of the countdown can close the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
            window.setWindowAnimations(R.style.DialogStyle);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            //拦截返回键，不关闭弹窗
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is consumed. All other keys return false and get their normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Each dismissal stores the current time in milliseconds and the order's sn under these
        // preference keys.
        PreferenceUtils2.putLong("no_pay_order_show_time", System.currentTimeMillis());
        PreferenceUtils2.putString("no_pay_order_show_sn", noPayOrder.getOrder_sn());
    }

    public interface PayOrderListener {
        void onPayOrder(String orderId);
    }
}
