package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** The payment service's answer that asks for a 3-D Secure or wallet step: the issuer page and its fields. */
public class AuthInfo implements Serializable {
    public int actionCode;
    public String clientToken;
    public String paySn;
    public String Bin;
    public String JWT;
    public String MD;
    public String md;
    public String creq;
    public String issuerUrl;
    public String paRequest;
    public String termUrl;
    public String threeDSMethodData;
    public String token;
    public String directoryServerId;
    public String messageVersion;
    public String publicKey;
    public String threeDSServerTransID;
    public String acsTransID;
    public String acsReferenceNumber;
    public String acsSignedContent;
}
