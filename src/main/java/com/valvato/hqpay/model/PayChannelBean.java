/*
 * Serializable tree of channel data. The top level holds flags, tips and three lists, and nested
 * types describe an activity, a saved card, a channel, and one of a channel's card types. No
 * member has logic. ActionReporter reads a channel's payChannel and a card type's cardTypeCode
 * when it reports a selection.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** The payment channels offered for the order, with activities, saved cards and wallet switch. */
public class PayChannelBean implements Serializable {
    public String defaultChannel;
    public String hasDefault;
    public int isShowWallet;
    public boolean tokenisationOpen;
    /**
     * Plain array that stays null unless set.
     */
    public String[] tipsList;
    public Extend extend;
    public List<PayActivityDtoBean> payActivityDto;
    public List<PayChannelDtoBean> payChannelDto;
    public List<UserCardDto> userCards;

    public static class Extend implements Serializable {
        public boolean changeKlarnaInstalment;
    }

    public static class PayActivityDtoBean implements Serializable {
        public String channelCode;
        public BigDecimal discountAmount;
    }

    public static class UserCardDto implements Serializable {
        public int cardStatus;
        public String cardType;
        public String cardBin;
        public String cardSummary;
        public String tokenisation;
    }

    public static class PayChannelDtoBean implements Serializable {
        /**
         * ActionReporter.reportChannelSelected posts this as payCode. When the channel itself is
         * null, the key is left out.
         */
        public String payChannel;
        public String paymentName;
        public String channelSubject;
        public List<ChannelInfoBean> channelInfo;

        public static class ChannelInfoBean implements Serializable {
            /**
             * ActionReporter.reportChannelSelected passes this on as the event's cardType.
             */
            public String cardTypeCode;
        }
    }
}
