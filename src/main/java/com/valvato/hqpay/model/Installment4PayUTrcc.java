/*
 * Parses one card's instalment JSON answer into fields. The constructor reads the card brand and
 * logo url, then turns each entry of the installments array into an Installment holding a count
 * and a percent. hasInstallments tells whether any option was read.
 */
package com.valvato.hqpay.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Answer of payutrcc/install for one card number: the card's brand and its instalment options. */
public class Installment4PayUTrcc implements Serializable {
    public String cardId;
    public String binType;
    public String binTypeLogoUrl;
    public List<Installment> installments = new ArrayList<>();

    /** Reads the raw answer; an unreadable one gives no options. */
    public Installment4PayUTrcc(String data, String cardNo) {
        this.cardId = cardNo;
        try {
            JSONObject json = new JSONObject(data);
            // optString with a null fallback leaves the field null, not empty, when the key is
            // missing.
            binType = json.optString("binType", null);
            binTypeLogoUrl = json.optString("binTypeLogoUrl", null);
            JSONArray array = json.optJSONArray("installments");
            // A missing array leaves the list empty. An entry that is not an object makes
            // getJSONObject throw, which ends the loop but keeps the entries read so far.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Installment installment = new Installment();
                installment.count = item.optInt("count");
                // Read as a string so BigDecimal keeps the exact digits; for example, "2.5" stays
                // 2.5. A missing percent becomes 0, and a non-numeric one throws
                // NumberFormatException, which is caught below.
                installment.percent = new BigDecimal(item.optString("percent", "0"));
                installments.add(installment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasInstallments() {
        return installments != null && !installments.isEmpty();
    }

    public static class Installment implements Serializable {
        public int count;
        public BigDecimal percent;
    }
}
