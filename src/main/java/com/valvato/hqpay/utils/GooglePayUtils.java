package com.valvato.hqpay.utils;

public class GooglePayUtils {
}
