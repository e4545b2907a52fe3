/*
 * A serializable holder of public fields for one payment. The first block holds the fields
 * submitPayment reads. The second block holds the alternative names the screens fill. PayApi.pay
 * copies some of these (userToken, payChannel or payCode, sessionId, cardTypeCode,
 * rsaEncryptedData, is3D2) into the first block, but only where the first-block field is unset.
 */
package payment;

import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * A payment to send to the payment service (topay). The screens fill it; PaymentUtils.submitPayment
 * reads the fields it sends. Several screens name the same value differently (payChannel,
 * channelCode; userToken, token; sessionId, cyberSession), and PayApi.pay carries them over.
 */
public class PaymentRequest2 implements Serializable {
    // read by submitPayment
    public String token;
    /**
     * When this is null, PayApi.pay takes payChannel, or payCode if payChannel is also null. For
     * example, payChannel null and payCode set gives payCode.
     */
    public String channelCode;
    /**
     * Filled from cardTypeCode by PayApi.pay when null.
     */
    public String cardType;
    /**
     * Filled from sessionId by PayApi.pay when null.
     */
    public String cyberSession;
    public boolean useWallet;
    public String currencyCode;
    public BigDecimal currencyRate;
    /**
     * org.json.JSONObject does not implement Serializable, so Java serialization of this object
     * only succeeds while every JSONObject field is null.
     */
    public JSONObject cardInfo;
    public JSONObject billingAddress;
    /**
     * Filled from rsaEncryptedData by PayApi.pay when null.
     */
    public String creditCardRsa;
    public String payuTrccInstallments;
    public boolean useNewCard;
    /**
     * PayApi.pay ORs is3D2 into this field, so it ends true if either flag was true. Nothing there
     * sets it back to false.
     */
    public boolean is3d2;
    public String lastName;
    public String telephoneNumber;
    public String qiwiTel;
    public JSONObject userInfo;
    public String worldpayCseData;
    public JSONObject paySignature;
    public JSONObject googlePayCbyDto;
    public String worldpayAcceptHeader;
    public String worldpayUserAgentHeader;
    public String gcCseData;
    public String adyenccCardEncrypted;
    public String idealIssuerId;
    public String adnTrspIssuerId;
    public String ebanxCpf;
    public String ebanxCpfType;
    public String cyberScan;
    public String ebanxInstallmentId;
    public String tokenisation;
    public String cybersourceCopyOrManual;
    /**
     * A primitive, so an unset count reads as 0 rather than null.
     */
    public int ebanxInstallments;
    public String pseBankCode;
    /**
     * Null when the screen sets no wallet amount.
     */
    public BigDecimal walletAmount;
    public String walletPassword;

    // set by the screens
    public String userToken;
    public String accessToken;
    public String userId;
    public String memberId;
    public String accountId;
    /**
     * Takes precedence over payCode when PayApi.pay fills channelCode.
     */
    public String payChannel;
    public String payCode;
    public String paymentMethod;
    public String paymentType;
    public String sessionId;
    public String siteCode;
    public String orderId;
    public String contentType;
    public String deviceInfo;
    public String deviceId;
    public String clientIp;
    public Map<String, String> headers;
    /**
     * Differs from is3d2 only in case. A true value here is carried into is3d2 by PayApi.pay.
     */
    public boolean is3D2;
    public boolean saveCard;
    public boolean walletOnly;
    public boolean walletUsed;
    public String cardTypeCode;
    public String cardNumber;
    public String cardHolder;
    public String cardHolderName;
    public String cardToken;
    public String cardInputSource;
    public String inputState;
    public String cardUsage;
    public String cpf;
    public String encryptedCard;
    public String encryptedCardPayload;
    public String encryptedCardData;
    public String rsaEncryptedData;
    public String tokenisationKey;
    public String merchantRef;
    public String orderTypeValue;
    public String clientSessionId;
    /**
     * A primitive, so an unset value reads as 0.
     */
    public int installments;
    public String installmentId;
    public String payuInstallments;
    public BigDecimal rate;
    public String bankCode;
    public String issuingBank;
    public String documentNumber;
    public String documentType;
    public String phone;
    public String payerEmail;
    public String payerPhone;
    public String note;
    public String remark;
    public String extra;
    public String extraData;
    public String extraOne;
    public String extraTwo;
    public String extraInfo1;
    public String extraInfo2;
    public String extraParam1;
    public String extraParam2;
    public JSONObject addressJson;
    public JSONObject addressInfo;
    public JSONObject addressInfoJson;
    public JSONObject cardInfoJson;
    public JSONObject orderAddress;
    public JSONObject paymentInfo;
    public JSONObject paymentToken;
}
