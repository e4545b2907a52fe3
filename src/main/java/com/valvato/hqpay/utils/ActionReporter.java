/*
 * Each public method builds one JSON event and passes it with the caller's context to
 * AnalyticsReporter.postEvent. All methods except the three map-taking ones go through the private
 * post, which puts the action name, the current order number from AppConfig2, then the caller's
 * key and value pairs. Many public methods only forward to another one under a different name, so
 * their events are identical. reportAction copies a caller's map and adds no order number.
 */
package com.valvato.hqpay.utils;

import android.content.Context;

import app.http.AnalyticsReporter;

import com.valvato.hqpay.model.PayChannelBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import payment.AppConfig2;

/**
 * The payment screens' user actions, posted as events to the payment service's event report
 * (AnalyticsReporter.postEvent). Each event names its action, the order, and its own fields; card
 * numbers go out as their first six digits only.
 */
public class ActionReporter {

    /**
     * Varargs alternate key and value: ("type", 1, "payCode", "CC") gives keys type and payCode. A
     * trailing unpaired element is dropped by the i + 1 test. String.valueOf turns a null key into
     * "null". In org.json a null value removes its key, so a null payCode leaves no payCode entry.
     */
    private static void post(Context context, String action, Object... fields) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("orderSn", AppConfig2.getOrderSn());
            for (int i = 0; i + 1 < fields.length; i += 2) {
                json.put(String.valueOf(fields[i]), fields[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so a partly built event is still posted.
        AnalyticsReporter.postEvent(context, json);
    }

    /**
     * Spaces are stripped before cutting, so "4111 1111 1111 1111" gives "411111". Six digits or
     * fewer come back whole, and null gives "".
     */
    private static String bin(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        return digits.length() > 6 ? digits.substring(0, 6) : digits;
    }

    // ---- leaving a screen

    public static void reportBack(Context context) {
        // The event holds only action and orderSn.
        post(context, "back");
    }

    /**
     * reportBackPressed, reportGoBack and trackBack all post the same "back" event.
     */
    public static void reportBackPressed(Context context) {
        reportBack(context);
    }

    public static void reportGoBack(Context context) {
        reportBack(context);
    }

    public static void trackBack(Context context) {
        reportBack(context);
    }

    // ---- the cashier page

    public static void reportPageLoaded(Context context) {
        post(context, "page_loaded");
    }

    public static void reportLoadFailed(Context context) {
        post(context, "page_load_failed");
    }

    public static void reportChannelsShown(Context context, Object selectedChannel) {
        // String.valueOf turns a null selection into the text "null", so this key is always
        // present.
        post(context, "channels_shown", "selected", String.valueOf(selectedChannel));
    }

    public static void reportPageOpen(Context context, String payCode, String cardType) {
        post(context, "page_open", "payCode", payCode, "cardType", cardType);
    }

    /**
     * reportPageEnter and trackPageShow both post the same "page_open" event.
     */
    public static void reportPageEnter(Context context, String payCode, String cardType) {
        reportPageOpen(context, payCode, cardType);
    }

    public static void trackPageShow(Context context, String payCode, String cardType) {
        reportPageOpen(context, payCode, cardType);
    }

    // ---- paying

    /** A tap on pay: type 1 from the cashier, 2 from a channel screen. */
    public static void reportPayClick(Context context, int type, String payCode, String cardType) {
        // type goes out as a JSON number, not text.
        post(context, "pay_click", "type", type, "payCode", payCode, "cardType", cardType);
    }

    /**
     * Along with reportEvent, reportPayEvent and trackPayClick, this posts the identical
     * "pay_click" event.
     */
    public static void logPayAction(Context context, int type, String payCode, String cardType) {
        reportPayClick(context, type, payCode, cardType);
    }

    public static void reportEvent(Context context, int type, String payCode, String cardType) {
        reportPayClick(context, type, payCode, cardType);
    }

    public static void reportPayEvent(Context context, int type, String payCode, String cardType) {
        reportPayClick(context, type, payCode, cardType);
    }

    public static void trackPayClick(Context context, int type, String payCode, String cardType) {
        reportPayClick(context, type, payCode, cardType);
    }

    /** The payment's outcome: result 1 paid, 0 refused (with the service's message). */
    public static void reportPayResult(Context context, int result, String message, String payCode) {
        post(context, "pay_result", "result", result, "message", message, "payCode", payCode);
    }

    /**
     * Overloads report(Context, Map) by parameters. This form posts "pay_result", while the map
     * form posts a "custom" event.
     */
    public static void report(Context context, int result, String message, String payCode) {
        reportPayResult(context, result, message, payCode);
    }

    public static void logPayResult(Context context, int result, String message, String payCode) {
        reportPayResult(context, result, message, payCode);
    }

    public static void reportPayError(Context context, String detail, String payCode) {
        post(context, "pay_error", "detail", detail, "payCode", payCode);
    }

    // ---- the address form

    public static void reportAddressExpand(Context context, String payCode, String cardType) {
        // trackAddressShow forwards here and posts "address_expand".
        post(context, "address_expand", "payCode", payCode, "cardType", cardType);
    }

    public static void trackAddressShow(Context context, String payCode, String cardType) {
        reportAddressExpand(context, payCode, cardType);
    }

    public static void reportAddressCollapse(Context context, String payCode, String cardType) {
        // trackAddressEdit forwards here, so it posts "address_collapse", not an expand event.
        post(context, "address_collapse", "payCode", payCode, "cardType", cardType);
    }

    public static void trackAddressEdit(Context context, String payCode, String cardType) {
        reportAddressCollapse(context, payCode, cardType);
    }

    // ---- form checks

    /** The fields a form refused, one entry each. */
    public static void reportValidation(Context context, String payCode, JSONArray errors) {
        // The array is nested as one value under "errors"; a null array leaves the key out.
        post(context, "validation", "payCode", payCode, "errors", errors);
    }

    public static void reportValidationError(Context context, String payCode, JSONArray errors) {
        // This three-argument form posts "validation". The five-argument overload of the same name
        // posts "validate_error".
        reportValidation(context, payCode, errors);
    }

    public static void reportValidationErrors(Context context, String payCode, JSONArray errors) {
        reportValidation(context, payCode, errors);
    }

    public static void reportValidationFailure(Context context, String payCode, JSONArray errors) {
        reportValidation(context, payCode, errors);
    }

    public static void reportInputError(Context context, String payCode, JSONArray errors) {
        reportValidation(context, payCode, errors);
    }

    public static void trackValidation(Context context, String payCode, JSONArray errors) {
        reportValidation(context, payCode, errors);
    }

    /** One refused field: its value (none for card data) and the rule. */
    public static void reportValidateError(Context context, String key, String value, String cardType, JSONObject rule) {
        // rule is nested as a JSON object. Passing null as value leaves the "value" key out of the
        // event.
        post(context, "validate_error", "key", key, "value", value, "cardType", cardType, "rule", rule);
    }

    public static void reportValidationError(Context context, String key, String value, String cardType, JSONObject rule) {
        reportValidateError(context, key, value, cardType, rule);
    }

    public static void reportFirstError(Context context, String orderId, String cardType) {
        // orderId is a separate key from the orderSn that post adds from AppConfig2.
        post(context, "first_error", "orderId", orderId, "cardType", cardType);
    }

    public static void reportFirstInput(Context context, String orderId, String cardType) {
        post(context, "first_input", "orderId", orderId, "cardType", cardType);
    }

    // ---- cards

    public static void reportCardInputChanged(Context context) {
        post(context, "card_input_changed");
    }

    public static void reportCardNumMatch(Context context, String cardType, String cardNumber) {
        // Only the first six digits of the number go out, under "bin".
        post(context, "card_match", "cardType", cardType, "bin", bin(cardNumber));
    }

    public static void reportCardNumber(Context context, String cardType, String cardNumber) {
        reportCardNumMatch(context, cardType, cardNumber);
    }

    public static void reportCardTypeSelected(Context context, String payCode, String cardType) {
        post(context, "card_type", "payCode", payCode, "cardType", cardType);
    }

    public static void reportCardType(Context context, String payCode, String cardType) {
        reportCardTypeSelected(context, payCode, cardType);
    }

    public static void reportChannelSelected(Context context, String payCode,
                                             PayChannelBean.PayChannelDtoBean.ChannelInfoBean channel) {
        // A null channel gives a null cardType, which post then leaves out of the event.
        reportCardTypeSelected(context, payCode, channel == null ? null : channel.cardTypeCode);
    }

    /** A channel chosen on the cashier. */
    public static void reportChannelSelected(Context context, PayChannelBean.PayChannelDtoBean channel) {
        // A null channel leaves the payCode key out of the "channel_selected" event.
        post(context, "channel_selected", "payCode", channel == null ? null : channel.payChannel);
    }

    public static void trackSaveCardAllowed(Context context) {
        post(context, "save_card");
    }

    // ---- free-form events (card scan, recognition)

    public static void reportAction(Context context, Map<String, Object> fields) {
        // Unlike post, no orderSn is added. Entries are put after "action", so a map key named
        // "action" replaces "custom". fields must be non-null, because the catch handles only
        // JSONException.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "custom");
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsReporter.postEvent(context, json);
    }

    public static void report(Context context, Map<String, Object> fields) {
        // report(Context, Map) and trackRecognize both post this "custom" event.
        reportAction(context, fields);
    }

    public static void trackRecognize(Context context, Map<String, Object> fields) {
        reportAction(context, fields);
    }
}
