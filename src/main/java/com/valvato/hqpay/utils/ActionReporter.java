package com.valvato.hqpay.utils;

public class ActionReporter {
}
