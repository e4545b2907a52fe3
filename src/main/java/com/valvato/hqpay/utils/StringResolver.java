package com.valvato.hqpay.utils;

public class StringResolver {
}
