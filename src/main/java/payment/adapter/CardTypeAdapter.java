/*
 * Shows a selectable row of payment card type icons in a RecyclerView. Each bound row loads its
 * icon from an image URL derived from the channel's card type code. A tap moves selectedPosition
 * to that row, rebinds every row so only it shows as selected, and then reports the channel bean
 * to the listener. setChannels and setSelectedPosition change state without refreshing the list,
 * so callers must notify the adapter themselves.
 */
package payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import payment.AppConfig2;
import app.image2.ImageLoader;
import app.image2.ImageRequest;
import com.valvato.hqpay.widget.ViewInflater;

public class CardTypeAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Starts at 0, so the first channel shows as selected before any tap.
     */
    public int selectedPosition = 0;
    public OnCardTypeSelectedListener listener;
    public List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channels;

    public CardTypeAdapter(Context context) {
        this.context = context;
        this.channels = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CardTypeViewHolder viewHolder = (CardTypeViewHolder) holder;
        // Both branches set the state because a recycled holder keeps its previous selected state.
        if (position == selectedPosition) {
            viewHolder.icon.setSelected(true);
        } else {
            viewHolder.icon.setSelected(false);
        }

        final PayChannelBean.PayChannelDtoBean.ChannelInfoBean bean = channels.get(position);
        String cardTypeCode = bean.cardTypeCode;
        String cardTypeUrl = CommonUtils.getImageUrl(context,cardTypeCode);


        ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                .setImageUrl(cardTypeUrl)
                .setTargetView(viewHolder.icon)
                .build());

        // The click listener captures the bound position and bean. notifyDataSetChanged then
        // rebinds all rows, which clears the earlier selection; for example, tapping row 2 while
        // row 0 is selected leaves only row 2 selected.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCardTypeSelected(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = new ViewInflater(context).inflate(R.layout.hqpay_item_card_type,parent,false);
        // Only for one configured platform name does the row get a different selector background,
        // and other platforms keep the layout's own background.
        if("gearbest".equalsIgnoreCase(AppConfig2.getPlatform())) {
            rootView.setBackgroundResource(R.drawable.hqpay_card_type_gb_selector);
        }
        return new CardTypeViewHolder(rootView);
    }

    public void setListener(OnCardTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 渠道改变监听
     */
    public interface OnCardTypeSelectedListener {
        void onCardTypeSelected(PayChannelBean.PayChannelDtoBean.ChannelInfoBean bean);
    }

    /**
     * 渠道卡类型列表
     *
     * @param list
     */
    public void setChannels(List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> list) {
        // A null list is ignored and the current list is kept, so channels is never null.
        if (list != null) {
            this.channels = list;
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    public static class CardTypeViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView icon;

        public CardTypeViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            icon = itemView.findViewById(R.id.iv_card_type);
        }
    }
}
