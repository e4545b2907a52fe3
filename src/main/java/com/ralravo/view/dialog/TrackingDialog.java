/*
 * Shows an order's shipment tracking entries in a full-screen, transparent dialog, one entry per
 * ViewPager page. newInstance puts the tracking bean and the starting page index into the
 * arguments, and onCreate reads them back. onCreateDialog inflates the layout and calls
 * setupPager, which builds the pager, keeps a "current/total" counter up to date and wires the
 * close button. A tap on an entry reaches onTrackClick through the adapter callback, which opens
 * the order detail screen and closes the dialog.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.order.FadePageTransformer;
import app.order.OnTrackClickListener;
import app.order.TrackingPagerAdapter;

import com.ralravo.bean.order.OrderTrackBean;
import app.util2.DensityUtils;
import com.ralravo.view.activity.user.OrderDetailActivity;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

/**
 * 物流跟踪信息弹框
 */
public class TrackingDialog extends BaseDialogFragment implements OnTrackClickListener {

    /**
     * These are the argument keys shared by newInstance, which writes them, and onCreate, which
     * reads them.
     */
    public static String TRACK_BEAN_ARG = "track_bean";
    public static String SHOW_ITEM_ARG = "show_item";
    public OrderTrackBean trackBean;
    //展示第几个子项，从0开始
    public int showItemIndex;

    public static TrackingDialog newInstance(OrderTrackBean bean, int showItem) {
        TrackingDialog dialog = new TrackingDialog();
        Bundle args = new Bundle();
        args.putSerializable(TRACK_BEAN_ARG, bean);
        args.putInt(SHOW_ITEM_ARG, showItem);
        dialog.setArguments(args);
        return dialog;
    }

    public final void setupPager(View view) {
        // With no bean or no tracking entries, the method returns before doing any wiring. The
        // counter, the pager adapter and the close button's listener are then all left unset.
        if (trackBean == null
                || trackBean.getShipTrackingList() == null
                || trackBean.getShipTrackingList().size() == 0) {
            return;
        }
        LinearLayout viewPagerContainer = view.findViewById(R.id.ln_group);
        TextView tvPosition = view.findViewById(R.id.tv_position);
        ViewPager viewPager = view.findViewById(R.id.vp_track_page);
        int size = trackBean.getShipTrackingList().size();
        // The counter is one-based. For example, showItemIndex 1 with 4 entries shows "2/4".
        tvPosition.setText((showItemIndex + 1) + "/" + size);
        TrackingPagerAdapter adapter = new TrackingPagerAdapter(getContext(), trackBean.getShipTrackingList());
        viewPager.setAdapter(adapter);
        //最多缓存多少页面
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new FadePageTransformer());
        // The 12 dp gap between pages is converted to pixels, as setPageMargin expects pixels.
        viewPager.setPageMargin(DensityUtils.dp2px(12));
        // This runs after setAdapter, because the pager can only move to a page once it has an
        // adapter.
        viewPager.setCurrentItem(showItemIndex);
        // Lets the adapter call onTrackClick on this dialog when an entry is tapped.
        adapter.setCallback(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes, using the same one-based format as the
                // first text set above.
                tvPosition.setText((position + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onTrackClick(String orderId, String orderSn) {
        // Opens the order detail screen for the tapped entry's order, then closes the tracking
        // dialog.
        OrderDetailActivity.launch(getContext(), orderId, orderSn, true, false);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            trackBean = (OrderTrackBean) getArguments().getSerializable(TRACK_BEAN_ARG);
            // The index defaults to 0 when the key is missing.
            showItemIndex = getArguments().getInt(SHOW_ITEM_ARG, 0);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context, no dialog is built and null is returned.
        if (context == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tracking_show, null);
        setupPager(view);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window is centred and fills the screen on a transparent background, so the
            // layout controls what is actually visible.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.setAttributes(params);
            win.setWindowAnimations(R.style.DialogStyle);
        }
        // Unlike the other dialogs here, this one closes when the user touches outside it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
