/*
 * Shows a list of orders as rows with an order number and a check mark, and lets the user pick one
 * at a time. Callers append orders with addOrders. Tapping an unchecked row clears every selection
 * flag, marks that order, reports its number to the listener and redraws the list. The selected
 * flag on each bean is the state that both binding and click handling read.
 */
package com.im.sdk.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.im.sdk.R;
import com.im.sdk.bean.ImOrderSelectedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:订单列表适配器
 */
public class IMOrderListAdapter extends RecyclerView.Adapter<IMOrderListAdapter.MyViewHolder> {

    private Context context;
    private OnOrderSelectedListener listener;
    private List<ImOrderSelectedBean> orders = new ArrayList<>();

    public IMOrderListAdapter(Context context, OnOrderSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each order twice; the
     * whole list is then redrawn.
     */
    public void addOrders(List<ImOrderSelectedBean> data) {
        orders.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IMOrderListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_order, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull IMOrderListAdapter.MyViewHolder holder, int position) {
        holder.orderText.setText(orders.get(position).orderNum);
        // The check mark is taken from the bean on every bind, so a recycled holder does not keep
        // the previous row's state.
        holder.checkBox.setChecked(orders.get(position).selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row that is already checked does nothing and does not call the
                // listener again. Clearing all flags first keeps at most one order selected.
                if (!holder.checkBox.isChecked()) {
                    clearSelection();
                    orders.get(position).selected = true;
                    if(null != listener) {
                        listener.onSelected(orders.get(position).orderNum);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only resets the flag on every order and does not refresh; the caller redraws after marking
     * the new selection.
     */
    private void clearSelection() {
        for (int i = 0; i < orders.size(); i++) {
            orders.get(i).selected = false;
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView checkBox;
        public TextView orderText;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.ctvSelected);
            orderText = itemView.findViewById(R.id.tvOrder);
        }
    }

    public interface OnOrderSelectedListener {
        void onSelected(String num);
    }
}
