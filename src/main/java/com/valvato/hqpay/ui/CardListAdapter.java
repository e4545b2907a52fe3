/*
 * Supplies the saved-card rows from activity.payConfig.userCardDtoList, the list that
 * DeleteCardCallback also shrinks. Each row shows the brand image, a masked number and a tip that
 * explains why the card can't be used. getView picks colours by app name and picks the tip by card
 * status and by whether the type is accepted. It then attaches CardItemClickListener to the row
 * and CardDeleteClickListener to its clear icon.
 */
package com.valvato.hqpay.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.utils.CardBrandMap;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;

import app.image2.ImageLoader;
import app.image2.ImageRequest;

import payment.AppConfig2;

import com.valvato.hqpay.widget.ViewInflater;

public class CardListAdapter extends BaseAdapter {
    public final HQPayGCActivity activity;

    public CardListAdapter(HQPayGCActivity activity) {
        this.activity = activity;
    }

    @Override
    public PayChannelBean.UserCardDto getItem(int position) {
        return activity.payConfig.userCardDtoList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        if (activity.payConfig.userCardDtoList != null && activity.payConfig.userCardDtoList.size() > 0) {
            return activity.payConfig.userCardDtoList.size();
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String fontColor = "#333333";
        PayChannelBean.UserCardDto item = getItem(position);

        // A new row is inflated on every call and convertView is never reused, so colours and
        // listeners never carry over between positions.
        View viewItem = new ViewInflater(this.activity).inflate(R.layout.hqpay_item_card_toekn, null);

        ImageView ivCardType = viewItem.findViewById(R.id.iv_card_type);
        TextView tvCardNum = viewItem.findViewById(R.id.tv_card_num);
        AppCompatImageView ivClear = viewItem.findViewById(R.id.iv_clear);
        TextView tvTip = viewItem.findViewById(R.id.tv_tip);

        // shopalpha changes only the tip colour; shopbeta also turns usable card numbers black
        // instead of the default #333333.
        if ("shopalpha".equalsIgnoreCase(AppConfig2.getAppName())) {
            tvTip.setTextColor(Color.parseColor("#FF4545"));
        } else if ("shopbeta".equalsIgnoreCase(AppConfig2.getAppName())) {
            tvTip.setTextColor(Color.parseColor("#EA5455"));
            fontColor = "#000000";
        }

        String imgUrl = CommonUtils.getCardImageUrl(activity, item.cardType);
        ImageLoader.getInstance().fetch(new ImageRequest.Builder().setImageUrl(imgUrl).setTargetView(ivCardType).build());

        // For example, bin 411111 and summary 1111 give 411111******1111; a tap puts this same
        // string into the card number input.
        String num = item.cardBin + "******" + item.cardSummary;

        tvCardNum.setText(num);

        // Type support decides the tip shown here and whether a tap has any effect in
        // CardItemClickListener.
        boolean inSirpportedType = HQPayGCActivity.isCardTypeAvailable(activity, item.cardType);

        // Status 20 marks an expired card
        if (item.cardStatus == 20) {
            // Expiry is checked first, so a status 20 card of an unsupported type shows the
            // expired tip, not the unsupported one.
            tvTip.setText(StringResolver.getString(HQPayGCActivity.getCardContext(activity), "soa_cardexpired"));

            tvCardNum.setTextColor(Color.parseColor("#999999"));

            tvTip.setVisibility(View.VISIBLE);
        } else if (!inSirpportedType) {
            tvCardNum.setTextColor(Color.parseColor("#999999"));

            // The brand name is looked up in CardBrandMap by card type and fills the format's
            // placeholder.
            String notReadyCardToken = String.format(StringResolver.getString(HQPayGCActivity.getRootContext(activity), "soa_cardtokenunsupport_an"), CardBrandMap.brandNames.get(item.cardType));

            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(notReadyCardToken);
        } else {
            // Supported cards with status 0 are the only ones drawn in the normal colour with the
            // tip hidden.
            if (item.cardStatus == 0) {
                tvCardNum.setTextColor(Color.parseColor(fontColor));

                tvTip.setVisibility(View.GONE);
            } else {
                // Any other nonzero status gets the same expired text as status 20, looked up
                // through a different context getter.
                tvTip.setText(StringResolver.getString(HQPayGCActivity.getViewContext(activity), "soa_cardexpired"));

                tvCardNum.setTextColor(Color.parseColor("#999999"));

                tvTip.setVisibility(View.VISIBLE);
            }
        }

        viewItem.setOnClickListener(new CardItemClickListener(CardListAdapter.this, inSirpportedType, item, num));
        // The delete listener keeps the card object itself, and the callback later removes it from
        // the list by object, not by index.
        ivClear.setOnClickListener(new CardDeleteClickListener(CardListAdapter.this, item, position));

        return viewItem;
    }
}
