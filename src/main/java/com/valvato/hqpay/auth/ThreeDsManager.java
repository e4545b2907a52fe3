package com.valvato.hqpay.auth;

import android.content.Context;

import app.checkout.PaymentUtils;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.AuthInfo;

import java.util.EnumMap;
import java.util.Map;

import fingerprint.FingerprintParams;
import payment.AppConfig2;
import threeds.AuthSession;
import threeds.SessionFactory;
import threeds.ThreeDsAuthSession;
import threeds.ThreeDsConfig;

/**
 * Runs the 3-D Secure steps the payment service asks for, through the session its provider's
 * factory makes: identify (device fingerprint to adyen/identify), challenge (adyen/challenge), and
 * the issuer page of 3-D Secure 1 (continueAuth).
 */
public class ThreeDsManager {
    private static final ThreeDsManager INSTANCE = new ThreeDsManager();

    public enum ProviderType {
        ADYEN
    }

    private final Map<ProviderType, SessionFactory> factories = new EnumMap<>(ProviderType.class);
    private AuthSession session;
    private Context context;

    public static ThreeDsManager getInstance() {
        return INSTANCE;
    }

    public void register(ProviderType type, SessionFactory factory) {
        factories.put(type, factory);
    }

    private AuthSession newSession(ProviderType type) {
        cleanup();
        SessionFactory factory = factories.get(type);
        session = factory == null ? null : factory.createSession();
        return session;
    }

    /** Fingerprints the device for the answer's 3-D Secure 2 server and sends it to adyen/identify. */
    @SuppressWarnings("unchecked")
    public void startIdentify(Context context, AuthInfo authInfo) {
        this.context = context;
        HQPayConfig config = AppConfig2.getConfig();
        if (config != null) {
            config.authInfo = authInfo;
        }
        AuthSession current = newSession(ProviderType.ADYEN);
        if (current == null || authInfo == null) {
            return;
        }
        if (current instanceof ThreeDsAuthSession && ((ThreeDsAuthSession) current).config == null) {
            ThreeDsConfig threeDsConfig = new ThreeDsConfig();
            threeDsConfig.context = context;
            threeDsConfig.merchantAccount = authInfo.directoryServerId;
            threeDsConfig.environment = authInfo.publicKey;
            threeDsConfig.sdkVersion = authInfo.messageVersion;
            threeDsConfig.parentOrderSn = AppConfig2.getParentOrderSn();
            ((ThreeDsAuthSession) current).config = threeDsConfig;
        }
        FingerprintParams params = current.createFingerprint();
        PaymentUtils.submitAdyenIdentify(context, params);
    }

    /** Runs the challenge with the AuthInfo the service sent (kept on the config). */
    @SuppressWarnings("unchecked")
    public void startChallenge(Context context, ProviderType type) {
        this.context = context;
        AuthSession current = session != null ? session : newSession(type);
        HQPayConfig config = AppConfig2.getConfig();
        if (current != null && config != null) {
            current.authenticate(config.authInfo);
        }
    }

    /** Opens the issuer page the service asked for (3-D Secure 1). */
    @SuppressWarnings("unchecked")
    public void continueAuth(ProviderType type, AuthInfo authInfo) {
        AuthSession current = session != null ? session : newSession(type);
        if (current != null && context != null) {
            current.launchChallenge(context, authInfo);
        }
    }

    public void cleanup() {
        if (session != null) {
            session.release();
            session = null;
        }
    }
}
