/*
 * Stand-in for the Adyen client-side encryption library's Card (no registry serves it), part of a
 * payment service that is not rebuilt here: the card data that is encrypted, as its JSON text.
 */
package adyen.com.adyencse.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Card {
    private final String number;
    private final String holderName;
    private final String cvc;
    private final String expiryMonth;
    private final String expiryYear;
    private final Date generationTime;

    private Card(Builder b) {
        number = b.number;
        holderName = b.holderName;
        cvc = b.cvc;
        expiryMonth = b.expiryMonth;
        expiryYear = b.expiryYear;
        generationTime = b.generationTime;
    }

    public String getNumber() {
        return number;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getCvc() {
        return cvc;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public Date getGenerationTime() {
        return generationTime;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("number", number);
            json.put("holderName", holderName);
            json.put("cvc", cvc);
            json.put("expiryMonth", expiryMonth);
            json.put("expiryYear", expiryYear);
            if (generationTime != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                json.put("generationtime", format.format(generationTime));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static class Builder {
        private String number;
        private String holderName;
        private String cvc;
        private String expiryMonth;
        private String expiryYear;
        private Date generationTime;

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setHolderName(String holderName) {
            this.holderName = holderName;
            return this;
        }

        public Builder setCvc(String cvc) {
            this.cvc = cvc;
            return this;
        }

        public Builder setExpiryMonth(String expiryMonth) {
            this.expiryMonth = expiryMonth;
            return this;
        }

        public Builder setExpiryYear(String expiryYear) {
            this.expiryYear = expiryYear;
            return this;
        }

        public Builder setGenerationTime(Date generationTime) {
            this.generationTime = generationTime;
            return this;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
