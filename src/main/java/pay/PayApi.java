package pay;

import android.content.Context;

import app.checkout.PaymentUtils;
import app.http.ResponseListener;

import com.valvato.hqpay.model.GatewayKeyInfo;
import com.valvato.hqpay.model.InstallmentsInfoBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PasswordCheckResult;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.WalletInfo;

import java.math.BigDecimal;

import payment.AppConfig2;
import payment.PaymentRequest2;

/** The payment service calls of the cashier (HQPayMainActivity), made through PaymentUtils. */
public class PayApi {

    public static void loadOrderInfo(ResponseListener<OrderInfoBean> listener) {
        PaymentUtils.fetchOrder(listener);
    }

    public static void loadPayChannels(ResponseListener<PayChannelBean> listener) {
        PaymentUtils.fetchPayChannels(listener);
    }

    public static void loadPayChannelsByAmount(String walletAmount, ResponseListener<PayChannelBean> listener) {
        PaymentUtils.fetchWalletPayChannels(walletAmount, listener);
    }

    public static void loadInstallments(String cardType, String channelCode, BigDecimal walletAmount,
                                        ResponseListener<InstallmentsInfoBean> listener) {
        PaymentUtils.queryInstallments(cardType, channelCode, walletAmount, listener);
    }

    /** The billing countries for the address form. */
    public static void loadAddressInfo() {
        PaymentUtils.loadCountryList();
    }

    /** The gateway settings (client-side encryption key). */
    public static void loadCommonConfig(Context context) {
        PaymentUtils.fetchCseKey(context);
    }

    public static void loadLanguage(ResponseListener<String> listener) {
        PaymentUtils.fetchLanguage(listener);
    }

    public static void loadWalletInfo(String token, ResponseListener<WalletInfo> listener) {
        PaymentUtils.fetchWallet(token, listener);
    }

    public static void queryPayResult(ResponseListener<String> listener) {
        PaymentUtils.queryPayResult(listener);
    }

    public static void checkWalletPassword(Context context, String password, ResponseListener<PasswordCheckResult> listener) {
        PaymentUtils.checkWalletPassword(context, password, listener);
    }

    public static void resetWalletPassword(Context context) {
        PaymentUtils.requestWalletPassword(context);
    }

    public static void loadGatewayKey(String channelCode, ResponseListener<GatewayKeyInfo> listener) {
        PaymentUtils.fetchGoogleKey(channelCode, listener);
    }

    /**
     * Sends the payment. The cashier fills userToken, payChannel and sessionId, the card form payCode,
     * cardTypeCode, is3D2 and rsaEncryptedData; they go out as the token, channelCode, cyberSession,
     * cardType, is3d2 and creditCardRsa that submitPayment sends, unless those are set. A screen
     * that sets no token pays with the order's (as the others set it).
     */
    public static void pay(Context context, PaymentRequest2 request) {
        if (request.token == null) {
            request.token = request.userToken != null ? request.userToken : AppConfig2.getToken();
        }
        if (request.channelCode == null) {
            request.channelCode = request.payChannel != null ? request.payChannel : request.payCode;
        }
        if (request.cyberSession == null) {
            request.cyberSession = request.sessionId;
        }
        if (request.cardType == null) {
            request.cardType = request.cardTypeCode;
        }
        if (request.creditCardRsa == null) {
            request.creditCardRsa = request.rsaEncryptedData;
        }
        request.is3d2 |= request.is3D2;
        PaymentUtils.submitPayment(context, request);
    }
}
