package com.valvato.hqpay.model;

import java.io.Serializable;

public class AdyenBanksResponse implements Serializable {
}
