/*
 * Formats and converts prices for the currency the user has selected, through one shared instance
 * reached by getInstance. The selected currency is kept twice: as a memory entry under DEFAULT_ID
 * written by saveExchangeBean, and as separate keys in the GROUP_EXCHANGE cache group. Every
 * getter checks the memory entry first and falls back to the group keys and their defaults. Only
 * formatAmountForBean multiplies by the rate. formatPrice and the formatAmount*Sign methods only
 * round and attach a sign, so callers must pass those amounts already in the current currency. The
 * static helpers at the top place the sign and apply per-currency digit styles.
 */
package com.ralravo.remote.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralravo.bean.cart.CheckOutTotalPrice;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.cache.AppCacheManager;
import com.ralravo.utils.DecimalUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.TextFormatUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
 *说明： 多币种切换汇率管理
 */
public class ExchangeRateManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ExchangeRateManager instance;
    private static final String CACHE_GROUP = "GROUP_EXCHANGE";
    /**
     * Taken once from AppCacheManager.instance in the constructor; every read and write below goes
     * through it.
     */
    private AppCacheManager cacheManager;

    /**
     * Places the sign before or after an already rounded amount, following joinSignAndAmount's
     * position rule, and reformats the digits for some signs. A blank sign returns the amount
     * unchanged. Example: sign "€", text "1234.5" and position 1 give "1.234,50€". Sign "$" takes
     * the default branch, so the same text with position 0 gives "$1234.5" with its digits
     * untouched.
     */
    public static String formatWithSign(String sign, String parsePrice, int position) {
        if (TextFormatUtils.isBlank(sign)) return parsePrice;
        switch (sign) {
            case "R$":
                //对金额进行千位加逗号和正确的小数位数，加入German格式(10'000.00 -> 10.000,00)
                String formatedPriceValue;
                try {
                    // formatGermanAmount already hands back the input text when parsing fails, so
                    // this catch only covers other exceptions; both paths join sign and amount
                    // with a space. Example: "R$", "10000" and position 0 give "R$ 10.000,00".
                    formatedPriceValue = formatGermanAmount(parsePrice);
                    parsePrice = joinSignAndAmount(sign, formatedPriceValue, position, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    return joinSignAndAmount(sign, parsePrice, position, true);
                }
                break;

            //俄罗斯卢布
            case "руб.":
            case "руб":
            case "€":
                //German格式，符号和金额之间不加空格
                try {
                    String germanPriceValue = formatGermanAmount(parsePrice);
                    parsePrice = joinSignAndAmount(sign, germanPriceValue, position, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    return joinSignAndAmount(sign, parsePrice, position, false);
                }
                break;

            // For this sign the digits stay as given and only a space is put between sign and
            // amount.
            case "ر.ع": {
                parsePrice = joinSignAndAmount(sign, parsePrice, position, true);
                break;
            }
            case "Rp": {
                // The locale's full currency format decides where the symbol goes, so position is
                // ignored on success; only the fallback in the catch uses it.
                NumberFormat usNumberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "id"));

                try {
                    String formatPrice = usNumberFormat.format(Double.parseDouble(parsePrice));
                    // Any IDR in the locale's output is replaced with Rp.
                    String replace = formatPrice.replace("IDR", "Rp");
                    parsePrice = replace;
                } catch (Exception e) {
                    e.printStackTrace();
                    return joinSignAndAmount(sign, parsePrice, position, false);
                }
                break;
            }
            // Any other sign keeps the digits as given, with no space.
            default:
                parsePrice = joinSignAndAmount(sign, parsePrice, position, false);
                break;
        }
        return parsePrice;
    }


    /**
     * 对金额进行千位加逗号和正确的小数位数，加入German格式(10'000.00 -> 10.000,00)
     *
     * @param price 原始金额
     * @return 格式化后的金额
     */
    public static String formatGermanAmount(String price) {
        // The German locale groups with dots and uses a comma for decimals, and it adds a currency
        // symbol that is stripped below. Example: "10000" formats as "10.000,00 €" and ends as
        // "10.000,00".
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.GERMANY);
        try {
            String formatedPriceValue = currencyInstance.format(Double.parseDouble(price));
            // Removes the generic ¤ placeholder if it is present, otherwise the € symbol, then
            // trims the space left beside it.
            if (formatedPriceValue.contains("¤")) {
                formatedPriceValue = formatedPriceValue.replace("¤", "").trim();
            } else {
                formatedPriceValue = formatedPriceValue.replace("€", "").trim();
            }
            return formatedPriceValue;
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return price;
        }
    }

    /**
     * 将货币符号和价格拼接到一起
     *
     * @param sign     货币符号
     * @param position 价格在根据哪个位置添加
     * @param price    价格
     * @param hasSpace 是否有空格
     * @return 一起行的货币符合和价格字符串
     */
    public static String joinSignAndAmount(String sign, String price, int position, boolean hasSpace) {
        StringBuffer stringBuffer = new StringBuffer();
        String space = " ";
        // Position 0 puts the sign first; any other value puts it after the amount. Example: ("€",
        // "5,00", 1, false) gives "5,00€", and ("R$", "5,00", 0, true) gives "R$ 5,00".
        if (position == 0) {
            stringBuffer.append(sign);
            stringBuffer.append(hasSpace ? space : "");
            stringBuffer.append(price);
        } else {
            stringBuffer.append(price);
            stringBuffer.append(hasSpace ? space : "");
            stringBuffer.append(sign);
        }
        return stringBuffer.toString();
    }

    private ExchangeRateManager() {
        this.cacheManager = AppCacheManager.instance;
    }

    public static ExchangeRateManager getInstance() {
        if (instance == null) {
            instance = new ExchangeRateManager();
        }
        return instance;
    }

    /**
     * 异步加载缓存中的汇率列表
     */
    public void loadExchangeList(Function1<List<ExchangeBean>, Unit> callback) {
        // Reads the list that saveExchangeList stored and hands it to the callback, with null as
        // the default passed for an empty key.
        cacheManager.asyncRead(CACHE_GROUP, "EXCHANGE_LIST_BEAN", null, callback);
    }


    /** The rates of the start configuration (home/start caches them), handed to the callback as loadExchangeList does. */
    public void requestExchangeRates(Function1<List<ExchangeBean>, Unit> callback) {
        loadExchangeList(callback);
    }

    /** The currency list the currency screen shows: the cached rates, as loadExchangeList reads them. */
    public void loadExchanges(Function1<List<ExchangeBean>, Unit> callback) {
        loadExchangeList(callback);
    }

    /** The currency the user picked becomes the current one. */
    public void setCurrentExchange(ExchangeBean exchangeBean) {
        saveExchangeBean(exchangeBean);
    }

    /** A currency picked by hand: the start no longer sets it from the language. */
    public void setCurrencyChanged(boolean changed) {
        saveUserManuallyModify(changed);
    }

    /**
     * Stored as a boolean in the group. isUserManuallyModified reads it with false as the default,
     * so a fresh install counts as not changed by hand.
     */
    public void saveUserManuallyModify(boolean userManuallyModify) {
        cacheManager.saveToGroup(CACHE_GROUP, "userManuallyModify", userManuallyModify);
    }

    public boolean isUserManuallyModified() {
        return cacheManager.readFromGroup(CACHE_GROUP, "userManuallyModify", false);
    }

    public void saveExchangeList(List<ExchangeBean> exchangeBeans) {
        // A null or empty list is ignored, so an empty response keeps the previously cached list
        // instead of wiping it.
        if (null == exchangeBeans || exchangeBeans.size() <= 0) return;
        cacheManager.putToGroup(CACHE_GROUP, "EXCHANGE_LIST_BEAN", exchangeBeans);
    }

    /**
     * Memory key of the selected ExchangeBean; while that entry is present it takes priority over
     * every persisted field.
     */
    private static final String DEFAULT_ID = "currency_model";

    public void saveExchangeBean(ExchangeBean exchangeBean) {
        // The bean goes to memory and each of its fields to its own group key; the getters fall
        // back to those keys when the memory entry is absent. The rate is stored as text through
        // NumberUtil.formatRate, and getRate reads it back through NumberUtil.parseRate.
        cacheManager.putMemory(DEFAULT_ID, exchangeBean);
        cacheManager.putToGroup(CACHE_GROUP, "currencyValue", exchangeBean.getSign());
        cacheManager.putToGroup(CACHE_GROUP, "rateValue", NumberUtil.formatRate(exchangeBean.getRate()));
        cacheManager.putToGroup(CACHE_GROUP, "rateName", exchangeBean.getCode());
        cacheManager.putToGroup(CACHE_GROUP, "currency_exponent", exchangeBean.getExponent());
        cacheManager.putToGroup(CACHE_GROUP, "currency_position", exchangeBean.getPosition());
    }


    public ExchangeBean getCurrentExchange() {
        return getOrCreateExchange();
    }


    /**
     * 根据货币标示去获取例如 $ 这个货币的实体
     */
    public ExchangeBean getExchangeBean(String code) {
        // Returned when the cached list is missing, the code is not a valid string or nothing
        // matches: dollar sign, rate 1, USD, two decimals, sign first.
        ExchangeBean exchangeBean = new ExchangeBean("$", 1d, "USD", "2"
                , 0);
        List<ExchangeBean> ExchangeBeanList = cacheManager.readFromGroup(CACHE_GROUP, "EXCHANGE_LIST_BEAN", null);
        if (ExchangeBeanList == null) return exchangeBean;

        if (TextFormatUtils.isValidString(code) && ExchangeBeanList.size() > 0) {
            // Matching ignores case, so "usd" finds "USD". The loop does not stop at the first
            // hit, so the last matching entry in the list is the one returned.
            for (ExchangeBean currencyInfo : ExchangeBeanList) {
                if (code.equalsIgnoreCase(currencyInfo.getCode()))
                    exchangeBean = currencyInfo;
            }
        }
        return exchangeBean;
    }

    public String formatPrice(double price, RoundingMode roundingMode) {
        ExchangeBean currentExchange = getOrCreateExchange();
        // 如果保留小数位为空，默认两位
        int exponent = TextUtils.isEmpty(currentExchange.getExponent()) ? 2 : Integer.parseInt(currentExchange.getExponent());
        return formatAmountWithSign(currentExchange.getSign(), exponent, price, roundingMode);
    }

    /**
     * 将金额转换成币种
     *
     * @param showSign              是否现实金额符合
     */
    public String formatAmountWithBean(ExchangeBean exchangeBean,
                                       int maximumFractionDigits,
                                       double price, boolean showSign,
                                       RoundingMode rounding) {
        String roundedPrice = DecimalUtils.roundToString(price, maximumFractionDigits, rounding);
        if (!showSign) {
            return roundedPrice;
        } else {
            // The sign's position comes from the given bean here, not from the current currency.
            return formatWithSign(exchangeBean.getSign(), roundedPrice, exchangeBean.getPosition());
        }
    }

    /**
     * 转成当前货币的金额带符号
     */
    public String formatAmountWithSign(String sign, int maximumFractionDigits, double price, RoundingMode rounding) {
        // The caller supplies the sign, but its position comes from the current currency.
        ExchangeBean cur = getOrCreateExchange();
        String roundedPrice = DecimalUtils.roundToString(price, maximumFractionDigits, rounding);
        return formatWithSign(sign, roundedPrice, cur.getPosition());
    }

    /**
     * 获取金额，showSign为true时带符号
     */
    public String formatAmountBySign(String sign, int maximumFractionDigits, double price, boolean showSign, RoundingMode rounding) {
        String roundedPrice = DecimalUtils.roundToString(price, maximumFractionDigits, rounding);
        if (!showSign) {
            return roundedPrice;
        } else {
            // The current currency is read only when a sign is needed.
            ExchangeBean cur = getOrCreateExchange();
            return formatWithSign(sign, roundedPrice, cur.getPosition());
        }
    }

    /**
     * 获取金额位置
     */
    public int getPosition() {
        ExchangeBean exchangeBean = cacheManager.readMemory(DEFAULT_ID, null);
        if (exchangeBean != null) {
            return exchangeBean.getPosition();
        }

        // Used when no bean is in memory; 0, which puts the sign in front, is the default if
        // nothing was saved.
        return cacheManager.readFromGroup(CACHE_GROUP, "currency_position", 0);
    }


    /** A price in the chosen currency back in dollars, as convertToBase gives it. */
    public String getDollarPrice(String price) {
        return convertToBase(price);
    }

    /**
     * 将当前货币的金额按汇率换算回基准货币，转成两位小数的无符号文本
     */
    public String convertToBase(String priceMax20RUB) {
        double amount = NumberUtils.parseDoubleOrZero(priceMax20RUB);
        ExchangeBean cur = getOrCreateExchange();
        // Divides by the current rate and rounds up to two decimals. Example: "100" at rate 3.0
        // gives 33.333..., returned as "33.34".
        double priceUSD = amount / cur.getRate();
        return DecimalUtils.roundToString(priceUSD, 2, RoundingMode.UP);
    }


    public ExchangeBean getOrCreateExchange() {
        // Returns the memory bean if one is there. Otherwise it builds a new bean from the
        // persisted keys, each falling back to its getter's default. The built bean is not stored
        // back, so every call made while memory is empty builds a fresh one.
        ExchangeBean bean = cacheManager.readMemory(DEFAULT_ID, null);

        if (bean == null) {

            bean = new ExchangeBean();
            bean.setCode(getCurrencyCode());
            bean.setRate(getRate());
            bean.setSign(getSign());
            bean.setExponent(String.valueOf(getExponent()));
            bean.setPosition(getPosition());
        }
        return bean;
    }


    /**
     * 约到指定货币的金额
     */
    public double roundAmountToDouble(ExchangeBean cur, @NonNull double value, RoundingMode rounding) {
        // Converts with the bean's rate and rounds without a sign, then parses the text back to a
        // number; text that does not parse gives 0.
        String resultStr = formatAmountForBean(cur, rounding, value, false);
        double result = 0;
        try {
            result = Double.parseDouble(resultStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 将价格转换为当前的货币字符串
     */
    public String formatAmount(double price, RoundingMode rounding) {
        return formatAmountOptionalSign(price, true, rounding);
    }

    /**
     * 将价格转换为当前的货币字符串
     */
    public String formatAmountOptionalSign(double price, boolean needSign, RoundingMode rounding) {
        return formatAmountForBean(getOrCreateExchange(), rounding, price, needSign);
    }


    public String formatAmountForBean(ExchangeBean cur, RoundingMode rounding,
                                      @NonNull double value, @NonNull boolean needSign) {
        String sign = cur.getSign();
        double exchangeRate = cur.getRate();
        String code = cur.getCode();
        // An empty exponent means zero decimals here, while formatPrice treats it as two.
        int exponent = 0;
        if (!TextUtils.isEmpty(cur.getExponent())) {
            exponent = Integer.parseInt(cur.getExponent());
        }
        // The value is multiplied by the rate here, so callers pass an amount in the base
        // currency. Example: value 3.333, rate 3, exponent "0" and rounding UP give 9.999, which
        // rounds to "10". Any nonzero exponent rounds first to two decimals.
        value = value * exchangeRate;

        String price;
        if (exponent == 0) {
            price = DecimalUtils.roundToString(value, 0, rounding);
            // The int cast drops any fraction from the parsed text before the final rounding.
            value = (int) Double.parseDouble(price);
        } else {
            price = DecimalUtils.roundToString(value, 2, rounding);
            value = Double.parseDouble(price);
        }
        // Rounds a second time, to exponent digits. When needSign is true, the sign is placed by
        // the current currency's position, not by cur's.
        return formatAmountBySign(sign, exponent, value, needSign, rounding);
    }

    /**
     * 将文本价格转换为当前的货币字符串
     */
    public String formatAmountString(String price, RoundingMode rounding) {
        // Double.parseDouble throws on null or non-numeric text, and nothing here catches it.
        return formatAmountForBean(getOrCreateExchange(), rounding, Double.parseDouble(price), true);
    }


    public int getExponent() {
        ExchangeBean bean = cacheManager.readMemory(DEFAULT_ID, null);
        if (null != bean) {
            // The memory bean's exponent is parsed outside the try block, so it must hold digits.
            return Integer.parseInt(bean.getExponent());
        }

        try {
            //小数位数 默认2位
            String exponent = cacheManager.readFromGroup(CACHE_GROUP, "currency_exponent", "2");
            // A stored value that is not a valid string gives 2; a non-numeric one is caught and
            // also gives 2.
            if (TextFormatUtils.isValidString(exponent)) {
                return Integer.parseInt(exponent);
            }
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * 获取用户选择的货币码
     */

    public String getCurrencyCode() {
        ExchangeBean exchangeBean = cacheManager.readMemory(DEFAULT_ID, null);
        if (exchangeBean != null) {
            return exchangeBean.getCode();
        }
        // The code that saveExchangeBean stored under rateName, or USD when nothing was saved.
        return cacheManager.readFromGroup(CACHE_GROUP, "rateName", "USD");
    }

    public double getRate() {
        ExchangeBean exchangeBean = cacheManager.readMemory(DEFAULT_ID, null);
        if (exchangeBean != null) {
            return exchangeBean.getRate();
        }

        String rateValue = cacheManager.readFromGroup(CACHE_GROUP, "rateValue", "1.0");
        // The stored text came from NumberUtil.formatRate in saveExchangeBean.
        return NumberUtil.parseRate(rateValue);
    }

    public String getSign() {
        ExchangeBean exchangeBean = cacheManager.readMemory(DEFAULT_ID, null);
        if (exchangeBean != null) {
            return exchangeBean.getSign();
        }
        return cacheManager.readFromGroup(CACHE_GROUP, "currencyValue", "$");
    }

    /*下面是金额转换--------*/

    /**
     * 将结算中的各项金额换算为当前货币，并生成用于展示的金额文本
     */
    public CheckOutTotalPrice calculateCheckoutTotal(@NonNull CheckOutTotalPrice checkOutTotalPrice) {
        //用于对外展示最终详情布局数据
        CheckOutTotalPrice.ShowCheckoutTotalPrice showCheckoutTotalPrice = new CheckOutTotalPrice.ShowCheckoutTotalPrice();
        //当前货币
        ExchangeBean cur = getOrCreateExchange();

        // Each component is converted into the current currency and rounded: the charges
        // (insurance, shipping, VAT) round UP and the reductions (discount, coupon, points) round
        // FLOOR. productTotalPrice is not converted here. These steps must run before
        // calculationOrderTotalPrice, so that the total is computed from the converted values.
        checkOutTotalPrice.insurance = getInstance().roundAmountToDouble(cur, checkOutTotalPrice.insurance, RoundingMode.UP);
        checkOutTotalPrice.totalDiscount = getInstance().roundAmountToDouble(cur, checkOutTotalPrice.totalDiscount, RoundingMode.FLOOR);
        checkOutTotalPrice.couponPrice = getInstance().roundAmountToDouble(cur, checkOutTotalPrice.couponPrice, RoundingMode.FLOOR);
        checkOutTotalPrice.pointsTotalPrice = getInstance().roundAmountToDouble(cur, checkOutTotalPrice.pointsTotalPrice, RoundingMode.FLOOR);
        checkOutTotalPrice.shippingCostPrice = getInstance().roundAmountToDouble(cur, checkOutTotalPrice.shippingCostPrice, RoundingMode.UP);
        checkOutTotalPrice.vatPrice = getInstance().roundAmountToDouble(cur, checkOutTotalPrice.vatPrice, RoundingMode.UP);
        //最终结果数额
        checkOutTotalPrice.calculationOrderTotalPrice();

        // 展示布局实体类
        showCheckoutTotalPrice.showProductsPrice = formatPrice(checkOutTotalPrice.productTotalPrice, RoundingMode.UP);
        // The fields are already in the current currency, so formatPrice only rounds them and adds
        // the sign, without applying the rate a second time.
        showCheckoutTotalPrice.totalDiscount = formatPrice(checkOutTotalPrice.totalDiscount, RoundingMode.DOWN);
        showCheckoutTotalPrice.showInsurancePrice = formatPrice(checkOutTotalPrice.insurance, RoundingMode.UP);
        showCheckoutTotalPrice.showCouponPrice = formatPrice(checkOutTotalPrice.couponPrice, RoundingMode.DOWN);
        showCheckoutTotalPrice.showPointsPrice = formatPrice(checkOutTotalPrice.pointsTotalPrice, RoundingMode.DOWN);

        showCheckoutTotalPrice.showShipmentPrice = formatPrice(checkOutTotalPrice.shippingCostPrice, RoundingMode.UP);
        showCheckoutTotalPrice.vatPrice = formatPrice(checkOutTotalPrice.vatPrice, RoundingMode.UP);
        showCheckoutTotalPrice.showGrandTotalPrice = formatPrice(checkOutTotalPrice.finalResultTotalPrice, RoundingMode.UP);

        // The argument itself is updated and returned, not a copy.
        checkOutTotalPrice.setShowCheckoutTotalPrice(showCheckoutTotalPrice);

        return checkOutTotalPrice;
    }

}
