/*
 * Shows the chat input's function buttons in a RecyclerView and passes a tap on a button to the
 * OnImMainListener set from outside. The constructor builds two fixed entries, image and e-mail.
 * The tapped position picks the action: 0 calls selectAttachment and 1 calls sendEmail. The order
 * of entries in the constructor must therefore match the switch in onBindViewHolder.
 */
package com.im.sdk.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.sdk.R;
import com.im.sdk.bean.FunctionItemBean;
import com.im.sdk.intf.OnImMainListener;

import java.util.ArrayList;

public class IMFunctionAdapter extends RecyclerView.Adapter {
    private ArrayList<FunctionItemBean> functionItems = new ArrayList<>();
    private Context context;

    public IMFunctionAdapter(Context context) {
        // A third entry added here would be drawn but would do nothing on tap, since the click
        // switch has no case for position 2.
        functionItems.add(new FunctionItemBean(R.drawable.im_selector_ic_image_32dp, "Image"));
        functionItems.add(new FunctionItemBean(R.drawable.im_selector_ic_mail_32dp, "E-mail"));
        this.context = context;
    }

    private OnImMainListener mainListener;

    public void setMainListener(OnImMainListener mainListener) {
        this.mainListener = mainListener;
    }

    /**
     * Only redraws the same two entries; no method here changes the list after construction.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout functionLayout;
        ImageView iconView;
        TextView nameView;

        public MyViewHolder(View itemView) {
            super(itemView);
            functionLayout = itemView.findViewById(R.id.lltFunction);
            iconView = itemView.findViewById(R.id.ivFunctionIcon);
            nameView = itemView.findViewById(R.id.tvFunctionName);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_function, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The icon goes into the ImageView's background, not its image source.
        myViewHolder.iconView.setBackgroundResource(functionItems.get(position).getImage());
        myViewHolder.nameView.setText(functionItems.get(position).getName());
        myViewHolder.functionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The listener is read on each tap, so
                // one set after binding still gets the call, and a null listener makes the tap do
                // nothing.
                switch (position) {
                    case 0:
                        if (mainListener != null) {
                            mainListener.selectAttachment();
                        }
                        break;
                    case 1:
                        if (mainListener != null) {
                            mainListener.sendEmail();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return functionItems.size();
    }
}
