/*
 * Shows one icon per payment channel in a RecyclerView and tracks which card type is selected. A
 * click on a row records its position and rebinds every row so that only one icon shows as
 * selected. It then passes that row's channel to the registered CardTypeChangeListener.
 */
package com.valvato.hqpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvato.hqpay.HQPay;
import com.valvato.hqpay.R;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.utils.HQPayUtils;
import com.valvato.hqpay.widget.ViewInflater;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GCCardTypeAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 0, so the first channel is shown as selected before any click.
     */
    public int selectedPosition = 0;
    public Context context;
    public List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channels;
    public CardTypeChangeListener listener;


    public GCCardTypeAdapter(Context context) {
        this.context = context;
        this.channels = new ArrayList<PayChannelBean.PayChannelDtoBean.ChannelInfoBean>();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value. Callers must refresh the list themselves for rows to show it.
        this.selectedPosition = selectedPosition;
    }

    public void setCardTypeChangeListener(CardTypeChangeListener listener) {
        this.listener = listener;
    }

    public void setChannels(List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channels){
        // A null list is ignored and the current list kept. The list passed in is stored as is,
        // and no refresh is triggered.
        if (channels != null){
            this.channels = channels;
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CardTypeViewHolder viewHolder = (CardTypeViewHolder) holder;
        // The selected state lets the item layout's selector drawables highlight the chosen card.
        viewHolder.iconView.setSelected(position == selectedPosition);
        final PayChannelBean.PayChannelDtoBean.ChannelInfoBean channel = channels.get(position);
        String iconUrl = channel.cardTypeCode;
        // The channel's cardTypeCode is mapped to an icon path by HQPayUtils, and Picasso then
        // loads it asynchronously into the icon view.
        String iconDrawable = HQPayUtils.getCardTypeIcon(context, iconUrl);
        Picasso.get().load(iconDrawable).into(viewHolder.iconView);
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before the adapter's own handling.
                VdsAgent.onClick(this, v);
                // Uses the position captured at bind time. This holds because notifyDataSetChanged
                // rebinds every row with fresh positions.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.cardTypeChangeListener(channel);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = new ViewInflater(context).inflate(R.layout.hqpay_item_card_type, parent, false);
        // The app name is compared case-insensitively, and a match swaps in an alternate selector
        // background for the row.
        if ("gearbest".equalsIgnoreCase(HQPay.getAppName())){
            root.setBackgroundResource(R.drawable.hqpay_card_type_gb_selector);
        }
        CardTypeViewHolder holder = new CardTypeViewHolder(root);
        return holder;
    }

    public static class CardTypeViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView iconView;

        public CardTypeViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.iv_card_type);
        }

    }


    public interface CardTypeChangeListener {
        void cardTypeChangeListener(PayChannelBean.PayChannelDtoBean.ChannelInfoBean channel);
    }


}
