/*
 * Shows a card-brand logo and, for Visa credit only, a security description, chosen by a card type
 * string. The constructors inflate the cell layout into this view and cache the icon and the text.
 * bindCardType reads the order info from AppConfig2, picks the logo URL and the icon's minimum
 * size for the card type, and hands the image to ImageLoader. It returns true only when it set the
 * cell up for a recognised type.
 */
package com.valvato.hqpay.widget;

import com.valvato.hqpay.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.utils.StringResolver;

import app.image2.ImageLoader;
import app.image2.ImageRequest;
import payment.AppConfig2;
import com.valvato.hqpay.widget.ViewInflater;

public class CardSecurityCell extends ConstraintLayout {

    public Context context;
    public ImageView cardTypeIcon;
    public TextView securityDescription;

    public CardSecurityCell(Context context) {
        this(context, null);
    }

    public CardSecurityCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors funnel into this one, so initViews runs once per instance. The
     * context is stored first because initViews reads it.
     */
    public CardSecurityCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        ViewInflater viewInflater = new ViewInflater(this.context);
        // This view is passed as the parent, and the cached children are then looked up on the
        // returned view.
        View contentView = viewInflater.inflate(R.layout.hqpay_card_security_cell, this);

        cardTypeIcon = contentView.findViewById(R.id.iv_card_type);
        securityDescription = contentView.findViewById(R.id.tv_card_security_des);
    }

    /**
     *
     * @param cardType 卡种类
     * @return 是否成功配置卡种类的提示信息
     */
    public boolean bindCardType(String cardType) {
        OrderInfoBean config = AppConfig2.getOrderInfo();
        // Missing order info returns false before any visibility change, so the cell keeps
        // whatever visibility it had.
        if (config == null) {
            return false;
        }

        // The match ignores case, so "visa_credit" also matches. A null cardType fails every check
        // and falls through to the hiding branch.
        if ("VISA_CREDIT".equalsIgnoreCase(cardType)) {
            setVisibility(VISIBLE);
            cardTypeIcon.setVisibility(VISIBLE);
            securityDescription.setVisibility(VISIBLE);
            // The Visa logo gets a square minimum size, with the hqpay_dimen_h_24 pixel value used
            // for both width and height.
            int cardTypeIconHeight = context.getResources().getDimensionPixelSize(R.dimen.hqpay_dimen_h_24);
            cardTypeIcon.setMinimumWidth(cardTypeIconHeight);
            cardTypeIcon.setMinimumHeight(cardTypeIconHeight);

            ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                    .setImageUrl(config.visaCardUrl)
                    .setTargetView(cardTypeIcon)
                    .build());

            securityDescription.setText(StringResolver.getString(context, "soa_visasecuritydescription", R.string.soa_visasecuritydescription));
            return true;
        } else if ("MASTERCARD_CREDIT".equalsIgnoreCase(cardType) || "MASTERCARD_MAESTRO".equalsIgnoreCase(cardType)) {
            setVisibility(VISIBLE);
            cardTypeIcon.setVisibility(VISIBLE);
            // For Mastercard types the description is hidden. The icon keeps the same minimum
            // height but gets the wider hqpay_dimen_h_216 minimum width.
            securityDescription.setVisibility(GONE);

            int cardTypeIconHeight = context.getResources().getDimensionPixelSize(R.dimen.hqpay_dimen_h_24);
            int cardTypeIconWidth = context.getResources().getDimensionPixelSize(R.dimen.hqpay_dimen_h_216);

            cardTypeIcon.setMinimumWidth(cardTypeIconWidth);
            cardTypeIcon.setMinimumHeight(cardTypeIconHeight);

            ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                    .setImageUrl(config.masterCardUrl)
                    .setTargetView(cardTypeIcon)
                    .build());

            return true;
        } else {
            // Any other card type hides the whole cell.
            setVisibility(GONE);
            return false;
        }
    }
}
