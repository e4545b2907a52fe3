package com.valvato.hqpay.model;

import java.io.Serializable;

/** One input rule: a regular expression (or a named rule), whether a match means invalid, and its message. */
public class ValidationRule implements Serializable {
    public String expressType;
    public String regularExpression;
    public boolean reverse;
    public String message;

    public ValidationRule() {
    }

    public ValidationRule(String regularExpression, String expressType, String message) {
        this(regularExpression, expressType, message, false);
    }

    public ValidationRule(String regularExpression, String expressType, String message, boolean reverse) {
        this.regularExpression = regularExpression;
        this.expressType = expressType;
        this.message = message;
        this.reverse = reverse;
    }
}
