package com.valvato.hqpay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.InstallmentsBean;
import com.valvato.hqpay.model.OrderInfoBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import payment.AppConfig2;

/**
 * Money of the payment screens. Amounts the service gives in the order's base currency (wallet,
 * discounts) are converted at the order's currency rate to the pay currency's decimals; the int
 * argument is the BigDecimal rounding mode. Display forms carry the currency sign where the order
 * puts it ("1" after the amount, else before) and its decimal and thousand signs.
 */
public class AmountUtils {

    private static int scale() {
        return AppConfig2.getScale();
    }

    /** A base-currency amount in the pay currency, as plain digits ("12.30"). */
    public static String convert(String amount, int roundingMode) {
        BigDecimal value = TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount);
        OrderInfoBean order = AppConfig2.getOrderInfo();
        if (order != null && order.currencyRate != null) {
            value = value.multiply(order.currencyRate);
        }
        return value.setScale(scale(), roundingMode).toPlainString();
    }

    public static String convertAmount(String amount, int roundingMode) {
        return convert(amount, roundingMode);
    }

    public static String normalizeAmount(String amount, int roundingMode) {
        return convert(amount, roundingMode);
    }

    public static String roundAmount(String amount, int roundingMode) {
        return convert(amount, roundingMode);
    }

    public static String toScaledString(String amount, int roundingMode) {
        return convert(amount, roundingMode);
    }

    /** A base-currency amount converted and shown with the currency sign. */
    public static String formatAmount(String amount, int roundingMode) {
        return format(new BigDecimal(convert(amount, roundingMode)));
    }

    public static String formatConverted(BigDecimal amount, int roundingMode) {
        return formatAmount(amount == null ? "0" : amount.toPlainString(), roundingMode);
    }

    /** A pay-currency amount shown with the currency sign and the order's number format. */
    public static String format(BigDecimal amount) {
        OrderInfoBean order = AppConfig2.getOrderInfo();
        HQPayConfig config = AppConfig2.getConfig();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        String decimalSign = config != null && !TextUtils.isEmpty(config.decimalSign) ? config.decimalSign
                : order != null && !TextUtils.isEmpty(order.decimalSign) ? order.decimalSign : ".";
        String thousandSign = config != null && !TextUtils.isEmpty(config.thousandSign) ? config.thousandSign
                : order != null && !TextUtils.isEmpty(order.thousandSign) ? order.thousandSign : ",";
        symbols.setDecimalSeparator(decimalSign.charAt(0));
        symbols.setGroupingSeparator(thousandSign.charAt(0));
        int scale = scale();
        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < scale; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), symbols);
        String text = format.format(amount == null ? BigDecimal.ZERO : amount.setScale(scale, BigDecimal.ROUND_HALF_UP));
        String sign = order == null || order.sign == null ? "" : order.sign;
        return order != null && "1".equals(order.currencyPosition) ? text + sign : sign + text;
    }

    public static String formatAmount(BigDecimal amount) {
        return format(amount);
    }

    public static String formatPrice(BigDecimal amount) {
        return format(amount);
    }

    public static String formatDecimal(BigDecimal amount) {
        return format(amount);
    }

    /** One instalment of the amount plus its fee at rate: "3 x $35.00". */
    public static String formatInstallment(BigDecimal amount, int installments, BigDecimal rate) {
        int count = Math.max(installments, 1);
        BigDecimal total = amount == null ? BigDecimal.ZERO : amount;
        if (rate != null) {
            total = total.add(total.multiply(rate));
        }
        BigDecimal each = total.divide(new BigDecimal(count), scale(), BigDecimal.ROUND_HALF_UP);
        return count + " x " + format(each);
    }

    public static String formatInstallmentAmount(BigDecimal amount, int installments, BigDecimal rate) {
        return formatInstallment(amount, installments, rate);
    }

    /** A PayU instalment option; the "no instalments" choice shows the plain amount. */
    public static String formatPayuInstallment(Context context, BigDecimal amount, InstallmentsBean bean) {
        if (bean == null || bean.noSelection) {
            return format(amount);
        }
        return formatInstallment(amount, bean.installments, bean.rate);
    }

    public static String formatPayuInstallmentAmount(Context context, BigDecimal amount, InstallmentsBean bean) {
        return formatPayuInstallment(context, amount, bean);
    }
}
