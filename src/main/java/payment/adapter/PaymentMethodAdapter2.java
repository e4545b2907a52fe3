/*
 * Builds the rows of a RecyclerView list of payment channels. Each row can show an icon, a
 * discount badge and a description, and the credit card channel also gets up to three rows of
 * card-type icons. The hosting activity supplies data through setPayChannelData, changeData and
 * setSelectedChannel. Each bind reads the shared channel list, the discount activities, the chosen
 * channel code and the brand from app config. A row is marked selected when its code matches
 * selectedChannel or, when nothing has been chosen, the server default. Row taps go to the
 * registered OnItemClickListener, and the activity is called back to hide its show-more control
 * and to supply the installment amount.
 */
package payment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import payment.AppConfig2;
import app.image2.ImageLoader;
import app.image2.ImageRequest;
import app.logging.AppLogger;
import com.valvato.hqpay.widget.ViewInflater;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.ui.HQPayMainActivity;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaymentMethodAdapter2 extends RecyclerView.Adapter<PaymentMethodAdapter2.PaymentViewHolder> {

    /**
     * Rows in display order. changeData replaces it with the caller's own list object, and the
     * filtering code removes entries from it in place, so the adapter and its caller share one
     * list.
     */
    public List<PayChannelBean.PayChannelDtoBean> channelList;
    /**
     * Discount activities taken from payChannelData. bindItem uses the first one whose channelCode
     * matches the row's channel code, ignoring case.
     */
    public List<PayChannelBean.PayActivityDtoBean> activities;
    public PayChannelBean payChannelData;
    public HQPayMainActivity activity;
    /**
     * When false, getItemCount caps the list at three rows.
     */
    public boolean expanded = true;
    public OnItemClickListener listener;

    /**
     * Each inflated row has its views looked up once. bindItem rewrites their visibility and
     * content on every bind, because RecyclerView reuses a holder for different channels.
     */
    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView icon;
        public RadioButton radioButton;
        public TextView descText;
        public TextView discountText;
        public LinearLayout creditCardContainer;
        public ConstraintLayout otherContainer;
        public ImageView tipIcon;
        public PaymentViewHolder(View view) {
            super(view);
            rootView = view;
            icon = view.findViewById(R.id.iv_payment_method);
            tipIcon = view.findViewById(R.id.iv_tip);
            radioButton = view.findViewById(R.id.rb_payment_method);
            descText = view.findViewById(R.id.tv_payment_desc);
            discountText = view.findViewById(R.id.payment_discount_tv);
            creditCardContainer = view.findViewById(R.id.payment_credit_card_container);
            otherContainer = view.findViewById(R.id.payment_other_container);

            // The brand is read once per holder, so rows are styled for the brand active at
            // creation time. Ralravo keeps the default drawable and only gets opaque black
            // description text.
            int restId = R.drawable.hqpay_radio_button_selector_default;
            if ("gearbest".equalsIgnoreCase(AppConfig2.getBrandName())) {
                restId = R.drawable.hqpay_radio_button_selector_gb;
            } else if ("ralravo".equalsIgnoreCase(AppConfig2.getBrandName())) {
                descText.setTextColor(0xFF000000);
            } else if ("rosegal".equalsIgnoreCase(AppConfig2.getBrandName())) {
                restId = R.drawable.hqpay_radio_button_selector_rg;
            } else if ("zaful".equalsIgnoreCase(AppConfig2.getBrandName())) {
                restId = R.drawable.hqpay_radio_button_selector_zf;
            }
            radioButton.setButtonDrawable(restId);
        }
    }

    /**
     * Starts with an empty list so getItemCount returns zero before changeData supplies data.
     */
    public PaymentMethodAdapter2(HQPayMainActivity activity) {
        this.activity = activity;
        new ViewInflater(activity);
        channelList = new ArrayList<>();
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.hqpay_item_payment_method, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, final int position) {
        PayChannelBean.PayChannelDtoBean channel = channelList.get(position);
        if (channel != null) {
            bindItem(holder, channel, position);
        }
        // The click listener is set even when the channel is null, and it reports the position
        // captured at this bind.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(PaymentMethodAdapter2.this) != null) {
                    getListener(PaymentMethodAdapter2.this).onItemClick(position);
                }
            }
        });
        // The button itself takes no taps, so taps reach the row listener. Its selected state is
        // set only in bindItem.
        holder.radioButton.setClickable(false);
    }

    public final void bindItem(PaymentViewHolder holder, PayChannelBean.PayChannelDtoBean channel, int position) {
        // These are reset first because a recycled holder may still show state from another
        // channel. The later steps turn them back on only when the current channel needs them.
        holder.descText.setVisibility(View.GONE);
        holder.tipIcon.setVisibility(View.GONE);
        holder.radioButton.setSelected(false);

        if (channel != null) {
            String displaySubject = channel.channelSubject;
            // The row position is remembered so refreshSelected can rebind this row, and that
            // rebind reads the installment amount from the activity again.
            if ("APT_PIF".equalsIgnoreCase(channel.payChannel)) {
                this.selectedPosition = position;

                HQPayConfig config = AppConfig2.getConfig();
                String country = null;
                // Walks to the order's country code without failing on nulls. country stays null
                // if any link in the chain is missing.
                if (config != null && null != config.orderInfoBean
                        && null != config.orderInfoBean.orderAddressInfo) {
                    country = config.orderInfoBean.orderAddressInfo.countryCode;
                }
                AppLogger.debugFormatted("initModel_countryCode", country);

                if (CommonUtils.supportsTip(country)) {
                    holder.tipIcon.setVisibility(View.VISIBLE);
                    final String tipCountry = country;
                    holder.tipIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppConfig2.showTipDialog(getActivity(PaymentMethodAdapter2.this), tipCountry, true);
                        }
                    });
                }

                String channelSubject = channel.channelSubject;
                // The placeholder is replaced by the activity's amount. Example: "Pay
                // soa_afterpayamount now" with an amount of "$10.00" becomes "Pay $10.00 now".
                if (!TextUtils.isEmpty(channelSubject) && channelSubject.contains("soa_afterpayamount")) {
                    String installmentPreview = activity.getPayInFourAmount();
                    if (!TextUtils.isEmpty(installmentPreview)) {
                        channelSubject = channelSubject.replace("soa_afterpayamount", installmentPreview);
                    } else {
                        // When no amount is available the subject is blanked, and the description
                        // is then hidden further down.
                        channelSubject = "";
                    }
                    // Kept only for display, so the bean keeps the placeholder for later binds.
                    displaySubject = channelSubject;
                }
            }


            List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channelInfo =
                    channel.channelInfo;

            List<PayChannelBean.PayActivityDtoBean> activities = this.activities;
            PayChannelBean.PayActivityDtoBean discountActivity = null;

            // The first matching activity wins. A channel with no matching activity gets no
            // discount badge.
            if (activities != null && activities.size() > 0) {
                for (PayChannelBean.PayActivityDtoBean activity : activities) {
                    if (channel.payChannel.equalsIgnoreCase(activity.channelCode)) {
                        discountActivity = activity;
                        break;
                    }
                }
            }

            // An explicit choice overrides the server default. Example: with selectedChannel
            // empty, hasDefault "1" and defaultChannel "abc", only the row with code "abc" (in any
            // case) is selected. After setSelectedChannel("def"), only "def" is selected.
            if (!TextUtils.isEmpty(selectedChannel)) {
                if (selectedChannel.equalsIgnoreCase(channel.payChannel)) {
                    holder.radioButton.setSelected(true);
                }
            } else {
                if ("1".equalsIgnoreCase(payChannelData.hasDefault) &&
                        payChannelData.defaultChannel.equalsIgnoreCase(channel.payChannel)) {
                    holder.radioButton.setSelected(true);
                }
            }

            String channelCode = channel.payChannel;
            AppLogger.debug("current pay channel:" + channelCode);

            // If any card entry has one of the two listed type codes, a suffix is added to the
            // code used to pick the icon. The bean's payChannel is not changed, and the suffix
            // only affects the icon lookup and the log.
            if ("EBX_MXCC".equalsIgnoreCase(channel.payChannel)) {
                boolean containCarnet = false;
                if (null != channelInfo && channelInfo.size() > 0) {
                    for (PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardBean : channelInfo) {
                        if ("CARNET_CREDIT".equalsIgnoreCase(cardBean.cardTypeCode) ||
                                "CARNET_DEBIT".equalsIgnoreCase(cardBean.cardTypeCode)) {
                            containCarnet = true;
                            break;
                        }
                    }
                }
                if (containCarnet) {
                    channelCode = channelCode + "_CARNET";
                }
            }

            // If the URL lookup throws, the raw channel code is passed to the image loader as its
            // address instead.
            String imgPath = channelCode;
            try {
                imgPath = CommonUtils.getChannelIconUrl(activity, channelCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (discountActivity != null) {
                // Example: a discountAmount of 5 is passed as "$5" into the localized format
                // string.
                String discountStr = String.format(StringResolver.getString(activity, "soa_discount_off_an"),
                        "$" + discountActivity.discountAmount);
                holder.discountText.setText(discountStr);
                holder.discountText.setVisibility(View.VISIBLE);

                // Ralravo, Rosegal and Gearbest use the red badge, and all other brands use the
                // default one.
                if ("ralravo".equalsIgnoreCase(AppConfig2.getBrandName()) ||
                        "rosegal".equalsIgnoreCase(AppConfig2.getBrandName()) ||
                        "gearbest".equalsIgnoreCase(AppConfig2.getBrandName())) {
                    holder.discountText.setBackgroundResource(R.drawable.hqpay_ic_discount_red);
                } else {
                    holder.discountText.setBackgroundResource(R.drawable.hqpay_ic_discount);
                }

            } else {
                holder.discountText.setVisibility(View.GONE);
            }

            // Set visible here, then overridden just below for the credit card channel.
            holder.otherContainer.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                    .setImageUrl(imgPath)
                    .setPlaceholderId(R.drawable.hqpay_ic_placeholder)
                    .setTargetView(holder.icon)
                    .build());

            // This is an exact, case-sensitive comparison, unlike the other channel checks in this
            // method.
            if ("CREDITCARD".equals(channel.payChannel)) {
                holder.creditCardContainer.setVisibility(View.VISIBLE);
                holder.otherContainer.setVisibility(View.GONE);
                bindCreditCardIcons(holder, channel, discountActivity);
            } else {
                holder.creditCardContainer.setVisibility(View.GONE);
                holder.otherContainer.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(displaySubject)) {
                holder.descText.setVisibility(View.VISIBLE);

                String subject = displaySubject;
                // Newlines in the server text are dropped with no space put in their place, so
                // "a\nb" is shown as "ab".
                subject = subject.replace("\n", "");
                holder.descText.setText(subject);
            } else {
                holder.descText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Spreads card-type icons over up to three rows. Row one holds firstRowCount cards, row two
     * continues from that index, and row three starts at firstRowCount + 5. The number of cards
     * decides how many rows are visible. Example: 8 cards with no discount give firstRowCount 6,
     * so row one shows cards 0 to 5 and row two shows cards 6 and 7, with its remaining icons
     * hidden.
     */
    public final void bindCreditCardIcons(PaymentViewHolder holder,
                                          PayChannelBean.PayChannelDtoBean channel,
                                          PayChannelBean.PayActivityDtoBean discountActivity) {

        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channelInfo =
                channel.channelInfo;

        if (null != channelInfo) {
            LinearLayout container = holder.creditCardContainer.findViewById(R.id.payment_credit_card_container1);
            LinearLayout container2 = holder.creditCardContainer.findViewById(R.id.payment_credit_card_container2);
            LinearLayout container3 = holder.creditCardContainer.findViewById(R.id.payment_credit_card_container3);

            TextView discountText = holder.creditCardContainer.findViewById(R.id.tv_payment_discount);
            // The discount label takes one slot of the first row
            int firstRowCount = 6;

            // The badge background is chosen before the discount check, so it is set even when the
            // label ends up hidden.
            if ("ralravo".equalsIgnoreCase(AppConfig2.getBrandName()) ||
                    "rosegal".equalsIgnoreCase(AppConfig2.getBrandName()) ||
                    "gearbest".equalsIgnoreCase(AppConfig2.getBrandName())) {
                discountText.setBackgroundResource(R.drawable.hqpay_ic_discount_red);
            } else {
                    discountText.setBackgroundResource(R.drawable.hqpay_ic_discount);
            }

            if (discountActivity != null) {
                // With a discount, the first row holds five cards, so every later card index
                // starts one earlier.
                firstRowCount = 5;

                String discountStr = String.format(StringResolver.getString(activity, "soa_discount_off_an"),
                        "$" + discountActivity.discountAmount);
                discountText.setText(discountStr);
                discountText.setVisibility(View.VISIBLE);

            } else {
                discountText.setVisibility(View.GONE);
            }

            // One row holds up to firstRowCount cards and two rows up to firstRowCount + 5; any
            // more turns on the third row. Example: with a discount, 10 cards give 10 <= 5 + 5, so
            // two rows are shown.
            if (channelInfo.size() <= firstRowCount) {
                container.setVisibility(View.VISIBLE);
                container2.setVisibility(View.GONE);
                container3.setVisibility(View.GONE);

                // The last child of the first row is skipped and never cast to ImageView. The
                // child at firstRowCount is always hidden. Every other child shows card i when
                // that card exists and is hidden otherwise.
                for (int i = 0; i < container.getChildCount(); i++) {
                    if (i == container.getChildCount() - 1) {
                        continue;
                    }

                    ImageView imageView = (ImageView) container.getChildAt(i);
                    if (i == firstRowCount) {
                        imageView.setVisibility(View.GONE);
                        continue;
                    }

                    if (i < channelInfo.size()) {
                        imageView.setVisibility(View.VISIBLE);

                        String code = channelInfo.get(i).cardTypeCode;
                        String imagePath = code;
                        try {
                            // If the lookup fails, the raw card type code is used as the image
                            // address.
                            imagePath = CommonUtils.getCardIconUrl(activity, code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                                .setImageUrl(imagePath)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(imageView)
                                .build());
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            } else if (channelInfo.size() <= (firstRowCount + 5)) {
                container.setVisibility(View.VISIBLE);
                container2.setVisibility(View.VISIBLE);
                container3.setVisibility(View.GONE);

                for (int i = 0; i < container.getChildCount(); i++) {
                    if (i == container.getChildCount() - 1) {
                        continue;
                    }

                    ImageView imageView = (ImageView) container.getChildAt(i);
                    if (i == firstRowCount) {
                        imageView.setVisibility(View.GONE);
                        continue;
                    }

                    if (i < channelInfo.size()) {
                        imageView.setVisibility(View.VISIBLE);

                        String code = channelInfo.get(i).cardTypeCode;
                        String imagePath = code;
                        try {
                            imagePath = CommonUtils.getCardIconUrl(activity, code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                                .setImageUrl(imagePath)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(imageView)
                                .build());
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }

                // Child i of row two shows card i + firstRowCount, continuing right after the
                // first row.
                for (int i = 0; i < container2.getChildCount(); i++) {
                    ImageView imageView = (ImageView) container2.getChildAt(i);
                    if ((i + firstRowCount) < channelInfo.size()) {
                        imageView.setVisibility(View.VISIBLE);

                        String code = channelInfo.get(i + firstRowCount).cardTypeCode;
                        String imagePath = code;
                        try {
                            imagePath = CommonUtils.getCardIconUrl(activity, code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                                .setImageUrl(imagePath)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(imageView)
                                .build());
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            } else {
                container.setVisibility(View.VISIBLE);
                container2.setVisibility(View.VISIBLE);
                container3.setVisibility(View.VISIBLE);

                for (int i = 0; i < container.getChildCount(); i++) {
                    if (i == container.getChildCount() - 1) {
                        continue;
                    }

                    ImageView imageView = (ImageView) container.getChildAt(i);
                    if (i == firstRowCount) {
                        imageView.setVisibility(View.GONE);
                        continue;
                    }

                    if (i < channelInfo.size()) {
                        imageView.setVisibility(View.VISIBLE);

                        String code = channelInfo.get(i).cardTypeCode;
                        String imagePath = code;
                        try {
                            imagePath = CommonUtils.getCardIconUrl(activity, code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                                .setImageUrl(imagePath)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(imageView)
                                .build());
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }

                for (int i = 0; i < container2.getChildCount(); i++) {
                    ImageView imageView = (ImageView) container2.getChildAt(i);
                    if ((i + firstRowCount) < channelInfo.size()) {
                        imageView.setVisibility(View.VISIBLE);

                        String code = channelInfo.get(i + firstRowCount).cardTypeCode;
                        String imagePath = code;
                        try {
                            imagePath = CommonUtils.getCardIconUrl(activity, code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                                .setImageUrl(imagePath)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(imageView)
                                .build());
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }

                for (int i = 0; i < container3.getChildCount(); i++) {
                    ImageView imageView = (ImageView) container3.getChildAt(i);
                    // Child i of row three shows card i + firstRowCount + 5, and cards beyond this
                    // row's children are not drawn. Example: 14 cards with no discount put cards
                    // 11 to 13 here.
                    if ((i + firstRowCount + 5) < channelInfo.size()) {
                        imageView.setVisibility(View.VISIBLE);

                        String code = channelInfo.get(i + firstRowCount + 5).cardTypeCode;
                        String imagePath = code;
                        try {
                            imagePath = CommonUtils.getCardIconUrl(activity, code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                                .setImageUrl(imagePath)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(imageView)
                                .build());
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no card info the whole credit card area is hidden, even though bindItem has
            // just made it visible.
            holder.creditCardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Collapsed mode shows at most the first three channels. This matches the show-more hiding
        // in changeData and setFilterRestricted, which happens when filtering runs and three or
        // fewer channels remain.
        if (expanded) {
            return channelList.size();
        } else {
            if (channelList.size() > 3) {
                return 3;
            } else {
                return channelList.size();
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows move.
        return position;
    }

    /**
     * Clears the remembered row position, because it belonged to the old list. The new list is
     * adopted as it is. When filterRestricted is false, the three listed channel codes are removed
     * from it in place, so the caller's list shrinks too. Nothing is notified here, so the list
     * redraws only after a later notify such as setExpanded(..., true) or setSelectedChannel.
     */
    public void changeData(List<PayChannelBean.PayChannelDtoBean> dataSource) {
        selectedPosition = -1;
        AppLogger.debugFormatted("PaymentMethodAdapter", "changeData ");
        this.channelList = dataSource;

        if (!filterRestricted) {
            Iterator<PayChannelBean.PayChannelDtoBean> iterator = dataSource.iterator();
            while (iterator.hasNext()) {
                PayChannelBean.PayChannelDtoBean channelBean = iterator.next();
                if ("WPG_Pay".equals(channelBean.payChannel) ||
                        "CKO_Google".equals(channelBean.payChannel) ||
                        "AWX_Google".equals(channelBean.payChannel)) {
                    iterator.remove();
                }
            }

            if (getChannelCount() <= 3) {
                activity.hideShowMore();
            }
        }
    }


    /**
     * With refresh false the flag is only stored, and the row count takes effect on the next full
     * notify.
     */
    public void setExpanded(boolean expand, boolean refresh) {
        this.expanded = expand;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Size of the current list, returning 0 when it is null; used for the three-channel check.
     */
    public int getChannelCount() {
        if (channelList == null) {
            return 0;
        }

        return channelList.size();
    }

    /**
     * Throws when the index is outside the current list.
     */
    public PayChannelBean.PayChannelDtoBean getChannel(int index) {
        return channelList.get(index);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public int selectedPosition = -1;

    /**
     * Rebinds only the remembered row, so its subject picks up the current installment amount.
     * Does nothing before that row has been bound, or after changeData has reset the position.
     */
    public void refreshSelected() {

        if (selectedPosition != -1) {
            try {
                notifyItemChanged(selectedPosition);
                AppLogger.debugFormatted("PaymentMethodAdapter", "notifyAfterPayChanged = " + selectedPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument leaves the previous discount activities in place.
     */
    public void setPayChannelData(PayChannelBean payChannelData) {
        this.payChannelData = payChannelData;

        if (null != payChannelData) {
            this.activities = payChannelData.payActivityDto;
        }
    }

    /**
     * Every row is rebound so that only the matching row stays selected. An empty or null code
     * falls back to the server default.
     */
    public void setSelectedChannel(String channel) {
        this.selectedChannel = channel;
        this.notifyDataSetChanged();
    }

    /**
     * An empty value means no explicit choice has been made yet.
     */
    public String selectedChannel = "";
    public boolean filterRestricted = true;

    /**
     * Setting false removes the listed channels from the current list in place. Setting true again
     * does not bring them back; only a new list passed to changeData does. A null or empty list is
     * left alone and nothing is notified.
     */
    public void setFilterRestricted(boolean filterRestricted) {
        this.filterRestricted = filterRestricted;

        if (null != channelList && channelList.size() != 0) {
            if (!filterRestricted) {
                Iterator<PayChannelBean.PayChannelDtoBean> iterator = channelList.iterator();
                while (iterator.hasNext()) {
                    PayChannelBean.PayChannelDtoBean channelBean = iterator.next();
                    if ("WPG_Pay".equals(channelBean.payChannel) ||
                            "CKO_Google".equals(channelBean.payChannel) ||
                            "AWX_Google".equals(channelBean.payChannel)) {
                        iterator.remove();
                    }
                }

                if (getChannelCount() <= 3) {
                    activity.hideShowMore();
                 }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Static accessors that the anonymous click listeners call to reach the adapter's listener and
     * activity.
     */
    public static OnItemClickListener getListener(PaymentMethodAdapter2 adapter) {
        return adapter.listener;
    }

    public static HQPayMainActivity getActivity(PaymentMethodAdapter2 adapter) {
        return adapter.activity;
    }
}
