package com.valvato.hqpay.model;

import java.io.Serializable;

/** One billing country: its name and ISO code. */
public class CountryItem implements Serializable {
    public String countryName;
    public String countryCode;

    public CountryItem(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
    }
}
