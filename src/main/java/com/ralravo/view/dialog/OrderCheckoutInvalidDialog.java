/*
 * Tells the user that some goods have become invalid, listing them horizontally with a single
 * acknowledge button. newInstance stores the FailGoodsEntity list under dataKey, and onCreate
 * reads it into failGoods. onCreateView inflates the layout and runs initViews, which relies on
 * that list. Pressing the button dismisses the dialog, then calls refresh on the Refreshable given
 * to setListener, if one was set.
 */
package com.ralravo.view.dialog;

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
import com.ralravo.bean.order.CreateOrderBean.FailGoodsEntity;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

import app.adapter4.BaseListAdapter;
import decoration.SpaceItemDecoration;
import app.listener.Refreshable;
import checkout.adapter.InvalidGoodsAdapter;

import java.util.ArrayList;

/**
 * 订单详情失效提示
 */
public class OrderCheckoutInvalidDialog extends BaseDialogFragment implements View.OnClickListener {

    public ArrayList<FailGoodsEntity> failGoods;
    /**
     * Public, static and non-final; newInstance and onCreate both rely on it holding the same
     * value.
     */
    public static String dataKey = "dialog_data";
    /**
     * Optional; onClick skips the refresh while it is null.
     */
    public Refreshable listener;

    public static OrderCheckoutInvalidDialog newInstance(ArrayList<FailGoodsEntity> mDatas) {
        OrderCheckoutInvalidDialog dialog = new OrderCheckoutInvalidDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(dataKey, mDatas);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            failGoods = getArguments().getParcelableArrayList(dataKey);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(context, R.style.customDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            // The dialog is narrower than the display by the _180sdp dimension. For example, a
            // 1080 px wide display with _180sdp resolving to 360 px gives a 720 px wide dialog.
            int horizontalMargin = ResourceUtils.getDimenPixelSize(R.dimen._180sdp);
            wl.width = dialog.getContext().getResources().getDisplayMetrics().widthPixels - horizontalMargin;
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
        View view = inflater.inflate(R.layout.dialog_order_checkout_goods_promt, null);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        // A null or empty list returns before any setup, so the tv_get_it button then gets no
        // click handler.
        if (failGoods == null || failGoods.size() == 0) return;
        RecyclerView recyclerView = view.findViewById(R.id.rv_goods_list);
        BaseListAdapter<FailGoodsEntity, BaseViewHolder> adapter = new InvalidGoodsAdapter(context);
        // Items are separated by the _12sdp dimension and laid out in a single horizontal row.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimenPixelSize(R.dimen._12sdp)));
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setData(failGoods);
        TextView getItView = view.findViewById(R.id.tv_get_it);
        // The fragment itself handles the click, and onClick filters on the view id.
        getItView.setOnClickListener(this);
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_get_it) {
            // Dismissal comes first, so refresh runs while the dialog is already being removed,
            // and without throwing if state was saved.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.refresh();
            }
        }
    }
}
