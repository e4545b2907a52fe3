/*
 * Asks the user to confirm giving up a discount, showing the affected cart goods in a horizontal
 * list with confirm and cancel buttons. newInstance stores the goods under dataKey in the
 * arguments, and onCreate reads them back into goodsList. onCreateView then inflates the layout
 * and calls initViews, which depends on goodsList having been read. Confirming dismisses the
 * dialog and finishes the host activity, while cancelling only dismisses. The Dialog itself is
 * marked non-cancelable for Back and for touches outside.
 */
package com.ralravo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

import app.adapter4.BaseListAdapter;
import decoration.SpaceItemDecoration;
import checkout.adapter.GiveUpDiscountGoodsAdapter;

import java.util.ArrayList;

/**
 * 放弃优惠区提示
 */
public class OrderCheckoutGiveUpDiscountDialog extends BaseDialogFragment {
    /**
     * Filled from the arguments in onCreate, and null when no arguments were set.
     */
    public ArrayList<CartGoods> goodsList;
    /**
     * Public, static and non-final; newInstance and onCreate both use it, so they must see the
     * same value.
     */
    public static String dataKey = "dialog_data";

    public static OrderCheckoutGiveUpDiscountDialog newInstance(ArrayList<CartGoods> mDatas) {
        OrderCheckoutGiveUpDiscountDialog dialog = new OrderCheckoutGiveUpDiscountDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(dataKey, mDatas);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsList = getArguments().getParcelableArrayList(dataKey);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(context, R.style.DefaultDialogTheme);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            View decorView = window.getDecorView();
            // Clearing the decor view padding, together with the MATCH_PARENT width below, lets
            // the dialog span the full screen width.
            decorView.setPadding(0, 0, 0, 0);

            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wl);
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.dialog_order_checkout_give_up_discount, null);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        // A null or empty list returns before any setup. The list then stays empty and neither
        // button gets a click handler.
        if (goodsList == null || goodsList.size() == 0) return;
        RecyclerView recyclerView = view.findViewById(R.id.rv_goods_list);
        BaseListAdapter<CartGoods, BaseViewHolder> adapter = new GiveUpDiscountGoodsAdapter(context);
        // Items are separated by the _4sdp dimension and laid out in a single horizontal row.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimenPixelSize(R.dimen._4sdp)));
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setData(goodsList);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(view1 -> onConfirmClick(view1));
        tvCancel.setOnClickListener(view1 -> onCancelClick(view1));
    }

    private void onConfirmClick(View view) {
        // dismissAllowingStateLoss does not throw if the host state was already saved. The
        // activity is finished only while the fragment is still attached.
        dismissAllowingStateLoss();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }
}
