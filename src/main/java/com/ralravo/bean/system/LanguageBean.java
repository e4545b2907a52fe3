/*
 * Pairs a Locale with a language code, a currency code and a default flag. All four are set once
 * in a constructor and only read afterwards, since there are no setters.
 */
package com.ralravo.bean.system;

import java.util.Locale;

public final class LanguageBean {

    //地区
    private Locale locale;
    //语言code, zh, en, fr
    private String languageCode;
    //货币 USD, CNY, EUR
    private String currency;

    private boolean isDefaultLanguage;

    /**
     * The only way to mark an entry as the default.
     */
    public LanguageBean(Locale locale, String languageCode, String currency, boolean isDefaultLanguage) {
        this.locale = locale;
        this.currency = currency;
        this.languageCode = languageCode;
        this.isDefaultLanguage = isDefaultLanguage;
    }

    /**
     * Three-value form; it always stores false for isDefaultLanguage.
     */
    public LanguageBean(Locale locale, String languageCode, String currency) {
        this.locale = locale;
        this.languageCode = languageCode;
        this.currency = currency;
        this.isDefaultLanguage = false;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isDefaultLanguage() {
        return isDefaultLanguage;
    }
}
