package com.valvato.hqpay.model;

import java.io.Serializable;

public class GoogleKeyResponse implements Serializable {
}
