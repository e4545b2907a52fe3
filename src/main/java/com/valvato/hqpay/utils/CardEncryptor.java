package com.valvato.hqpay.utils;

public class CardEncryptor {
}
