package com.valvato.hqpay.model;

import java.io.Serializable;
import java.util.List;

/** A bank-transfer country with the currencies it takes. */
public class CountryInfo implements Serializable {
    public String countryCode;
    public String countryName;
    public List<CurrencyInfo2> currencyList;
}
